package studyres;

/**
 * Re-exports R.menu values of the word study screen as constants; never instantiated.
 */
public final class StudyMenus {

    private StudyMenus() {
    }

    public static final int biz_words_study_actionbar_study_v4 = com.solvilix.kaoyan.R.menu.biz_words_study_actionbar_study_v4;
}
