/*
 * One course as parsed from the courses endpoint: id, display name, exam category and
 * sub-category. All four are read-only through getters.
 */
package com.tornevo.core.model;

public class CourseModel {

    private String id;
    private String courseName;
    private String examCategory;
    private String subCategory;

    public String getId() {
        return id;
    }

    public String getCourseName() {
        return courseName;
    }

    public String getExamCategory() {
        return examCategory;
    }

    public String getSubCategory() {
        return subCategory;
    }
}
