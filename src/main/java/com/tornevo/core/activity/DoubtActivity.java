/*
 * Declares no members, so its behaviour is entirely inherited.
 */
package com.tornevo.core.activity;

public class DoubtActivity extends CustomAppCompatActivity {
}
