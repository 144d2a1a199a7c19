package res;

/**
 * String resource ids of the study screens, as the generated R gives them.
 */
public final class StringRes2 {

    private StringRes2() {
    }

    public static final int biz_words_study_font_size_default = com.solvilix.kaoyan.R.string.biz_words_study_font_size_default;
    public static final int biz_words_study_font_size_large = com.solvilix.kaoyan.R.string.biz_words_study_font_size_large;
    public static final int biz_words_study_font_size_slightly_large = com.solvilix.kaoyan.R.string.biz_words_study_font_size_slightly_large;
    public static final int biz_words_study_font_size_small = com.solvilix.kaoyan.R.string.biz_words_study_font_size_small;
}
