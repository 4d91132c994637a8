/*
 * Holds a tab's label and selected flag; the activity's click listener sets the flag and the
 * adapters read it.
 */
package com.renberia.bili.movie.entity;

/**
 * tab Model
 */
public class Tabs {
    public String text;
    public boolean selected;

    public String getText() {
        return text;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
