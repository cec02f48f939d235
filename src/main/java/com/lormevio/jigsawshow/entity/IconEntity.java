package com.lormevio.jigsawshow.entity;

/**
 * One app icon choice: its index (0-11) and whether it is selected.
 */
public class IconEntity {
    private final int index;
    private boolean selected;

    public IconEntity(int index, boolean selected) {
        this.index = index;
        this.selected = selected;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
