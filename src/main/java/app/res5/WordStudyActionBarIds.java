/*
 * Holds three int constants in a non-instantiable class; their values run consecutively from
 * 2131623951 to 2131623953.
 */
package app.res5;

public final class WordStudyActionBarIds {

    private WordStudyActionBarIds() {
    }

    public static final int biz_words_study_actionbar_study_v3 = 2131623951;
    public static final int biz_words_study_actionbar_study_v4 = 2131623952;
    public static final int biz_words_study_actionbar_temp_spell = 2131623953;

}
