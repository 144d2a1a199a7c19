package com.solvilix.ui.cview.tab.navigator;

/** Where one title sits in the tab bar, in the bar's pixels; content* bound its text. */
public class PositionData {
    public int left;
    public int top;
    public int right;
    public int bottom;
    public int contentLeft;
    public int contentRight;

    public int width() {
        return right - left;
    }

    public int horizontalCenter() {
        return left + width() / 2;
    }
}
