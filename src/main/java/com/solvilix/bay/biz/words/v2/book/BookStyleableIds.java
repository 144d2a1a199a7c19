/*
 * Pairs each int array of ids with int constants that index into it, so a caller reads one element
 * by name instead of by position.
 */
package com.solvilix.bay.biz.words.v2.book;

public final class BookStyleableIds {
    public static final int AccelerationDaysView_numberTextSize = 0;
    public static final int AccelerationDaysView_textSize = 1;
    public static final int[] AccelerationDaysView = {2130969579, 2130969927};
    public static final int GradientTextView_gradientDirection = 0;
    public static final int GradientTextView_gradientEndColor = 1;
    public static final int GradientTextView_gradientStartColor = 2;
    /**
     * Index constants must match array positions: GradientTextView_gradientStartColor is 2 and
     * selects 2130969216, so reordering an array silently shifts what each name picks.
     */
    public static final int[] GradientTextView = {2130969214, 2130969215, 2130969216};
    public static final int[] LoadingRecyclerViewEx = {2130968855, 2130968856, 2130969599};
    public static final int LoadingRecyclerViewEx_clipChildren = 0;
    public static final int LoadingRecyclerViewEx_clipToPadding = 1;
    public static final int LoadingRecyclerViewEx_paddingTop = 2;
    public static final int MarqueeTextView_space = 0;
    public static final int MarqueeTextView_speed = 1;
    public static final int[] MarqueeTextView = {2130969764, 2130969766};

    private BookStyleableIds() {
    }
}
