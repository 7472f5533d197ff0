/* Stand-in for Firebase Realtime Database's error; the in-memory database never cancels a read. */
package com.google.firebase.database;

/**
 * Unlike Firebase's class, this has no getMessage or getCode.
 */
public class DatabaseError {
}
