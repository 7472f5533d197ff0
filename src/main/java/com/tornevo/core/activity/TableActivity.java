/*
 * Adds nothing of its own beyond the inherited locale setup.
 */
package com.tornevo.core.activity;

public class TableActivity extends CustomAppCompatActivity {
}
