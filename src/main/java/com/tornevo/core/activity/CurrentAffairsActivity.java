/*
 * Declares no members; it relies entirely on its base class.
 */
package com.tornevo.core.activity;

public class CurrentAffairsActivity extends CustomAppCompatActivity {
}
