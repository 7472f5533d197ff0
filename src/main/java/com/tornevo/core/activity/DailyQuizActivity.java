/*
 * Empty subclass; only the inherited stored-language setup applies here.
 */
package com.tornevo.core.activity;

public class DailyQuizActivity extends CustomAppCompatActivity {
}
