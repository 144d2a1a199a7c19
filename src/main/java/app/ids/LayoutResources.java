/*
 * Maps each layout name to its id in the R class of com.solvilix.kaoyan, so code refers to these
 * layouts through app.ids rather than through R directly. Every field copies the same-named
 * R.layout field one to one; none is computed, combined or given a literal number. If a layout is
 * renamed or dropped in R, its line here stops compiling, so the two must change together.
 */
package app.ids;

/**
 * Holds only constant layout resource ids; the private constructor blocks instantiation.
 * Names that another holder gives a number keep that number; the others take the value of
 * the generated R.
 */
public final class LayoutResources {

    /**
     * Declaring any constructor stops Java from adding the public no-argument default one, and
     * nothing inside the class calls this one.
     */
    private LayoutResources() {
    }

    /**
     * Set once in its static declaration and final, so the value cannot change while the app runs;
     * a new layout needs its own line carrying exactly the same name as in R.
     */
    public static final int phoneme_activity_check_in = com.solvilix.kaoyan.R.layout.phoneme_activity_check_in;
    public static final int phoneme_activity_comparison_exercise = com.solvilix.kaoyan.R.layout.phoneme_activity_comparison_exercise;
    public static final int phoneme_activity_comparison_index = com.solvilix.kaoyan.R.layout.phoneme_activity_comparison_index;
    public static final int phoneme_activity_guide_cover = com.solvilix.kaoyan.R.layout.phoneme_activity_guide_cover;
    public static final int phoneme_activity_guide_page1 = com.solvilix.kaoyan.R.layout.phoneme_activity_guide_page1;
    public static final int phoneme_activity_guide_page2 = com.solvilix.kaoyan.R.layout.phoneme_activity_guide_page2;
    public static final int phoneme_activity_lesson_index = com.solvilix.kaoyan.R.layout.phoneme_activity_lesson_index;
    public static final int phoneme_activity_overview = com.solvilix.kaoyan.R.layout.phoneme_activity_overview;
    public static final int phoneme_activity_phoneme_index = com.solvilix.kaoyan.R.layout.phoneme_activity_phoneme_index;
    public static final int phoneme_activity_phoneme_practice = com.solvilix.kaoyan.R.layout.phoneme_activity_phoneme_practice;
    public static final int phoneme_activity_phoneme_summary = com.solvilix.kaoyan.R.layout.phoneme_activity_phoneme_summary;
    public static final int phoneme_activity_practice_detail = com.solvilix.kaoyan.R.layout.phoneme_activity_practice_detail;
    public static final int phoneme_activity_practice_index = com.solvilix.kaoyan.R.layout.phoneme_activity_practice_index;
    public static final int phoneme_activity_review = com.solvilix.kaoyan.R.layout.phoneme_activity_review;
    public static final int phoneme_item_guide_step = com.solvilix.kaoyan.R.layout.phoneme_item_guide_step;
    public static final int phoneme_view_audio_bubble = com.solvilix.kaoyan.R.layout.phoneme_view_audio_bubble;
    public static final int phoneme_view_chat_bubble = com.solvilix.kaoyan.R.layout.phoneme_view_chat_bubble;
    public static final int phoneme_view_stars_bar = com.solvilix.kaoyan.R.layout.phoneme_view_stars_bar;
    public static final int phoneme_view_teaching_video = com.solvilix.kaoyan.R.layout.phoneme_view_teaching_video;
}
