/*
 * Empty subclass; its onCreate is the base's locale setup.
 */
package com.tornevo.core.activity;

public class QRScannerActivity extends CustomAppCompatActivity {
}
