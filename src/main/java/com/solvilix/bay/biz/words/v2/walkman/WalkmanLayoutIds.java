/*
 * Names a set of int constants in a holder that cannot be instantiated, following the same pattern
 * as the drawable and integer holders in this package. Each value is a compile-time constant
 * copied into reading classes when they compile, so a changed number reaches only callers that are
 * rebuilt. Values rise with the alphabetical names from 2131559061 to 2131559420, so all of them
 * are distinct.
 */
package com.solvilix.bay.biz.words.v2.walkman;

public final class WalkmanLayoutIds {
    /**
     * This first field sits 326 below the next one, 2131559387. Every field after it follows
     * without a gap, up to 2131559420.
     */
    public static final int biz_words_listen_dialog_mode_choose = 2131559061;
    public static final int biz_words_walkman_activity_lexicon_listen_enter = 2131559387;
    public static final int biz_words_walkman_activity_lexicon_listen_enter_v2 = 2131559388;
    public static final int biz_words_walkman_activity_lexicon_listen_learning = 2131559389;
    public static final int biz_words_walkman_activity_lexicon_listen_learning_ai = 2131559390;
    public static final int biz_words_walkman_activity_lexicon_listen_learning_ai_pad = 2131559391;
    /**
     * Among the lexicon listen learning layouts, ai, v3 and v3_sleep have _pad twins. The base,
     * nice and nice_sleep have none.
     */
    public static final int biz_words_walkman_activity_lexicon_listen_learning_nice = 2131559392;
    public static final int biz_words_walkman_activity_lexicon_listen_learning_nice_sleep = 2131559393;
    public static final int biz_words_walkman_activity_lexicon_listen_learning_v3 = 2131559394;
    public static final int biz_words_walkman_activity_lexicon_listen_learning_v3_pad = 2131559395;
    public static final int biz_words_walkman_activity_lexicon_listen_learning_v3_sleep = 2131559396;
    public static final int biz_words_walkman_activity_lexicon_listen_learning_v3_sleep_pad = 2131559397;
    public static final int biz_words_walkman_activity_nice_listen_enter = 2131559398;
    public static final int biz_words_walkman_activity_nice_listen_learning_ai = 2131559399;
    public static final int biz_words_walkman_activity_nice_listen_learning_film = 2131559400;
    public static final int biz_words_walkman_activity_nice_listen_learning_free = 2131559401;
    public static final int biz_words_walkman_activity_report_error = 2131559402;
    public static final int biz_words_walkman_dialog_listen_fetch_fail = 2131559403;
    /**
     * Its name shares the dialog_mode_choose ending with the first field, but it is a separate
     * value: 2131559404 against 2131559061.
     */
    public static final int biz_words_walkman_dialog_mode_choose = 2131559404;
    public static final int biz_words_walkman_dialog_more = 2131559405;
    public static final int biz_words_walkman_dialog_time_off = 2131559406;
    public static final int biz_words_walkman_dialog_trial = 2131559407;
    public static final int biz_words_walkman_item_lexicon_listen_enter = 2131559408;
    public static final int biz_words_walkman_item_nice_card = 2131559409;
    public static final int biz_words_walkman_lexicon_listen_task_view = 2131559410;
    public static final int biz_words_walkman_new_lexicon_listen_rights_view = 2131559411;
    public static final int biz_words_walkman_nice_dialog_more = 2131559412;
    public static final int biz_words_walkman_nice_lexicon_listen_rights_view = 2131559413;
    public static final int biz_words_walkman_notification_listen_learning = 2131559414;
    public static final int biz_words_walkman_popup_toast = 2131559415;
    /**
     * The v3_ dialogs cover choose_scene, more and time_off. The plain more and time_off are at
     * 2131559405 and 2131559406, and nice_dialog_more is at 2131559412.
     */
    public static final int biz_words_walkman_v3_dialog_choose_scene = 2131559416;
    public static final int biz_words_walkman_v3_dialog_more = 2131559417;
    public static final int biz_words_walkman_v3_dialog_time_off = 2131559418;
    public static final int biz_words_walkman_v3_lexicon_listen_rights_view = 2131559419;
    public static final int biz_words_walkman_view_listen_mode_select = 2131559420;

    /**
     * Being private and the only constructor, it blocks instantiation from outside the class.
     */
    private WalkmanLayoutIds() {
    }
}
