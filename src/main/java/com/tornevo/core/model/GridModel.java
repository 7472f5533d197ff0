/*
 * An immutable home-screen tile: title text, icon and background resource ids, and an id that
 * HomeGridAdapter hands to its click listener.
 */
package com.tornevo.core.model;

public class GridModel {

    private final String title;
    private final int icon;
    private final int background;
    /**
     * Passed to the listener separately from the position, so the tile can be told apart by id
     * rather than by its place in the list.
     */
    private final int id;

    /** fourth: its role is not known; kept for the callers' form. */
    public GridModel(String title, int icon, int background, int fourth, int id) {
        this.title = title;
        this.icon = icon;
        this.background = background;
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public int getIcon() {
        return icon;
    }

    public int getBackground() {
        return background;
    }

    public int getId() {
        return id;
    }
}
