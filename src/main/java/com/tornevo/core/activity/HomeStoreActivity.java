/*
 * Empty subclass that behaves exactly like its base class.
 */
package com.tornevo.core.activity;

public class HomeStoreActivity extends CustomAppCompatActivity {
}
