package com.tornevo.core.adapter;

import com.tornevo.core.activity.ExampurStyleCourseActivity;
import com.tornevo.core.listener.CourseListListener;
import com.tornevo.core.listener.DynamicLinkListener;
import com.tornevo.core.model.CourseModel;

import java.util.List;

/** The course rows of ExampurStyleCourseActivity. The flags and demo ids: roles not known; accepted and unused. */
public class ExampurStyleCourseAdapter extends CourseAdapter {

    public ExampurStyleCourseAdapter(ExampurStyleCourseActivity activity, CourseListListener courseListListener, DynamicLinkListener dynamicLinkListener,
                                     List<CourseModel> courses, boolean first, boolean second, List<String> demoCourseIds) {
        // The list is shown unfiltered. first, second and demoCourseIds are dropped here, so their
        // values don't change the rows.
        super(activity, courseListListener, dynamicLinkListener, courses);
    }
}
