/*
 * Declares no members, relying wholly on CustomAppCompatActivity.
 */
package com.tornevo.core.activity;

public class NavigationLiveClassActivity extends CustomAppCompatActivity {
}
