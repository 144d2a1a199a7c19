/*
 * Pairs an integer array with index constants 0 to 4, one per slot, so index 3 reads element
 * 2130969055.
 */
package app.ui;

public final class WordsTestAttrs {
    private WordsTestAttrs() {}

    /**
     * Unlike the int fields, this array is not a compile-time constant, so every reader shares
     * this one array object.
     */
    public static final int[] BizWordsTestSpellEditText = new int[]{2130968971, 2130969050, 2130969051, 2130969055, 2130969056};

    public static final int BizWordsTestSpellEditText_cursorDuration = 0;
    public static final int BizWordsTestSpellEditText_defaultBottomLineColor = 1;
    public static final int BizWordsTestSpellEditText_defaultCursorColor = 2;
    public static final int BizWordsTestSpellEditText_defaultTextColor = 3;
    public static final int BizWordsTestSpellEditText_defaultTextSize = 4;
}
