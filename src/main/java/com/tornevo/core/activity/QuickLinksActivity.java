/*
 * Declares no members, so everything it does is inherited.
 */
package com.tornevo.core.activity;

public class QuickLinksActivity extends CustomAppCompatActivity {
}
