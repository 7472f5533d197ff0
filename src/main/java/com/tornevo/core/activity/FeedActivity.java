/*
 * Empty subclass; only the stored language is applied on create.
 */
package com.tornevo.core.activity;

public class FeedActivity extends CustomAppCompatActivity {
}
