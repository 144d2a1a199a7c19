package com.solvilix.ui.cview.rv;

/** One row of a list, tagged with the view type that draws it. */
public class ListItem {
    private final int itemType;

    public ListItem(int itemType) {
        this.itemType = itemType;
    }

    public int getItemType() {
        return itemType;
    }
}
