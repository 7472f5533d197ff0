/*
 * Adds nothing of its own to CustomAppCompatActivity.
 */
package com.tornevo.core.activity;

public class PreviousYearsPaperActivity extends CustomAppCompatActivity {
}
