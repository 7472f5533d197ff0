/*
 * Empty subclass; only the stored language is applied here.
 */
package com.tornevo.core.activity;

public class YoutubeClassActivity2 extends CustomAppCompatActivity {
}
