package studyres;

/**
 * Layouts of the word study screen, as the other holders give them.
 */
public final class StudyLayouts {

    private StudyLayouts() {
    }

    public static final int biz_words_study_activity_study_new = 0x7f0d02af;
    public static final int biz_words_study_popup_favorite = 0x7f0d030e;
}
