package app.ui;

/**
 * Two integer style identifiers; the wrapper's value is one above the dialog's even though it is
 * declared first.
 */
public final class WordsTestStyleIds {
    private WordsTestStyleIds() {}

    public static final int TestBottomSheetStyleWrapper = 2131952157;
    public static final int TestBottomSheetDialog = 2131952156;

}
