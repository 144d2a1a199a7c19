/*
 * Holds a fixed table of named int constants in a holder that cannot be instantiated, so other
 * code can refer to each value by name instead of by a literal. Every field is static final with a
 * constant initializer, so the Java compiler copies the number into each class that reads it. A
 * changed value therefore reaches a compiled caller only after that caller is rebuilt. The values
 * rise strictly from top to bottom in step with the alphabetical order of the names, so no two
 * fields share a value. There is no state and no call order, because the class has nothing but
 * fields and a private constructor.
 */
package com.solvilix.bay.biz.words.v2.walkman;

/**
 * Being final, the class cannot be subclassed. Reading one of its constant fields does not trigger
 * initialization of this class, because the value is already inlined at the use site.
 */
public final class WalkmanDrawableIds {
    /**
     * The biz_words_bg_ block has gaps between neighbours; for example, 2131231663 to 2131231678
     * is a jump of 15. A value therefore cannot be worked out from the one above it and must be
     * copied as written.
     */
    public static final int biz_words_bg_gray_6 = 2131231663;
    public static final int biz_words_bg_issue_gray_round = 2131231678;
    public static final int biz_words_bg_learn_upload_retry = 2131231693;
    public static final int biz_words_bg_lexicon_words = 2131231701;
    /**
     * From biz_words_bg_listen_content_round through biz_words_bg_listen_mode_round the values run
     * without a gap, from 2131231702 to 2131231705.
     */
    public static final int biz_words_bg_listen_content_round = 2131231702;
    public static final int biz_words_bg_listen_des_round9 = 2131231703;
    public static final int biz_words_bg_listen_mode_bottom = 2131231704;
    public static final int biz_words_bg_listen_mode_round = 2131231705;
    public static final int biz_words_bg_round_00c389 = 2131231728;
    public static final int biz_words_bg_round_fdfdfd = 2131231736;
    public static final int biz_words_bg_round_ffffff = 2131231738;
    public static final int biz_words_bg_round_view_select_mode = 2131231744;
    public static final int biz_words_bg_walkman_book = 2131231768;
    /**
     * Six card kinds (all, learning, new, review, simple, unlearned) each come as a base and an
     * _invalid twin exactly one above it, for example 2131231769 and 2131231770. The twelve values
     * fill 2131231769 to 2131231780 with no gap.
     */
    public static final int biz_words_bg_walkman_card_all = 2131231769;
    public static final int biz_words_bg_walkman_card_all_invalid = 2131231770;
    public static final int biz_words_bg_walkman_card_learning = 2131231771;
    public static final int biz_words_bg_walkman_card_learning_invalid = 2131231772;
    public static final int biz_words_bg_walkman_card_new = 2131231773;
    public static final int biz_words_bg_walkman_card_new_invalid = 2131231774;
    public static final int biz_words_bg_walkman_card_review = 2131231775;
    public static final int biz_words_bg_walkman_card_review_invalid = 2131231776;
    public static final int biz_words_bg_walkman_card_simple = 2131231777;
    public static final int biz_words_bg_walkman_card_simple_invalid = 2131231778;
    public static final int biz_words_bg_walkman_card_unlearned = 2131231779;
    public static final int biz_words_bg_walkman_card_unlearned_invalid = 2131231780;
    /**
     * Within the biz_words_ prefix, this is the only field under book_; the others fall under bg_,
     * icon_, pic_ or walkman_.
     */
    public static final int biz_words_book_my_book_goto_bookstore = 2131231998;
    /**
     * The player icons mix plain, _nice, _v2 and _v3 suffixes unevenly. Next has no plain form,
     * playing and stopping have no _v2, and only pre has all four, so a variant picked by suffix
     * must be one of the names present here.
     */
    public static final int biz_words_icon_player_next_nice = 2131232207;
    public static final int biz_words_icon_player_next_v2 = 2131232208;
    public static final int biz_words_icon_player_next_v3 = 2131232209;
    public static final int biz_words_icon_player_playing = 2131232210;
    public static final int biz_words_icon_player_playing_nice = 2131232211;
    public static final int biz_words_icon_player_playing_v3 = 2131232212;
    public static final int biz_words_icon_player_pre = 2131232213;
    public static final int biz_words_icon_player_pre_nice = 2131232214;
    public static final int biz_words_icon_player_pre_v2 = 2131232215;
    public static final int biz_words_icon_player_pre_v3 = 2131232216;
    public static final int biz_words_icon_player_stopping = 2131232217;
    public static final int biz_words_icon_player_stopping_nice = 2131232218;
    public static final int biz_words_icon_player_stopping_v3 = 2131232219;
    /**
     * Values skip from 2131232219 to 2131232224 here, another gap in the sequence.
     */
    public static final int biz_words_icon_report_error = 2131232224;
    public static final int biz_words_icon_walkman_dialog_timer = 2131232263;
    public static final int biz_words_icon_walkman_more = 2131232264;
    public static final int biz_words_icon_walkman_more_setting = 2131232265;
    public static final int biz_words_icon_walkman_more_setting_sleep = 2131232266;
    public static final int biz_words_icon_walkman_scene = 2131232267;
    /**
     * Only shield_off, shield_on and timer_off_selected have a _v3 counterpart below. The plain
     * timer, timer_setting, timer_setting_sleep, dialog_timer, more, more_setting,
     * more_setting_sleep and scene icons have none.
     */
    public static final int biz_words_icon_walkman_shield_off = 2131232268;
    public static final int biz_words_icon_walkman_shield_on = 2131232269;
    public static final int biz_words_icon_walkman_timer = 2131232270;
    public static final int biz_words_icon_walkman_timer_off_selected = 2131232271;
    public static final int biz_words_icon_walkman_timer_setting = 2131232272;
    public static final int biz_words_icon_walkman_timer_setting_sleep = 2131232273;
    public static final int biz_words_icon_walkman_v3_shield_off = 2131232274;
    public static final int biz_words_icon_walkman_v3_shield_on = 2131232275;
    public static final int biz_words_icon_walkman_v3_timer_off_selected = 2131232276;
    /**
     * This is the only pic_ field. After it the values jump from 2131232470 to 2131233188, where
     * the biz_words_walkman_ run starts and then continues with no gap to 2131233292 at the end of
     * the class.
     */
    public static final int biz_words_pic_walkman_shield = 2131232470;
    public static final int biz_words_walkman_bg_buy = 2131233188;
    public static final int biz_words_walkman_bg_buy_vip = 2131233189;
    public static final int biz_words_walkman_bg_content = 2131233190;
    public static final int biz_words_walkman_bg_control_btn = 2131233191;
    public static final int biz_words_walkman_bg_dark_99 = 2131233192;
    public static final int biz_words_walkman_bg_function_dialog = 2131233193;
    public static final int biz_words_walkman_bg_indicator = 2131233194;
    /**
     * The nice_buy_vip field pairs with buy_vip above. The _tablet suffix appears on selected_mode
     * with a plain twin, while primary_pill_tablet has no plain twin.
     */
    public static final int biz_words_walkman_bg_nice_buy_vip = 2131233195;
    public static final int biz_words_walkman_bg_primary_pill_tablet = 2131233196;
    public static final int biz_words_walkman_bg_scope = 2131233197;
    public static final int biz_words_walkman_bg_selected_mode = 2131233198;
    public static final int biz_words_walkman_bg_selected_mode_tablet = 2131233199;
    public static final int biz_words_walkman_bg_setting_content = 2131233200;
    public static final int biz_words_walkman_bg_top_content = 2131233201;
    public static final int biz_words_walkman_bg_trial_dialog = 2131233202;
    public static final int biz_words_walkman_bg_vip_listen = 2131233203;
    public static final int biz_words_walkman_bg_white_14 = 2131233204;
    public static final int biz_words_walkman_bg_white_26 = 2131233205;
    public static final int biz_words_walkman_enter_icon = 2131233206;
    /**
     * The ai_circle and ai_expand icons have nice_ twins further down, at 2131233247 and
     * 2131233248.
     */
    public static final int biz_words_walkman_icon_ai_circle = 2131233207;
    public static final int biz_words_walkman_icon_ai_expand = 2131233208;
    public static final int biz_words_walkman_icon_ai_listen_mode = 2131233209;
    public static final int biz_words_walkman_icon_ai_listen_mode_tip = 2131233210;
    public static final int biz_words_walkman_icon_ai_tip = 2131233211;
    public static final int biz_words_walkman_icon_app_words = 2131233212;
    /**
     * The _listen_mode icons exist for ai, cn, en, free and sleep. Name sorting places sleep apart
     * from the others, at 2131233226.
     */
    public static final int biz_words_walkman_icon_cn_listen_mode = 2131233213;
    public static final int biz_words_walkman_icon_en_listen_mode = 2131233214;
    public static final int biz_words_walkman_icon_free_listen_mode = 2131233215;
    public static final int biz_words_walkman_icon_listen_learning_notification_close = 2131233216;
    public static final int biz_words_walkman_icon_more_dialog = 2131233217;
    public static final int biz_words_walkman_icon_nice_scene = 2131233218;
    public static final int biz_words_walkman_icon_nice_setting = 2131233219;
    /**
     * The play_content icons cover selected and unselected, each in a plain and a _nice form. The
     * four values run 2131233220 to 2131233223, alternating plain then _nice.
     */
    public static final int biz_words_walkman_icon_play_content_selected = 2131233220;
    public static final int biz_words_walkman_icon_play_content_selected_nice = 2131233221;
    public static final int biz_words_walkman_icon_play_content_unselected = 2131233222;
    public static final int biz_words_walkman_icon_play_content_unselected_nice = 2131233223;
    public static final int biz_words_walkman_icon_report = 2131233224;
    public static final int biz_words_walkman_icon_select_mode = 2131233225;
    public static final int biz_words_walkman_icon_sleep_listen_mode = 2131233226;
    public static final int biz_words_walkman_icon_sleep_toolbar_back = 2131233227;
    public static final int biz_words_walkman_icon_sys_example = 2131233228;
    public static final int biz_words_walkman_icon_toolbar_back = 2131233229;
    public static final int biz_words_walkman_icon_trial_dialog_trial = 2131233230;
    public static final int biz_words_walkman_icon_vip_listen = 2131233231;
    public static final int biz_words_walkman_icon_vip_listen_soup = 2131233232;
    public static final int biz_words_walkman_icon_vip_listen_soup_tp = 2131233233;
    public static final int biz_words_walkman_icon_vip_listen_soup_tp_v2 = 2131233234;
    public static final int biz_words_walkman_mode_select_arrow = 2131233235;
    public static final int biz_words_walkman_mode_tab_indicator = 2131233236;
    public static final int biz_words_walkman_nice_ai_cover = 2131233237;
    /**
     * The nice_bg and nice_scene_bg series each have indexes 0 to 4 with consecutive values, so
     * index k maps to 2131233238 + k and 2131233249 + k respectively. The scene_ and sleep_scene_
     * series below stop at index 3, so index 4 has a field only in the two nice_ series.
     */
    public static final int biz_words_walkman_nice_bg_0 = 2131233238;
    public static final int biz_words_walkman_nice_bg_1 = 2131233239;
    public static final int biz_words_walkman_nice_bg_2 = 2131233240;
    public static final int biz_words_walkman_nice_bg_3 = 2131233241;
    public static final int biz_words_walkman_nice_bg_4 = 2131233242;
    /**
     * The cover set is ai (above), cn, en, film, free and sleep, all under nice_.
     */
    public static final int biz_words_walkman_nice_cn_cover = 2131233243;
    public static final int biz_words_walkman_nice_en_cover = 2131233244;
    public static final int biz_words_walkman_nice_film_cover = 2131233245;
    public static final int biz_words_walkman_nice_free_cover = 2131233246;
    public static final int biz_words_walkman_nice_icon_ai_circle = 2131233247;
    public static final int biz_words_walkman_nice_icon_ai_expand = 2131233248;
    public static final int biz_words_walkman_nice_scene_bg_0 = 2131233249;
    public static final int biz_words_walkman_nice_scene_bg_1 = 2131233250;
    public static final int biz_words_walkman_nice_scene_bg_2 = 2131233251;
    public static final int biz_words_walkman_nice_scene_bg_3 = 2131233252;
    public static final int biz_words_walkman_nice_scene_bg_4 = 2131233253;
    public static final int biz_words_walkman_nice_sleep_cover = 2131233254;
    /**
     * The no_book field has plain, _dark and _nice forms, while no_favorite has only a plain form.
     */
    public static final int biz_words_walkman_no_book = 2131233255;
    public static final int biz_words_walkman_no_book_dark = 2131233256;
    public static final int biz_words_walkman_no_book_nice = 2131233257;
    public static final int biz_words_walkman_no_favorite = 2131233258;
    public static final int biz_words_walkman_play_icon = 2131233259;
    public static final int biz_words_walkman_scene_0 = 2131233260;
    public static final int biz_words_walkman_scene_1 = 2131233261;
    public static final int biz_words_walkman_scene_2 = 2131233262;
    public static final int biz_words_walkman_scene_3 = 2131233263;
    public static final int biz_words_walkman_sleep_scene_0 = 2131233264;
    public static final int biz_words_walkman_sleep_scene_1 = 2131233265;
    public static final int biz_words_walkman_sleep_scene_2 = 2131233266;
    public static final int biz_words_walkman_sleep_scene_3 = 2131233267;
    public static final int biz_words_walkman_trial_btn = 2131233268;
    /**
     * The v2 block starts with the theme-free v2_bg and v2_bg_dark. Then fire, forest, rain and
     * sea each get _bg, _bg_dark, _content_bg and _type_bg, with the four v2_icon_ fields grouped
     * between forest and rain. Because of that grouping the themes are not evenly spaced: fire _bg
     * is 2131233271 and forest _bg is 2131233275, four apart, but rain _bg is 2131233283, eight
     * past forest.
     */
    public static final int biz_words_walkman_v2_bg = 2131233269;
    public static final int biz_words_walkman_v2_bg_dark = 2131233270;
    public static final int biz_words_walkman_v2_fire_bg = 2131233271;
    public static final int biz_words_walkman_v2_fire_bg_dark = 2131233272;
    public static final int biz_words_walkman_v2_fire_content_bg = 2131233273;
    public static final int biz_words_walkman_v2_fire_type_bg = 2131233274;
    public static final int biz_words_walkman_v2_forest_bg = 2131233275;
    public static final int biz_words_walkman_v2_forest_bg_dark = 2131233276;
    public static final int biz_words_walkman_v2_forest_content_bg = 2131233277;
    public static final int biz_words_walkman_v2_forest_type_bg = 2131233278;
    public static final int biz_words_walkman_v2_icon_fire = 2131233279;
    public static final int biz_words_walkman_v2_icon_forest = 2131233280;
    public static final int biz_words_walkman_v2_icon_rain = 2131233281;
    public static final int biz_words_walkman_v2_icon_sea = 2131233282;
    public static final int biz_words_walkman_v2_rain_bg = 2131233283;
    public static final int biz_words_walkman_v2_rain_bg_dark = 2131233284;
    public static final int biz_words_walkman_v2_rain_content_bg = 2131233285;
    public static final int biz_words_walkman_v2_rain_type_bg = 2131233286;
    public static final int biz_words_walkman_v2_sea_bg = 2131233287;
    public static final int biz_words_walkman_v2_sea_bg_dark = 2131233288;
    public static final int biz_words_walkman_v2_sea_content_bg = 2131233289;
    public static final int biz_words_walkman_v2_sea_type_bg = 2131233290;
    /**
     * The two v3_ function dialog fields close the table. The plain
     * biz_words_walkman_bg_function_dialog at 2131233193 has no _top counterpart.
     */
    public static final int biz_words_walkman_v3_bg_function_dialog = 2131233291;
    public static final int biz_words_walkman_v3_bg_function_dialog_top = 2131233292;

    /**
     * As the only constructor and private, it keeps other classes from creating instances, and
     * nothing inside the class calls it.
     */
    private WalkmanDrawableIds() {
    }
}
