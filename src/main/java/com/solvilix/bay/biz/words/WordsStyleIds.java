/*
 * Nine compile-time int constants held in a final class with a private constructor, ordered by
 * rising value rather than by name, as JallaNiaDialog at 2131951892 comes before
 * FrequencyRatingBar at 2131951953.
 */
package com.solvilix.bay.biz.words;

public final class WordsStyleIds {
    public static final int JallaNiaDialog = 2131951892;
    public static final int FrequencyRatingBar = 2131951953;
    public static final int FrequencyRatingBarV2 = 2131951954;
    public static final int NewUIToolBarTextStyle = 2131951989;
    public static final int OverflowMenuStyle = 2131951991;
    public static final int PeriodDialogStyle = 2131952003;
    public static final int Solvilix_AppTheme_ActionBarOverflowMenuStyle = 2131952038;
    public static final int ThemeOverlay_MySwitchCompat = 2131952491;
    public static final int WordsImageFullSrceenTheme = 2131952849;

    private WordsStyleIds() {
    }
}
