/*
 * Empty subclass that runs only the inherited locale setup on create.
 */
package com.tornevo.core.activity;

public class CourseActivity extends CustomAppCompatActivity {
}
