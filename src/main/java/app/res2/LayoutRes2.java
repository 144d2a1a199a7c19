/*
 * Maps each conch layout name to the id that the generated R assigns, so code in app.res2 can name
 * a layout through this class instead of through com.solvilix.kaoyan.R. Every field copies its
 * value from the R field of the same name, so the two always agree. If a layout is renamed in the
 * resources, its field here must be renamed too, or this class will not compile. Callers read the
 * fields statically, and nothing here keeps state or needs calls in any order. A class with the
 * same simple name in app.resources holds a different set of layouts, so the import decides which
 * one a caller gets.
 */
package app.res2;

/**
 * Holds only constant layout resource ids; the private constructor blocks instantiation.
 * Names that another holder gives a number keep that number; the others take the value of
 * the generated R.
 */
public final class LayoutRes2 {

    /**
     * The body is empty because every member is static and is set by its own initializer.
     */
    private LayoutRes2() {
    }

    /**
     * Each initializer reads the matching field of com.solvilix.kaoyan.R.layout, so the value is
     * whatever id the resource build produced; pass it wherever a layout id is expected, for
     * example LayoutInflater.inflate(conch_activity_main, parent, false).
     */
    public static final int conch_activity_main = com.solvilix.kaoyan.R.layout.conch_activity_main;
    public static final int conch_activity_part_article_understand = com.solvilix.kaoyan.R.layout.conch_activity_part_article_understand;
    public static final int conch_activity_part_challenge = com.solvilix.kaoyan.R.layout.conch_activity_part_challenge;
    public static final int conch_activity_part_sentence_summary = com.solvilix.kaoyan.R.layout.conch_activity_part_sentence_summary;
    public static final int conch_activity_part_test = com.solvilix.kaoyan.R.layout.conch_activity_part_test;
    public static final int conch_activity_part_test_summary = com.solvilix.kaoyan.R.layout.conch_activity_part_test_summary;
    public static final int conch_activity_part_vocabulary_summary = com.solvilix.kaoyan.R.layout.conch_activity_part_vocabulary_summary;
    public static final int conch_activity_skill = com.solvilix.kaoyan.R.layout.conch_activity_skill;
    public static final int conch_activity_skill_detail = com.solvilix.kaoyan.R.layout.conch_activity_skill_detail;
    public static final int conch_activity_task_home = com.solvilix.kaoyan.R.layout.conch_activity_task_home;
    public static final int conch_activity_task_list = com.solvilix.kaoyan.R.layout.conch_activity_task_list;
    /**
     * Fields are sorted by full name, so the conch_dialog entries fall between the activity group
     * and the view group, and a new layout should keep that order.
     */
    public static final int conch_dialog_image_preview = com.solvilix.kaoyan.R.layout.conch_dialog_image_preview;
    public static final int conch_dialog_skill_detail_video = com.solvilix.kaoyan.R.layout.conch_dialog_skill_detail_video;
    public static final int conch_view_article_analysis = com.solvilix.kaoyan.R.layout.conch_view_article_analysis;
    public static final int conch_view_challenge_footer_bar = com.solvilix.kaoyan.R.layout.conch_view_challenge_footer_bar;
    public static final int conch_view_challenge_level = com.solvilix.kaoyan.R.layout.conch_view_challenge_level;
    public static final int conch_view_challenge_tips = com.solvilix.kaoyan.R.layout.conch_view_challenge_tips;
    /**
     * Names compare character by character: conch_view_next_popup follows
     * conch_view_challenge_tips because n comes after c, and conch_view_stem_text precedes
     * conch_view_task_list_item because s comes before t.
     */
    public static final int conch_view_next_popup = com.solvilix.kaoyan.R.layout.conch_view_next_popup;
    public static final int conch_view_recording = com.solvilix.kaoyan.R.layout.conch_view_recording;
    public static final int conch_view_recording_tips_popup = com.solvilix.kaoyan.R.layout.conch_view_recording_tips_popup;
    public static final int conch_view_sentence_summary_item = com.solvilix.kaoyan.R.layout.conch_view_sentence_summary_item;
    public static final int conch_view_skill_appraise_popup = com.solvilix.kaoyan.R.layout.conch_view_skill_appraise_popup;
    public static final int conch_view_skill_detail_audio = com.solvilix.kaoyan.R.layout.conch_view_skill_detail_audio;
    public static final int conch_view_skill_detail_image = com.solvilix.kaoyan.R.layout.conch_view_skill_detail_image;
    public static final int conch_view_skill_detail_load_more = com.solvilix.kaoyan.R.layout.conch_view_skill_detail_load_more;
    public static final int conch_view_skill_detail_text = com.solvilix.kaoyan.R.layout.conch_view_skill_detail_text;
    public static final int conch_view_skill_detail_title = com.solvilix.kaoyan.R.layout.conch_view_skill_detail_title;
    public static final int conch_view_skill_detail_video = com.solvilix.kaoyan.R.layout.conch_view_skill_detail_video;
    public static final int conch_view_skill_list_item = com.solvilix.kaoyan.R.layout.conch_view_skill_list_item;
    public static final int conch_view_skill_page = com.solvilix.kaoyan.R.layout.conch_view_skill_page;
    public static final int conch_view_stem_text = com.solvilix.kaoyan.R.layout.conch_view_stem_text;
    /**
     * conch_view_task_list_item and conch_view_task_part_card are separate ids, each read from its
     * own R field, and neither value is derived from the other.
     */
    public static final int conch_view_task_list_item = com.solvilix.kaoyan.R.layout.conch_view_task_list_item;
    public static final int conch_view_task_part_card = com.solvilix.kaoyan.R.layout.conch_view_task_part_card;
    public static final int conch_view_test_summary_header = com.solvilix.kaoyan.R.layout.conch_view_test_summary_header;
    public static final int conch_view_test_summary_item = com.solvilix.kaoyan.R.layout.conch_view_test_summary_item;
    public static final int conch_view_vocabulary_summary_item = com.solvilix.kaoyan.R.layout.conch_view_vocabulary_summary_item;
}
