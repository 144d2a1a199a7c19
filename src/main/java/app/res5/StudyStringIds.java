package app.res5;

/**
 * Holds only constant string resource ids; the private constructor blocks instantiation.
 * Names that another holder gives a number keep that number; the others take the value of
 * the generated R.
 */
public final class StudyStringIds {

    private StudyStringIds() {
    }

    public static final int biz_words_study_quick_exit_continue = com.solvilix.kaoyan.R.string.biz_words_study_quick_exit_continue;
    public static final int biz_words_study_quick_exit_leave = com.solvilix.kaoyan.R.string.biz_words_study_quick_exit_leave;
    public static final int biz_words_study_quick_exit_message = com.solvilix.kaoyan.R.string.biz_words_study_quick_exit_message;
    public static final int biz_words_study_quick_exit_title = com.solvilix.kaoyan.R.string.biz_words_study_quick_exit_title;
}
