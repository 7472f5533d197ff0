/*
 * Declares no members; everything comes from CustomAppCompatActivity.
 */
package com.tornevo.core.activity;

public class ZoomRecordActivity extends CustomAppCompatActivity {
}
