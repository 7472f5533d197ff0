/*
 * One slide; SliderAdapterExample shows only its title.
 */
package com.tornevo.core.model;

public class SliderModel {

    private String title;

    public String getTitle() {
        return title;
    }
}
