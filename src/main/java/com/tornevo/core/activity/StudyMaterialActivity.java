/*
 * Empty subclass that only applies the stored language on create.
 */
package com.tornevo.core.activity;

public class StudyMaterialActivity extends CustomAppCompatActivity {
}
