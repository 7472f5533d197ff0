/*
 * Empty subclass; the stored language is its only setup.
 */
package com.tornevo.core.activity;

public class MockTestPDFActivity extends CustomAppCompatActivity {
}
