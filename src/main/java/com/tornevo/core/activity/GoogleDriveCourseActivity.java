/*
 * Adds nothing of its own beyond the inherited language setup.
 */
package com.tornevo.core.activity;

public class GoogleDriveCourseActivity extends CustomAppCompatActivity {
}
