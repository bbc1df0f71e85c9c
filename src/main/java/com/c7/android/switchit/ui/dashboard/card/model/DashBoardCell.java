package com.c7.android.switchit.ui.dashboard.card.model;

/**
 * One cell of the add-card grid: its label and whether it is already added.
 */
public class DashBoardCell {

    private String title;

    private boolean selected;

    public String getTitle() {
        return title;
    }

    public boolean isSelected() {
        return selected;
    }
}
