/*
 * Receives CourseViewModel's fetch results (a null list on failure) and its no-network signal,
 * plus CourseAdapter's row selections.
 */
package com.tornevo.core.listener;

import com.tornevo.core.model.CourseModel;

import java.util.List;

public interface CourseListListener {

    void setCourses(List<CourseModel> courseModelList);

    void setLayoutForNoConnection();

    void setSelectedCourse(CourseModel courseModel);

    void hideDialog();
}
