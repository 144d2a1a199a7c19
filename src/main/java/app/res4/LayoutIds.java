/*
 * Gives code in app.res4 named access to the ids of a mixed set of layouts whose names start with
 * biz_tp_base, biz_tp_words, tp, view and other prefixes. Each field takes its value from the
 * field of the same name in com.solvilix.kaoyan.R.layout, so no number is fixed here. A resource
 * rename therefore breaks compilation of this class instead of leaving a stale id. There is no
 * state and no call order, and the fields are read statically.
 */
package app.res4;

/**
 * Holds only constant layout resource ids; the private constructor blocks instantiation.
 * Names that another holder gives a number keep that number; the others take the value of
 * the generated R.
 */
public final class LayoutIds {

    private LayoutIds() {
    }

    /**
     * Entries follow plain alphabetical order of the whole name, regardless of prefix, which is
     * why activity_commerce_video comes first and view_video_info comes last.
     */
    public static final int activity_commerce_video = com.solvilix.kaoyan.R.layout.activity_commerce_video;
    public static final int biz_tp_base_activity_offline_video_play = com.solvilix.kaoyan.R.layout.biz_tp_base_activity_offline_video_play;
    public static final int biz_tp_base_component_comment = com.solvilix.kaoyan.R.layout.biz_tp_base_component_comment;
    public static final int biz_tp_base_component_download = com.solvilix.kaoyan.R.layout.biz_tp_base_component_download;
    public static final int biz_tp_base_component_hollow_answer = com.solvilix.kaoyan.R.layout.biz_tp_base_component_hollow_answer;
    public static final int biz_tp_base_component_markdown = com.solvilix.kaoyan.R.layout.biz_tp_base_component_markdown;
    public static final int biz_tp_base_component_text_engine = com.solvilix.kaoyan.R.layout.biz_tp_base_component_text_engine;
    public static final int biz_tp_base_layout_cet_word_search = com.solvilix.kaoyan.R.layout.biz_tp_base_layout_cet_word_search;
    public static final int biz_tp_base_layout_pg_ws_action_bar = com.solvilix.kaoyan.R.layout.biz_tp_base_layout_pg_ws_action_bar;
    public static final int biz_tp_base_layout_video_speed_item = com.solvilix.kaoyan.R.layout.biz_tp_base_layout_video_speed_item;
    public static final int biz_tp_words_cet_learn_setting_task_dialog = com.solvilix.kaoyan.R.layout.biz_tp_words_cet_learn_setting_task_dialog;
    public static final int biz_tp_words_layout_dialog_word_finished_view = com.solvilix.kaoyan.R.layout.biz_tp_words_layout_dialog_word_finished_view;
    public static final int biz_tp_words_pg_dialog_words_tip = com.solvilix.kaoyan.R.layout.biz_tp_words_pg_dialog_words_tip;
    public static final int biz_tp_words_pg_view_change_book_tip = com.solvilix.kaoyan.R.layout.biz_tp_words_pg_view_change_book_tip;
    public static final int biz_tp_words_view_word_book = com.solvilix.kaoyan.R.layout.biz_tp_words_view_word_book;
    /**
     * A layout id is only an int, so sheet_commerce_product and the other fields say nothing about
     * which component inflates them; that is decided wherever the id is used.
     */
    public static final int sheet_commerce_product = com.solvilix.kaoyan.R.layout.sheet_commerce_product;
    public static final int tp_activity_web = com.solvilix.kaoyan.R.layout.tp_activity_web;
    public static final int tp_component_broadcast_chat_room = com.solvilix.kaoyan.R.layout.tp_component_broadcast_chat_room;
    public static final int tp_component_broadcast_streaming_player = com.solvilix.kaoyan.R.layout.tp_component_broadcast_streaming_player;
    /**
     * biz_tp_base_component_comment and tp_component_comment are distinct names with separate R
     * fields, so they yield separate ids even though their endings match.
     */
    public static final int tp_component_comment = com.solvilix.kaoyan.R.layout.tp_component_comment;
    public static final int view_business_entry = com.solvilix.kaoyan.R.layout.view_business_entry;
    public static final int view_immersive_control_bar = com.solvilix.kaoyan.R.layout.view_immersive_control_bar;
    public static final int view_video_info = com.solvilix.kaoyan.R.layout.view_video_info;
}
