/*
 * Receives the category list CourseViewModel fetches; the list may be null.
 */
package com.tornevo.core.listener;

import com.tornevo.core.model.CourseCategoryItem;

import java.util.List;

public interface HomeListener {

    void setCategories(List<CourseCategoryItem> courseCategoryItems);
}
