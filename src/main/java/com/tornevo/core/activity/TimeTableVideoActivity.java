/*
 * Adds nothing to the base activity's locale-applying onCreate.
 */
package com.tornevo.core.activity;

public class TimeTableVideoActivity extends CustomAppCompatActivity {
}
