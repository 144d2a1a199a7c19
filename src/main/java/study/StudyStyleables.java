/*
 * Copies the generated R styleable values into constants that other code reads through this class.
 */
package study;

import com.solvilix.kaoyan.R;

/**
 * The styleable the word panel's indicator reads, through the generated R.
 */
public final class StudyStyleables {

    private StudyStyleables() {
    }

    /**
     * The attribute array for obtainStyledAttributes; the three ints below are indexes into the
     * TypedArray it returns.
     */
    public static final int[] biz_words_study_ws_IndicateFrameLayout = R.styleable.biz_words_study_ws_IndicateFrameLayout;
    public static final int biz_words_study_ws_IndicateFrameLayout_indicateFg = R.styleable.biz_words_study_ws_IndicateFrameLayout_indicateFg;
    public static final int biz_words_study_ws_IndicateFrameLayout_rootView = R.styleable.biz_words_study_ws_IndicateFrameLayout_rootView;
    public static final int biz_words_study_ws_IndicateFrameLayout_haveLoadingHint = R.styleable.biz_words_study_ws_IndicateFrameLayout_haveLoadingHint;
}
