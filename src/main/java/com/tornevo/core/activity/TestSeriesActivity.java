/*
 * Declares no members, so only the inherited language setup runs.
 */
package com.tornevo.core.activity;

public class TestSeriesActivity extends CustomAppCompatActivity {
}
