/*
 * Copies the category and sub-category extras from the launching intent into an arguments bundle
 * and installs a CourseSubCategoryFragment in the shared host layout's container. This happens on
 * a fresh start only.
 */
package com.tornevo.core.activity;

import android.os.Bundle;

import com.tornevo.core.R;
import com.tornevo.core.fragment.CourseSubCategoryFragment;

/** Hosts CourseSubCategoryFragment for the "category" and "sub_category" extras ("All" when absent). */
public class CategorizedCourseActivity extends CustomAppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_host);
        // After recreation the fragment manager restores the earlier fragment, and replacing it
        // here would discard that instance's state.
        if (savedInstanceState == null) {
            Bundle arguments = new Bundle();
            // The category extra is passed through unchanged, so the fragment may receive null.
            arguments.putString("category", getIntent().getStringExtra("category"));
            String subCategory = getIntent().getStringExtra("sub_category");
            arguments.putString("sub_category", subCategory == null ? "All" : subCategory);
            CourseSubCategoryFragment fragment = new CourseSubCategoryFragment();
            fragment.setArguments(arguments);
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fragment_container, fragment)
                    .commit();
        }
    }
}
