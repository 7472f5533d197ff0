/*
 * Declares no members, so only the inherited locale handling runs.
 */
package com.tornevo.core.activity;

public class JobAlertActivity extends CustomAppCompatActivity {
}
