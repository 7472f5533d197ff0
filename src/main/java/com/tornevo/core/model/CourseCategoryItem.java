/*
 * A category entry that holds only a name, read through its getter.
 */
package com.tornevo.core.model;

public class CourseCategoryItem {

    private String name;

    public String getName() {
        return name;
    }
}
