/*
 * Defines view id numbers as public static final int fields that other code reads by name, with no
 * methods and no state that changes after class initialization. Of the 96 fields, 94 are
 * hexadecimal literals and two copy their value from com.solvilix.kaoyan.R.id. Fields are listed
 * in alphabetical order of name, and the literal values rise strictly along that order, so no two
 * literals are equal.
 */
package com.solvilix.bay.biz.words;

/**
 * Holds only constant view id resource ids; the private constructor blocks instantiation.
 * Names that another holder gives a number keep that number; the others take the value of
 * the generated R.
 */
public final class ResourceIds {

    private ResourceIds() {
    }

    /**
     * Each literal field is a constant variable under Java rules, so code that reads it gets the
     * number compiled in; a value edited here only reaches callers once they are recompiled as
     * well.
     */
    public static final int card_welcome_indicator = 0x7f0a0268;
    public static final int container_example_en = 0x7f0a034e;
    public static final int container_frequency = 0x7f0a035c;
    public static final int container_original_example_source = 0x7f0a038d;
    public static final int container_skip = 0x7f0a03b2;
    public static final int container_sub_goal = 0x7f0a03b6;
    public static final int container_target_year = 0x7f0a03b8;
    public static final int container_word = 0x7f0a03d6;
    public static final int identity_content = 0x7f0a060b;
    public static final int identity_user = 0x7f0a060c;
    public static final int iv_app_icon = 0x7f0a0663;
    public static final int iv_collins_show_question = 0x7f0a06a1;
    public static final int iv_example_audio = 0x7f0a06cc;
    public static final int iv_mobile_net_audio_cache_question = 0x7f0a0731;
    /**
     * Unlike its literal neighbours, this field takes the value of the same-named field in
     * com.solvilix.kaoyan.R.id, so it follows whatever number that class assigns; by name it sits
     * between 0x7f0a0731 and 0x7f0a07b2, but no number is written for it here.
     */
    public static final int iv_restudy_selected = com.solvilix.kaoyan.R.id.iv_restudy_selected;
    public static final int iv_slogan_icon = 0x7f0a07b2;
    public static final int iv_study_order_question = 0x7f0a07c4;
    public static final int iv_vocab_audio = 0x7f0a0812;
    public static final int layout_ext_content_setting = 0x7f0a0878;
    public static final int layout_progress = 0x7f0a08bb;
    public static final int layout_shadow = 0x7f0a08d4;
    public static final int layout_sub_goal = 0x7f0a08de;
    public static final int layout_undo_restudy = 0x7f0a08fb;
    public static final int ll_ipa_wapper = 0x7f0a0997;
    public static final int lv_history_test = 0x7f0a0a21;
    /**
     * Where names are adjacent, numbers can be consecutive: lv_history_test through
     * lv_read_has_data run from 0x7f0a0a21 to 0x7f0a0a25, one apart, so no literal value is left
     * for a new name between them that keeps the ascending order.
     */
    public static final int lv_listen_btn = 0x7f0a0a22;
    public static final int lv_listen_has_data = 0x7f0a0a23;
    public static final int lv_read_btn = 0x7f0a0a24;
    public static final int lv_read_has_data = 0x7f0a0a25;
    public static final int progress_bar = 0x7f0a0b63;
    public static final int radio_group_audio_type = 0x7f0a0bab;
    public static final int radio_group_collins_dict = 0x7f0a0bac;
    public static final int radio_group_font_size = 0x7f0a0bad;
    public static final int radio_group_home_study_mode = 0x7f0a0bb0;
    public static final int radio_group_study_mode = 0x7f0a0bb2;
    public static final int radio_group_study_order = 0x7f0a0bb3;
    public static final int radio_group_ui_mode = 0x7f0a0bb4;
    public static final int radio_item_audio_type_uk = 0x7f0a0bb5;
    public static final int radio_item_audio_type_us = 0x7f0a0bb6;
    public static final int radio_item_collins_dict_cn_en = 0x7f0a0bb9;
    public static final int radio_item_collins_dict_en = 0x7f0a0bba;
    public static final int radio_item_font_size_big = 0x7f0a0bbc;
    public static final int radio_item_font_size_normal = 0x7f0a0bbd;
    public static final int radio_item_home_study_pg_mode = 0x7f0a0bc0;
    public static final int radio_item_home_study_standard_mode = 0x7f0a0bc1;
    public static final int radio_item_study_order_mix = 0x7f0a0bc7;
    public static final int radio_item_study_order_new = 0x7f0a0bc8;
    public static final int radio_item_study_order_review = 0x7f0a0bc9;
    public static final int radio_item_study_read = 0x7f0a0bca;
    public static final int radio_item_study_spell = 0x7f0a0bcb;
    public static final int radio_item_ui_new_mode = 0x7f0a0bcd;
    /**
     * The second entry that copies its value from R.id. By name it falls between 0x7f0a0bcd and
     * 0x7f0a0bd3, and it keeps the value R holds for it.
     */
    public static final int radio_item_ui_old_mode = com.solvilix.kaoyan.R.id.radio_item_ui_old_mode;
    public static final int rating_bar = 0x7f0a0bd3;
    public static final int restudy_selected_wrapper = 0x7f0a0bfd;
    public static final int rv = 0x7f0a0c29;
    public static final int switch_collins_show = 0x7f0a0dc8;
    public static final int switch_example_auto_play = 0x7f0a0dcb;
    public static final int switch_mobile_net_audio_cache = 0x7f0a0dcf;
    public static final int switch_word_auto_play = 0x7f0a0dd7;
    public static final int target_year_rv = 0x7f0a0e08;
    public static final int target_year_title = 0x7f0a0e09;
    public static final int title = 0x7f0a0e37;
    public static final int toolbar_white = 0x7f0a0e4f;
    public static final int tv_analysis_listen = 0x7f0a0ea8;
    public static final int tv_analysis_read = 0x7f0a0ea9;
    public static final int tv_days = 0x7f0a0f4c;
    public static final int tv_example_cn = 0x7f0a0f8f;
    public static final int tv_example_en = 0x7f0a0f91;
    public static final int tv_goal = 0x7f0a0fd6;
    public static final int tv_goal_underline = 0x7f0a0fdf;
    public static final int tv_ipa = 0x7f0a1010;
    /**
     * tv_listen_btn through tv_listen_empty run from 0x7f0a103e to 0x7f0a1041, and the tv_read_
     * group of the same shape runs from 0x7f0a1124 to 0x7f0a1127, so each listen field and its
     * read counterpart differ by 0xe6.
     */
    public static final int tv_listen_btn = 0x7f0a103e;
    public static final int tv_listen_count = 0x7f0a103f;
    public static final int tv_listen_date = 0x7f0a1040;
    public static final int tv_listen_empty = 0x7f0a1041;
    public static final int tv_next = 0x7f0a1092;
    public static final int tv_part = 0x7f0a10c6;
    public static final int tv_phonetic_symbol = 0x7f0a10de;
    public static final int tv_progress = 0x7f0a10ff;
    public static final int tv_read_btn = 0x7f0a1124;
    public static final int tv_read_count = 0x7f0a1125;
    public static final int tv_read_date = 0x7f0a1126;
    public static final int tv_read_empty = 0x7f0a1127;
    public static final int tv_restudy = 0x7f0a1144;
    public static final int tv_restudy_selected = 0x7f0a1145;
    public static final int tv_slogan = 0x7f0a11a4;
    public static final int tv_source = 0x7f0a11a8;
    public static final int tv_source_sub_title = 0x7f0a11aa;
    public static final int tv_source_title = 0x7f0a11ab;
    public static final int tv_sub_goal_name = 0x7f0a11cc;
    public static final int tv_title = 0x7f0a1219;
    public static final int tv_undo_restudy = 0x7f0a1242;
    public static final int tv_update = 0x7f0a1251;
    public static final int tv_word = 0x7f0a1262;
    public static final int view_book_setting = 0x7f0a12ea;
    /**
     * The last and largest literal. A name that sorts after view_line would need a value above
     * 0x7f0a1306 to keep the ascending run.
     */
    public static final int view_line = 0x7f0a1306;
}
