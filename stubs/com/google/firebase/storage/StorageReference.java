/* Stand-in for Firebase Storage's reference (see FirebaseStorage); the app calls none of its members. */
package com.google.firebase.storage;

public class StorageReference {
}
