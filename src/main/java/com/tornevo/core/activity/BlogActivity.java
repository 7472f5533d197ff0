/*
 * Adds nothing of its own; it behaves exactly like CustomAppCompatActivity.
 */
package com.tornevo.core.activity;

public class BlogActivity extends CustomAppCompatActivity {
}
