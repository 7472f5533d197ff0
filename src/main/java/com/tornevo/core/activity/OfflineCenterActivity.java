/*
 * Empty subclass that behaves exactly like its base activity.
 */
package com.tornevo.core.activity;

public class OfflineCenterActivity extends CustomAppCompatActivity {
}
