/*
 * Declares no members; only the inherited language setup runs.
 */
package com.tornevo.core.activity;

public class PDFNotesDynamicActivity extends CustomAppCompatActivity {
}
