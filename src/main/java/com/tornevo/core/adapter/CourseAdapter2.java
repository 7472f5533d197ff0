package com.tornevo.core.adapter;

import com.tornevo.core.activity.CategorizedCourseActivity;
import com.tornevo.core.listener.CourseListListener;
import com.tornevo.core.listener.DynamicLinkListener;
import com.tornevo.core.model.CourseModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The courses of one exam category and sub-category; an empty sub-category (or category) means
 * all of them. The two flags: roles not known; accepted and unused.
 */
public class CourseAdapter2 extends CourseAdapter {

    public CourseAdapter2(CategorizedCourseActivity activity, CourseListListener courseListListener, DynamicLinkListener dynamicLinkListener,
                          List<CourseModel> courses, boolean first, String category, boolean second, String subCategory) {
        // Filtering happens once, here. The rows are a fixed snapshot of the courses that matched
        // at construction.
        super(activity, courseListListener, dynamicLinkListener, filter(courses, category, subCategory));
    }

    private static List<CourseModel> filter(List<CourseModel> courses, String category, String subCategory) {
        List<CourseModel> filtered = new ArrayList<>();
        for (CourseModel course : courses) {
            // Matching ignores case. Unlike category, subCategory must be non-null, or isEmpty
            // throws. A course whose field is null never matches a non-empty filter. Example:
            // sub-category "" keeps every course of the category.
            if ((category == null || category.isEmpty() || category.equalsIgnoreCase(course.getExamCategory()))
                    && (subCategory.isEmpty() || subCategory.equalsIgnoreCase(course.getSubCategory()))) {
                filtered.add(course);
            }
        }
        return filtered;
    }
}
