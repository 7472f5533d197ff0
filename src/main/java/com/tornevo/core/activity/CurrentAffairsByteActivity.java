/*
 * Adds nothing beyond CustomAppCompatActivity's language handling in onCreate.
 */
package com.tornevo.core.activity;

public class CurrentAffairsByteActivity extends CustomAppCompatActivity {
}
