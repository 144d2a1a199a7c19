/*
 * Collects the integer view ids of the resource class R, which is named without an import and so
 * is the R class of this same package, and republishes each one under an identical name as a
 * public static final int. Every field is a plain copy of the R.id entry with the same name, with
 * no arithmetic, mapping or lookup, so WalkmanViewIds.iv_close always holds exactly what
 * R.id.iv_close holds. There is no shared mutable state and no call order to keep, because the
 * fields are read statically and the private constructor keeps any instance from being made. The
 * list falls into three blocks separated by blank lines, and only the last block is sorted by
 * name.
 */
package com.solvilix.bay.biz.words.v2.walkman;

// View ids used by the walkman screens.
public final class WalkmanViewIds {
    /**
     * Each right-hand side must name an id that really exists in R.id. If a view id is renamed or
     * removed in the layout resources, that R.id field disappears and this class stops compiling.
     * Change the left-hand name together with it so that the two names keep matching letter for
     * letter.
     */
    public static final int root_view = R.id.root_view;
    public static final int ll_tip_wrapper = R.id.ll_tip_wrapper;
    public static final int iv_tip = R.id.iv_tip;
    public static final int tv_tip = R.id.tv_tip;
    /**
     * Names such as bgVideo, settingDialog and modeSelectView keep the camel case of their R.id
     * entries. A field name copies its resource name exactly, whatever style that name uses, so a
     * lookup by the resource name finds the field.
     */
    public static final int bgVideo = R.id.bgVideo;
    public static final int iv_bg = R.id.iv_bg;
    public static final int toolbar_white = R.id.toolbar_white;
    public static final int iv_close = R.id.iv_close;
    public static final int tv_title = R.id.tv_title;
    public static final int ll_by_wrapper_bg = R.id.ll_by_wrapper_bg;
    public static final int ll_by_wrapper = R.id.ll_by_wrapper;
    public static final int ll_by_vip_wrapper = R.id.ll_by_vip_wrapper;
    public static final int hot_area_to_vip = R.id.hot_area_to_vip;
    public static final int vip_content = R.id.vip_content;
    public static final int tv_vip = R.id.tv_vip;
    public static final int lav_voice = R.id.lav_voice;
    public static final int view_bottom = R.id.view_bottom;
    public static final int target = R.id.target;
    public static final int radio_group = R.id.radio_group;
    /**
     * bl_selected_book, bl_selected_favorite and bl_selected_other form one naming family. v_book
     * and v_favorite follow the first two of them, and only the favorite entry also has a
     * tv_selected_favorite id beside it.
     */
    public static final int bl_selected_book = R.id.bl_selected_book;
    public static final int v_book = R.id.v_book;
    public static final int bl_selected_favorite = R.id.bl_selected_favorite;
    public static final int v_favorite = R.id.v_favorite;
    public static final int tv_selected_favorite = R.id.tv_selected_favorite;
    public static final int bl_selected_other = R.id.bl_selected_other;
    /**
     * v_indicator_0 through v_indicator_5 are six separate ids numbered from zero. Nothing in this
     * class turns an index into an id, so code that needs the id for index 3 must name
     * v_indicator_3 directly. A seventh indicator would need both a new resource id and a new
     * field here.
     */
    public static final int v_indicator_0 = R.id.v_indicator_0;
    public static final int v_indicator_1 = R.id.v_indicator_1;
    public static final int v_indicator_2 = R.id.v_indicator_2;
    public static final int v_indicator_3 = R.id.v_indicator_3;
    public static final int v_indicator_4 = R.id.v_indicator_4;
    public static final int v_indicator_5 = R.id.v_indicator_5;
    public static final int view_rights = R.id.view_rights;
    public static final int iv_shield = R.id.iv_shield;
    public static final int tv_tip1 = R.id.tv_tip1;
    public static final int tv_tip2 = R.id.tv_tip2;
    public static final int tv_renew = R.id.tv_renew;
    public static final int tv_trial = R.id.tv_trial;
    /**
     * view_split has no number and is a different id from view_split_1 through view_split_5 in the
     * second block. Picking one of the numbered ids does not reach this unnumbered one.
     */
    public static final int view_split = R.id.view_split;
    public static final int wrapper_no_favorite = R.id.wrapper_no_favorite;
    public static final int iv_no_book = R.id.iv_no_book;
    public static final int tv_choose_book_tip = R.id.tv_choose_book_tip;
    public static final int ll_no_book = R.id.ll_no_book;
    public static final int iv_enter = R.id.iv_enter;
    public static final int tv_selected_book = R.id.tv_selected_book;
    public static final int rv_enter = R.id.rv_enter;
    public static final int layout_shield = R.id.layout_shield;
    public static final int ll_player_control = R.id.ll_player_control;
    public static final int ll_fire_wrapper = R.id.ll_fire_wrapper;
    public static final int ll_sea_wrapper = R.id.ll_sea_wrapper;
    public static final int ll_forest_wrapper = R.id.ll_forest_wrapper;
    public static final int ll_rain_wrapper = R.id.ll_rain_wrapper;
    /**
     * The mode ids mostly come in sets of four that share a suffix: an iv_ id, a tv_ id, a tv_ id
     * ending in _count and a wrapper_ id. For example, the all_book suffix gives
     * iv_mode_selected_all_book, tv_mode_selected_all_book, tv_mode_selected_all_book_count and
     * wrapper_mode_selected_all_book.
     */
    public static final int iv_mode_selected_all_book = R.id.iv_mode_selected_all_book;
    public static final int tv_mode_selected_all_book = R.id.tv_mode_selected_all_book;
    public static final int tv_mode_selected_all_book_count = R.id.tv_mode_selected_all_book_count;
    public static final int wrapper_mode_selected_all_book = R.id.wrapper_mode_selected_all_book;
    public static final int iv_mode_selected_unlearn = R.id.iv_mode_selected_unlearn;
    public static final int tv_mode_selected_unlearn = R.id.tv_mode_selected_unlearn;
    /**
     * The unlearn set does not follow that pattern. Where the other sets have a tv_..._count id,
     * this set has tv_mode_selected_2 and wrapper_mode_selected_unlearn_count, and its plain
     * wrapper_mode_selected_unlearn is declared at the end of the class. Any code that pairs these
     * fields by suffix has to treat the unlearn set by its exact names.
     */
    public static final int tv_mode_selected_2 = R.id.tv_mode_selected_2;
    public static final int wrapper_mode_selected_unlearn_count = R.id.wrapper_mode_selected_unlearn_count;
    public static final int iv_mode_selected_learned = R.id.iv_mode_selected_learned;
    public static final int tv_mode_selected_learned = R.id.tv_mode_selected_learned;
    public static final int tv_mode_selected_learned_count = R.id.tv_mode_selected_learned_count;
    public static final int wrapper_mode_selected_learned = R.id.wrapper_mode_selected_learned;
    public static final int iv_mode_selected_simple = R.id.iv_mode_selected_simple;
    public static final int tv_mode_selected_simple = R.id.tv_mode_selected_simple;
    public static final int tv_mode_selected_simple_count = R.id.tv_mode_selected_simple_count;
    public static final int wrapper_mode_selected_simple = R.id.wrapper_mode_selected_simple;
    /**
     * Four favorite sets follow, with the suffixes favorite_unlearn, favorite_learning,
     * favorite_simple and favorite_today, and each one is a complete set of four.
     * wrapper_mode_selected_favorite, which has no suffix, is a different id and is declared in
     * the sorted block.
     */
    public static final int iv_mode_selected_favorite_unlearn = R.id.iv_mode_selected_favorite_unlearn;
    public static final int tv_mode_selected_favorite_unlearn = R.id.tv_mode_selected_favorite_unlearn;
    public static final int tv_mode_selected_favorite_unlearn_count = R.id.tv_mode_selected_favorite_unlearn_count;
    public static final int wrapper_mode_selected_favorite_unlearn = R.id.wrapper_mode_selected_favorite_unlearn;
    public static final int iv_mode_selected_favorite_learning = R.id.iv_mode_selected_favorite_learning;
    public static final int tv_mode_selected_favorite_learning = R.id.tv_mode_selected_favorite_learning;
    public static final int tv_mode_selected_favorite_learning_count = R.id.tv_mode_selected_favorite_learning_count;
    public static final int wrapper_mode_selected_favorite_learning = R.id.wrapper_mode_selected_favorite_learning;
    public static final int iv_mode_selected_favorite_simple = R.id.iv_mode_selected_favorite_simple;
    public static final int tv_mode_selected_favorite_simple = R.id.tv_mode_selected_favorite_simple;
    public static final int tv_mode_selected_favorite_simple_count = R.id.tv_mode_selected_favorite_simple_count;
    public static final int wrapper_mode_selected_favorite_simple = R.id.wrapper_mode_selected_favorite_simple;
    public static final int iv_mode_selected_favorite_today = R.id.iv_mode_selected_favorite_today;
    public static final int tv_mode_selected_favorite_today = R.id.tv_mode_selected_favorite_today;
    public static final int tv_mode_selected_favorite_today_count = R.id.tv_mode_selected_favorite_today_count;
    public static final int wrapper_mode_selected_favorite_today = R.id.wrapper_mode_selected_favorite_today;
    public static final int iv_mode_selected_new = R.id.iv_mode_selected_new;
    public static final int tv_mode_selected_new = R.id.tv_mode_selected_new;
    public static final int tv_mode_selected_new_count = R.id.tv_mode_selected_new_count;
    public static final int wrapper_mode_selected_new = R.id.wrapper_mode_selected_new;
    public static final int iv_mode_selected_review = R.id.iv_mode_selected_review;
    public static final int tv_mode_selected_review = R.id.tv_mode_selected_review;
    public static final int tv_mode_selected_review_count = R.id.tv_mode_selected_review_count;
    public static final int wrapper_mode_selected_review = R.id.wrapper_mode_selected_review;
    /**
     * wrapper_mode_selected_book stands alone and has no iv_, tv_ or _count partner in this class.
     */
    public static final int wrapper_mode_selected_book = R.id.wrapper_mode_selected_book;
    /**
     * ll_speed is followed by four layout_ and tv_ pairs named 70x, 100x, 125x and 150x. These
     * digits are only part of the resource names, and nothing in this class reads them as numbers.
     */
    public static final int ll_speed = R.id.ll_speed;
    public static final int layout_speed_70x = R.id.layout_speed_70x;
    public static final int tv_speed_70x = R.id.tv_speed_70x;
    public static final int layout_speed_100x = R.id.layout_speed_100x;
    public static final int tv_speed_100x = R.id.tv_speed_100x;
    public static final int layout_speed_125x = R.id.layout_speed_125x;
    public static final int tv_speed_125x = R.id.tv_speed_125x;
    public static final int layout_speed_150x = R.id.layout_speed_150x;
    public static final int tv_speed_150x = R.id.tv_speed_150x;
    /**
     * The container_ ids pair with tv_ count ids for simple, new, learning, unlearned and review.
     * container_all has no count id beside it, because tv_all_count and tv_all_title sit in the
     * sorted block. The suffix here is spelled unlearned, not the unlearn used by the mode sets,
     * so the two families cannot be matched through a shared suffix.
     */
    public static final int container_simple = R.id.container_simple;
    public static final int tv_simple_count = R.id.tv_simple_count;
    public static final int container_new = R.id.container_new;
    public static final int tv_new_count = R.id.tv_new_count;
    public static final int container_learning = R.id.container_learning;
    public static final int tv_learning_count = R.id.tv_learning_count;
    public static final int container_unlearned = R.id.container_unlearned;
    public static final int tv_unlearned_count = R.id.tv_unlearned_count;
    public static final int container_review = R.id.container_review;
    public static final int tv_review_count = R.id.tv_review_count;
    public static final int container_all = R.id.container_all;
    public static final int tv_prepare_write = R.id.tv_prepare_write;
    public static final int switch_vocab_spell = R.id.switch_vocab_spell;
    public static final int switch_play_example = R.id.switch_play_example;
    public static final int group_core = R.id.group_core;
    /**
     * The play content ids come in tv_ and iv_ pairs for words, spell, sense and example. Their
     * ll_play_ wrappers, and tv_play_content with ll_play_content, are declared in the sorted
     * block instead of beside these pairs.
     */
    public static final int tv_play_words = R.id.tv_play_words;
    public static final int iv_play_words = R.id.iv_play_words;
    public static final int tv_play_spell = R.id.tv_play_spell;
    public static final int iv_play_spell = R.id.iv_play_spell;
    public static final int tv_play_sense = R.id.tv_play_sense;
    public static final int iv_play_sense = R.id.iv_play_sense;
    public static final int tv_play_example = R.id.tv_play_example;
    public static final int iv_play_example = R.id.iv_play_example;
    public static final int group_play_content = R.id.group_play_content;
    public static final int tv_not_auto_play = R.id.tv_not_auto_play;
    public static final int layout_not_auto_play = R.id.layout_not_auto_play;
    /**
     * Five containers each pair with an iv_selected_ id of the same suffix: 60min, 45min, 30min,
     * 15min and disable. Their tv_selected_ partners come after all five containers rather than
     * next to them.
     */
    public static final int container_60min = R.id.container_60min;
    public static final int iv_selected_60min = R.id.iv_selected_60min;
    public static final int container_45min = R.id.container_45min;
    public static final int iv_selected_45min = R.id.iv_selected_45min;
    public static final int container_30min = R.id.container_30min;
    public static final int iv_selected_30min = R.id.iv_selected_30min;
    public static final int container_15min = R.id.container_15min;
    public static final int iv_selected_15min = R.id.iv_selected_15min;
    public static final int container_disable = R.id.container_disable;
    public static final int iv_selected_disable = R.id.iv_selected_disable;
    /**
     * These five tv_selected_ ids list their suffixes in the same order as the containers above,
     * so matching an entry by position or by suffix gives the same pairing.
     */
    public static final int tv_selected_60min = R.id.tv_selected_60min;
    public static final int tv_selected_45min = R.id.tv_selected_45min;
    public static final int tv_selected_30min = R.id.tv_selected_30min;
    public static final int tv_selected_15min = R.id.tv_selected_15min;
    public static final int tv_selected_disable = R.id.tv_selected_disable;
    public static final int iv_player = R.id.iv_player;
    public static final int ll_player = R.id.ll_player;
    public static final int iv_pre = R.id.iv_pre;
    public static final int iv_next = R.id.iv_next;
    public static final int iv_top = R.id.iv_top;
    public static final int iv_dialog_more = R.id.iv_dialog_more;
    public static final int tv_more = R.id.tv_more;
    /**
     * settingDialog is a separate id from settingDialogView and settingBlurView in the sorted
     * block, even though the names overlap.
     */
    public static final int settingDialog = R.id.settingDialog;
    public static final int bv_hide_word = R.id.bv_hide_word;
    public static final int bv_hide_example = R.id.bv_hide_example;
    public static final int wrapper_content = R.id.wrapper_content;
    public static final int iv_report_error = R.id.iv_report_error;
    public static final int tv_report_error = R.id.tv_report_error;
    public static final int modeSelectView = R.id.modeSelectView;
    public static final int iv_timer = R.id.iv_timer;
    public static final int tv_timer = R.id.tv_timer;
    public static final int dialog_content = R.id.dialog_content;
    /**
     * ll_hide_words and ll_hide_scene each come with a separate show id and hide id, so showing
     * and hiding use two different views and not one id reused.
     */
    public static final int ll_hide_words = R.id.ll_hide_words;
    public static final int tv_show_words = R.id.tv_show_words;
    public static final int tv_hide_words = R.id.tv_hide_words;
    public static final int ll_hide_scene = R.id.ll_hide_scene;
    public static final int tv_show_scene = R.id.tv_show_scene;
    public static final int tv_hide_scene = R.id.tv_hide_scene;
    public static final int tv_content = R.id.tv_content;

    /**
     * The second block starts here. Like the first block, it is not sorted, so searching by name
     * is the reliable way to find an id in it.
     */
    public static final int content_container = R.id.content_container;
    public static final int iv_close_filter = R.id.iv_close_filter;
    public static final int iv_example = R.id.iv_example;
    public static final int ll_content_wrapper = R.id.ll_content_wrapper;
    /**
     * iv_scene_0 through iv_scene_3 are four separate ids numbered from zero. They are distinct
     * from iv_scene_bg and tv_scene in the sorted block.
     */
    public static final int iv_scene_0 = R.id.iv_scene_0;
    public static final int iv_scene_1 = R.id.iv_scene_1;
    public static final int iv_scene_2 = R.id.iv_scene_2;
    public static final int iv_scene_3 = R.id.iv_scene_3;
    public static final int scroll_view = R.id.scroll_view;
    public static final int view_split_1 = R.id.view_split_1;
    public static final int view_split_2 = R.id.view_split_2;
    public static final int view_split_3 = R.id.view_split_3;
    public static final int view_split_4 = R.id.view_split_4;
    public static final int view_split_5 = R.id.view_split_5;
    /**
     * bottomBlurView and bottomDialog match the camel-case pairs sceneBlurView with sceneDialog
     * and settingBlurView with settingDialogView further down. Each of the six names is its own
     * id.
     */
    public static final int bottomBlurView = R.id.bottomBlurView;
    public static final int bottomDialog = R.id.bottomDialog;
    public static final int tv_due_date = R.id.tv_due_date;
    public static final int ll_wrapper = R.id.ll_wrapper;
    public static final int layout_submit = R.id.layout_submit;
    /**
     * Each listen mode, cn, en, sleep and free, has four ids: a tv_..._listen_mode_tip, an
     * iv_..._listen_mode_tip, a ..._listen_mode_wrapper and a tv_..._listen_mode. These four are
     * spread across the second and third blocks instead of being kept together.
     */
    public static final int tv_cn_listen_mode_tip = R.id.tv_cn_listen_mode_tip;
    /**
     * Each error kind, cn_audio, word_audio, example_audio and other, has four ids: a
     * tv_..._error_input_count, a container_input_..._error, an et_..._error and a
     * radio_item_..._error. The other kind has its count id in the sorted block.
     */
    public static final int tv_cn_audio_error_input_count = R.id.tv_cn_audio_error_input_count;
    public static final int tv_word_audio_error_input_count = R.id.tv_word_audio_error_input_count;
    public static final int tv_example_audio_error_input_count = R.id.tv_example_audio_error_input_count;
    /**
     * tv_repeat_count_1 through tv_repeat_count_3 match layout_repeat_count_1 through
     * layout_repeat_count_3 in the sorted block. ll_repeat_count, group_repeat and
     * tv_repeat_count_title belong to the same family.
     */
    public static final int tv_repeat_count_1 = R.id.tv_repeat_count_1;
    public static final int tv_repeat_count_2 = R.id.tv_repeat_count_2;
    public static final int tv_repeat_count_3 = R.id.tv_repeat_count_3;
    /**
     * ll_interval with tv_interval_long and tv_interval_short belongs to the interval ids. The
     * matching layout_interval_long and layout_interval_short, and the 2_second, 4_second and
     * 8_second layout and text pairs, are declared in the sorted block.
     */
    public static final int ll_interval = R.id.ll_interval;
    public static final int tv_interval_long = R.id.tv_interval_long;
    public static final int tv_interval_short = R.id.tv_interval_short;
    public static final int iv_free_listen_mode_tip = R.id.iv_free_listen_mode_tip;
    public static final int cn_listen_mode_wrapper = R.id.cn_listen_mode_wrapper;
    public static final int en_listen_mode_wrapper = R.id.en_listen_mode_wrapper;
    public static final int iv_en_listen_mode_tip = R.id.iv_en_listen_mode_tip;
    public static final int tv_en_listen_mode_tip = R.id.tv_en_listen_mode_tip;
    public static final int tv_sleep_listen_mode_tip = R.id.tv_sleep_listen_mode_tip;
    public static final int sleep_listen_mode_wrapper = R.id.sleep_listen_mode_wrapper;
    public static final int free_listen_mode_wrapper = R.id.free_listen_mode_wrapper;
    public static final int iv_sleep_listen_mode_tip = R.id.iv_sleep_listen_mode_tip;

    /**
     * The third block is sorted by name in plain character order, and underscores and camel case
     * are compared as written. For example, sceneDialog comes before sense_wrapper_1, and v_split
     * comes before view_dark_shadow.
     */
    public static final int bl_target = R.id.bl_target;
    public static final int container_input_cn_audio_error = R.id.container_input_cn_audio_error;
    public static final int container_input_example_audio_error = R.id.container_input_example_audio_error;
    public static final int container_input_other_error = R.id.container_input_other_error;
    public static final int container_input_word_audio_error = R.id.container_input_word_audio_error;
    public static final int content = R.id.content;
    public static final int cv_listen_mode = R.id.cv_listen_mode;
    public static final int et_cn_audio_error = R.id.et_cn_audio_error;
    public static final int et_example_audio_error = R.id.et_example_audio_error;
    public static final int et_other_error = R.id.et_other_error;
    public static final int et_word_audio_error = R.id.et_word_audio_error;
    public static final int example_container = R.id.example_container;
    public static final int example_content = R.id.example_content;
    public static final int fl_indicator = R.id.fl_indicator;
    public static final int group_interval = R.id.group_interval;
    public static final int group_repeat = R.id.group_repeat;
    public static final int group_speed = R.id.group_speed;
    /**
     * iv_ai_circle, iv_ai_expand, ll_ai_tips and tv_no_ai_tip share the ai part of their names,
     * but they are four independent ids.
     */
    public static final int iv_ai_circle = R.id.iv_ai_circle;
    public static final int iv_ai_expand = R.id.iv_ai_expand;
    public static final int iv_btn_trial = R.id.iv_btn_trial;
    public static final int iv_cn_listen_mode_tip = R.id.iv_cn_listen_mode_tip;
    public static final int iv_content_bg = R.id.iv_content_bg;
    public static final int iv_listen_mode_tip = R.id.iv_listen_mode_tip;
    public static final int iv_more = R.id.iv_more;
    public static final int iv_scene_bg = R.id.iv_scene_bg;
    public static final int iv_vip_bg = R.id.iv_vip_bg;
    public static final int iv_vocab_bg = R.id.iv_vocab_bg;
    public static final int layout_content = R.id.layout_content;
    /**
     * The interval layouts come as 2_second, 4_second and 8_second next to long and short, and
     * each of them has a tv_interval_ partner below with the same suffix.
     */
    public static final int layout_interval_2_second = R.id.layout_interval_2_second;
    public static final int layout_interval_4_second = R.id.layout_interval_4_second;
    public static final int layout_interval_8_second = R.id.layout_interval_8_second;
    public static final int layout_interval_long = R.id.layout_interval_long;
    public static final int layout_interval_short = R.id.layout_interval_short;
    public static final int layout_repeat_count_1 = R.id.layout_repeat_count_1;
    public static final int layout_repeat_count_2 = R.id.layout_repeat_count_2;
    public static final int layout_repeat_count_3 = R.id.layout_repeat_count_3;
    /**
     * line_1 through line_4 are four ids numbered from one, unlike the indicator and scene ids,
     * which are numbered from zero.
     */
    public static final int line_1 = R.id.line_1;
    public static final int line_2 = R.id.line_2;
    public static final int line_3 = R.id.line_3;
    public static final int line_4 = R.id.line_4;
    public static final int listen_content = R.id.listen_content;
    public static final int listen_example = R.id.listen_example;
    public static final int listen_mode_des = R.id.listen_mode_des;
    public static final int listen_sense = R.id.listen_sense;
    /**
     * listen_content, listen_example, listen_sense and listen_words_ipa_cover have no ll_ or tv_
     * prefix, which sets them apart from the ll_play_ and tv_play_ ids that carry similar
     * suffixes.
     */
    public static final int listen_words_ipa_cover = R.id.listen_words_ipa_cover;
    public static final int ll_ai_tips = R.id.ll_ai_tips;
    public static final int ll_content = R.id.ll_content;
    public static final int ll_content_inner = R.id.ll_content_inner;
    public static final int ll_indicator = R.id.ll_indicator;
    public static final int ll_play_content = R.id.ll_play_content;
    public static final int ll_play_example = R.id.ll_play_example;
    public static final int ll_play_sense = R.id.ll_play_sense;
    public static final int ll_play_spell = R.id.ll_play_spell;
    public static final int ll_play_words = R.id.ll_play_words;
    public static final int ll_prepare_write = R.id.ll_prepare_write;
    public static final int ll_repeat_count = R.id.ll_repeat_count;
    public static final int ll_timer_content = R.id.ll_timer_content;
    public static final int nsv_content = R.id.nsv_content;
    public static final int nsv_listen_mode = R.id.nsv_listen_mode;
    public static final int radio_item_cn_audio_error = R.id.radio_item_cn_audio_error;
    public static final int radio_item_example_audio_error = R.id.radio_item_example_audio_error;
    public static final int radio_item_other_error = R.id.radio_item_other_error;
    public static final int radio_item_word_audio_error = R.id.radio_item_word_audio_error;
    /**
     * sceneBlurView, sceneDialog, settingBlurView and settingDialogView fall in sorted order among
     * the lower-case names because their leading lowercase letters decide the comparison.
     */
    public static final int sceneBlurView = R.id.sceneBlurView;
    public static final int sceneDialog = R.id.sceneDialog;
    /**
     * sense_wrapper_1 and sense_wrapper_2 line up by number with tv_sense_1, tv_sense_2, tv_pos_1
     * and tv_pos_2 below.
     */
    public static final int sense_wrapper_1 = R.id.sense_wrapper_1;
    public static final int sense_wrapper_2 = R.id.sense_wrapper_2;
    public static final int settingBlurView = R.id.settingBlurView;
    public static final int settingDialogView = R.id.settingDialogView;
    public static final int tv_all_count = R.id.tv_all_count;
    public static final int tv_all_title = R.id.tv_all_title;
    public static final int tv_cell_trial = R.id.tv_cell_trial;
    public static final int tv_cn_listen_mode = R.id.tv_cn_listen_mode;
    public static final int tv_desc = R.id.tv_desc;
    public static final int tv_dialog_title = R.id.tv_dialog_title;
    public static final int tv_en_listen_mode = R.id.tv_en_listen_mode;
    public static final int tv_example_cn = R.id.tv_example_cn;
    public static final int tv_example_en = R.id.tv_example_en;
    public static final int tv_example_source = R.id.tv_example_source;
    public static final int tv_free_listen_mode = R.id.tv_free_listen_mode;
    public static final int tv_free_listen_mode_tip = R.id.tv_free_listen_mode_tip;
    public static final int tv_interval_2_second = R.id.tv_interval_2_second;
    public static final int tv_interval_4_second = R.id.tv_interval_4_second;
    public static final int tv_interval_8_second = R.id.tv_interval_8_second;
    public static final int tv_interval_title = R.id.tv_interval_title;
    public static final int tv_ipa = R.id.tv_ipa;
    public static final int tv_known = R.id.tv_known;
    public static final int tv_learning_title = R.id.tv_learning_title;
    public static final int tv_listen_mode = R.id.tv_listen_mode;
    public static final int tv_listen_mode_tip = R.id.tv_listen_mode_tip;
    public static final int tv_new_title = R.id.tv_new_title;
    public static final int tv_no_ai_tip = R.id.tv_no_ai_tip;
    public static final int tv_no_paper = R.id.tv_no_paper;
    public static final int tv_other_error_input_count = R.id.tv_other_error_input_count;
    public static final int tv_play_content = R.id.tv_play_content;
    public static final int tv_pos_1 = R.id.tv_pos_1;
    public static final int tv_pos_2 = R.id.tv_pos_2;
    public static final int tv_progress = R.id.tv_progress;
    public static final int tv_repeat_count_title = R.id.tv_repeat_count_title;
    public static final int tv_review_title = R.id.tv_review_title;
    public static final int tv_scape_item = R.id.tv_scape_item;
    public static final int tv_scape_selected = R.id.tv_scape_selected;
    public static final int tv_scene = R.id.tv_scene;
    public static final int tv_scope = R.id.tv_scope;
    public static final int tv_sense_1 = R.id.tv_sense_1;
    public static final int tv_sense_2 = R.id.tv_sense_2;
    public static final int tv_shield = R.id.tv_shield;
    public static final int tv_simple_title = R.id.tv_simple_title;
    public static final int tv_sleep_listen_mode = R.id.tv_sleep_listen_mode;
    public static final int tv_speed_title = R.id.tv_speed_title;
    public static final int tv_start = R.id.tv_start;
    /**
     * The tv_timer_ ids use the suffixes 15, 30, 45, 60 and close, which differ from the 15min and
     * disable suffixes of the container_ and selected_ timer ids. So the two sets cannot be joined
     * by a shared suffix.
     */
    public static final int tv_timer_15 = R.id.tv_timer_15;
    public static final int tv_timer_30 = R.id.tv_timer_30;
    public static final int tv_timer_45 = R.id.tv_timer_45;
    public static final int tv_timer_60 = R.id.tv_timer_60;
    public static final int tv_timer_close = R.id.tv_timer_close;
    public static final int tv_timer_title = R.id.tv_timer_title;
    public static final int tv_trial_or_renew = R.id.tv_trial_or_renew;
    public static final int tv_unlearned_title = R.id.tv_unlearned_title;
    public static final int tv_vocab_spell = R.id.tv_vocab_spell;
    public static final int tv_vocab_type = R.id.tv_vocab_type;
    public static final int tv_word = R.id.tv_word;
    public static final int v_divider_sense_example = R.id.v_divider_sense_example;
    public static final int v_line = R.id.v_line;
    public static final int v_split = R.id.v_split;
    public static final int view_dark_shadow = R.id.view_dark_shadow;
    public static final int view_h_split = R.id.view_h_split;
    public static final int view_margin_split = R.id.view_margin_split;
    public static final int view_pager_cards = R.id.view_pager_cards;
    /**
     * wrapper_mode_selected_favorite and wrapper_mode_selected_unlearn close the sorted block, and
     * they are separate from the suffixed favorite wrappers and from
     * wrapper_mode_selected_unlearn_count.
     */
    public static final int wrapper_mode_selected_favorite = R.id.wrapper_mode_selected_favorite;
    public static final int wrapper_mode_selected_unlearn = R.id.wrapper_mode_selected_unlearn;

    /**
     * Together with the final class modifier, the private constructor means the ids are reached
     * only through the class name, as in WalkmanViewIds.tv_title, and never through an instance or
     * a subclass.
     */
    private WalkmanViewIds() {
        // No instances.
    }

}
