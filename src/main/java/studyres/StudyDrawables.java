package studyres;

/**
 * Drawables of the word study screen, as the other holders give them.
 */
public final class StudyDrawables {

    private StudyDrawables() {
    }

    public static final int biz_words_study_draft_icon = 0x7f08079f;
    public static final int biz_words_study_draft_icon_haven = 0x7f0807a0;
    public static final int biz_words_study_icon_study_setting_collected = 0x7f080831;
    public static final int biz_words_study_icon_study_setting_uncollected = 0x7f080832;
}
