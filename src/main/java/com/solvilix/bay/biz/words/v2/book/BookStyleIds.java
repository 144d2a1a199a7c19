/*
 * Holds four named int constants with consecutive values from 2131951890 to 2131951893, in a final
 * class that cannot be instantiated.
 */
package com.solvilix.bay.biz.words.v2.book;

public final class BookStyleIds {
    public static final int BookBottomSheetDialog = 2131951890;
    public static final int BookBottomSheetStyleWrapper = 2131951891;
    public static final int JallaNiaDialog = 2131951892;
    public static final int BookToolBarTextStyle = 2131951893;

    private BookStyleIds() {
    }
}
