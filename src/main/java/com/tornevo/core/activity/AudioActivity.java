/*
 * Declares no members, so it only inherits the base class's stored-language setup.
 */
package com.tornevo.core.activity;

public class AudioActivity extends CustomAppCompatActivity {
}
