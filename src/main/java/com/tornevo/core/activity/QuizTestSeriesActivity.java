/*
 * Adds nothing beyond the stored-language handling of its base.
 */
package com.tornevo.core.activity;

public class QuizTestSeriesActivity extends CustomAppCompatActivity {
}
