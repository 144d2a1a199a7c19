/*
 * Holds one compile-time id constant for the study summary toolbar.
 */
package app.res5;

public final class ToolbarIds {

    public static final int biz_words_study_summary_compact_toolbar = 2131034115;

    private ToolbarIds() {
    }
}
