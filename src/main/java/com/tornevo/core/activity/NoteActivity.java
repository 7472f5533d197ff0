/*
 * Adds nothing beyond the inherited locale-applying onCreate.
 */
package com.tornevo.core.activity;

public class NoteActivity extends CustomAppCompatActivity {
}
