/*
 * On a fresh start, places an AllCourseFragment tagged AllCourseFragment.TAG in the shared host
 * layout, passing the "class" intent extra, or -1 when that extra is absent.
 */
package com.tornevo.core.activity;

import android.os.Bundle;

import com.tornevo.core.R;
import com.tornevo.core.fragment.AllCourseFragment;

/** Hosts AllCourseFragment: all courses, or those of the "class" extra when given. */
public class ExampurStyleCourseActivity extends CustomAppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_host);
        // Skipped on recreation, where the fragment manager restores the existing fragment
        // instead.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fragment_container, new AllCourseFragment(getIntent().getIntExtra("class", -1)), AllCourseFragment.TAG)
                    .commit();
        }
    }
}
