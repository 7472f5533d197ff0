/*
 * Declares no members; behaviour comes entirely from CustomAppCompatActivity.
 */
package com.tornevo.core.activity;

public class SyllabusActivity extends CustomAppCompatActivity {
}
