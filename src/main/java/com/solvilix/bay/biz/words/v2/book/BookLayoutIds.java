/*
 * Holds a flat table of named int constants for the book feature in one holder, so callers can
 * refer to each value by name instead of by literal. Every field is public static final with a
 * literal initializer. That makes each one a compile-time constant that the Java compiler copies
 * into any class that reads it. The class carries no state or behavior beyond these values.
 */
package com.solvilix.bay.biz.words.v2.book;

/**
 * Marked final and given only a private constructor, so it can be neither subclassed nor
 * instantiated, and all access goes through the static fields.
 */
public final class BookLayoutIds {
    /**
     * Starts a run of 119 biz_words_book_ constants whose names sort in ASCII order and whose
     * values rise by exactly one per line in that same order, from 2131558778 here to 2131558896
     * at the last run entry; a name's value is therefore 2131558778 plus its zero-based position
     * in the run.
     */
    public static final int biz_words_book_activity_book_detail = 2131558778;
    public static final int biz_words_book_activity_book_learnt = 2131558779;
    public static final int biz_words_book_activity_book_plan = 2131558780;
    /**
     * The _v2 and _v3 variants are independent constants with adjacent values (2131558781 and
     * 2131558782); nothing in this class ties a variant to its base name, so each must be
     * referenced on its own.
     */
    public static final int biz_words_book_activity_book_plan_v2 = 2131558781;
    public static final int biz_words_book_activity_book_plan_v3 = 2131558782;
    public static final int biz_words_book_activity_booktag = 2131558783;
    public static final int biz_words_book_activity_booktag_v2 = 2131558784;
    public static final int biz_words_book_activity_custom_book_add_word = 2131558785;
    public static final int biz_words_book_activity_custom_word_book = 2131558786;
    public static final int biz_words_book_activity_my_book_edit_detail = 2131558787;
    public static final int biz_words_book_activity_my_word_book_v2 = 2131558788;
    public static final int biz_words_book_activity_my_wordbook = 2131558789;
    public static final int biz_words_book_activity_recommend = 2131558790;
    public static final int biz_words_book_activity_recommend_question = 2131558791;
    public static final int biz_words_book_activity_recommend_question_v2 = 2131558792;
    public static final int biz_words_book_activity_recommend_v2 = 2131558793;
    public static final int biz_words_book_activity_relearn_dialog = 2131558794;
    public static final int biz_words_book_activity_store = 2131558795;
    public static final int biz_words_book_activity_take_photos = 2131558796;
    public static final int biz_words_book_activity_vocabulary_test = 2131558797;
    public static final int biz_words_book_add_words_sure_dialog_content = 2131558798;
    public static final int biz_words_book_book_item_mybook = 2131558799;
    /**
     * The _placeholder and _v2 entries sort after the base name because a shorter prefix comes
     * first and '_p' precedes '_v', which is why their values are 2131558800 and 2131558801.
     */
    public static final int biz_words_book_book_item_mybook_placeholder = 2131558800;
    public static final int biz_words_book_book_item_mybook_v2 = 2131558801;
    public static final int biz_words_book_change_custom_book_name_dialog = 2131558802;
    public static final int biz_words_book_custom_book_share_dialog = 2131558803;
    public static final int biz_words_book_custom_book_tip_dialog = 2131558804;
    public static final int biz_words_book_delete_words_limit_tip_content = 2131558805;
    public static final int biz_words_book_delete_words_sure_dialog = 2131558806;
    public static final int biz_words_book_delete_words_sure_dialog_content = 2131558807;
    public static final int biz_words_book_delete_words_warning_dialog = 2131558808;
    public static final int biz_words_book_desktop_view_my_wordbook_v2 = 2131558809;
    public static final int biz_words_book_dialog_book_actions = 2131558810;
    public static final int biz_words_book_dialog_book_delete_warning = 2131558811;
    public static final int biz_words_book_dialog_book_plan_pg_mode_tip = 2131558812;
    /**
     * Because the compiler copies these literals into callers, a changed value here takes effect
     * in another class only after that class is recompiled too.
     */
    public static final int biz_words_book_dialog_choose_book_back = 2131558813;
    public static final int biz_words_book_dialog_delete_book_new = 2131558814;
    public static final int biz_words_book_dialog_edit_book_vip = 2131558815;
    public static final int biz_words_book_dialog_expansion_pack_pay = 2131558816;
    public static final int biz_words_book_dialog_filter = 2131558817;
    public static final int biz_words_book_dialog_mode_setting = 2131558818;
    public static final int biz_words_book_dialog_modify_book_name = 2131558819;
    public static final int biz_words_book_dialog_plan_select_warning = 2131558820;
    public static final int biz_words_book_dialog_relearn = 2131558821;
    public static final int biz_words_book_dialog_select_tag = 2131558822;
    public static final int biz_words_book_dialog_speed_words = 2131558823;
    public static final int biz_words_book_dialog_vocabulary_test_skip = 2131558824;
    public static final int biz_words_book_empty_item = 2131558825;
    public static final int biz_words_book_fragment_camera = 2131558826;
    public static final int biz_words_book_fragment_crop = 2131558827;
    public static final int biz_words_book_grid_item_book = 2131558828;
    public static final int biz_words_book_grid_item_book_learnt = 2131558829;
    public static final int biz_words_book_grid_item_book_v2 = 2131558830;
    public static final int biz_words_book_grid_item_more_book = 2131558831;
    public static final int biz_words_book_header_view_my_wordbook = 2131558832;
    public static final int biz_words_book_header_view_my_wordbook_v2 = 2131558833;
    public static final int biz_words_book_home_pg_tip = 2131558834;
    public static final int biz_words_book_invalid_vocabs_content = 2131558835;
    public static final int biz_words_book_invalid_vocabs_dialog = 2131558836;
    /**
     * Worked example of the run rule: this is entry 59 counting from zero, and 2131558778 + 59
     * gives the 2131558837 written here.
     */
    public static final int biz_words_book_item_book_detail_vocab_item = 2131558837;
    public static final int biz_words_book_item_book_store_content = 2131558838;
    public static final int biz_words_book_item_familiar_preview = 2131558839;
    public static final int biz_words_book_item_tag = 2131558840;
    public static final int biz_words_book_item_vocabulary_test_easy_word = 2131558841;
    public static final int biz_words_book_item_vocabulary_test_word = 2131558842;
    public static final int biz_words_book_layout_blank_mybook = 2131558843;
    public static final int biz_words_book_layout_book_share = 2131558844;
    public static final int biz_words_book_layout_loading_refresh_container = 2131558845;
    public static final int biz_words_book_layout_loading_refresh_loading_failure = 2131558846;
    public static final int biz_words_book_layout_normal_filter_item = 2131558847;
    public static final int biz_words_book_layout_normal_filter_item_v2 = 2131558848;
    public static final int biz_words_book_layout_plan_ratio_filter_only_review_list = 2131558849;
    public static final int biz_words_book_layout_plan_ratio_filter_only_review_with_shadow = 2131558850;
    public static final int biz_words_book_layout_plan_ratio_filter_view_with_shadow = 2131558851;
    public static final int biz_words_book_layout_plan_ratio_filter_view_with_shadow_v2 = 2131558852;
    public static final int biz_words_book_layout_plan_ratio_item_only_review = 2131558853;
    public static final int biz_words_book_layout_search_bottom_hint = 2131558854;
    public static final int biz_words_book_layout_search_content = 2131558855;
    public static final int biz_words_book_layout_search_error_or_empty = 2131558856;
    public static final int biz_words_book_layout_search_hint = 2131558857;
    public static final int biz_words_book_layout_search_hint_item = 2131558858;
    public static final int biz_words_book_layout_search_toolbar = 2131558859;
    public static final int biz_words_book_layout_store_tags = 2131558860;
    /**
     * Every value in this file lies between 2131558778 and 2131559868, well under
     * Integer.MAX_VALUE (2147483647), so all fit in a positive int with no overflow or sign issue.
     */
    public static final int biz_words_book_layout_vocabulary_test_init = 2131558861;
    public static final int biz_words_book_layout_vocabulary_test_result = 2131558862;
    public static final int biz_words_book_layout_vocabulary_test_stage = 2131558863;
    public static final int biz_words_book_layout_wordlist_filter_view = 2131558864;
    public static final int biz_words_book_layout_wordlist_filter_view_v2 = 2131558865;
    public static final int biz_words_book_membership_dialog = 2131558866;
    public static final int biz_words_book_modify_words_dialog = 2131558867;
    public static final int biz_words_book_my_book_edit_detail_item = 2131558868;
    public static final int biz_words_book_my_book_tab = 2131558869;
    public static final int biz_words_book_phrase_view_my_wordbook_v2 = 2131558870;
    public static final int biz_words_book_questionb_item = 2131558871;
    public static final int biz_words_book_quick_learn_sync_dialog = 2131558872;
    /**
     * As constant variables these can serve as case labels in a switch; every value in this class
     * is distinct, so no two such labels would collide.
     */
    public static final int biz_words_book_sactivity_earch = 2131558873;
    public static final int biz_words_book_speed_word_dialog = 2131558874;
    public static final int biz_words_book_store_tag_item = 2131558875;
    public static final int biz_words_book_store_tag_item_toggle = 2131558876;
    public static final int biz_words_book_store_tag_item_v2 = 2131558877;
    public static final int biz_words_book_store_toolbar = 2131558878;
    public static final int biz_words_book_tag_item = 2131558879;
    public static final int biz_words_book_tag_item_v2 = 2131558880;
    public static final int biz_words_book_ugc_prompt_dialog = 2131558881;
    public static final int biz_words_book_view_book_pay = 2131558882;
    public static final int biz_words_book_view_camera_preview = 2131558883;
    public static final int biz_words_book_view_plan_ratio_tip = 2131558884;
    public static final int biz_words_book_view_reco_question_a_answer_v2 = 2131558885;
    public static final int biz_words_book_view_reco_question_a_v2 = 2131558886;
    public static final int biz_words_book_view_reco_question_b = 2131558887;
    public static final int biz_words_book_view_reco_question_b_answer = 2131558888;
    public static final int biz_words_book_view_reco_question_b_v2 = 2131558889;
    public static final int biz_words_book_view_reco_question_c_answer_v2 = 2131558890;
    public static final int biz_words_book_view_reco_question_c_v2 = 2131558891;
    public static final int biz_words_book_view_recycler_picker_item = 2131558892;
    public static final int biz_words_book_view_recycler_picker_item_1 = 2131558893;
    public static final int biz_words_book_view_recycler_picker_item_2 = 2131558894;
    public static final int biz_words_book_view_recycler_picker_item_review_only = 2131558895;
    /**
     * Last entry of the consecutive run; the next integer, 2131558897, is not used by any constant
     * in this class.
     */
    public static final int biz_words_book_word_book_share_dialog = 2131558896;
    /**
     * Breaks both patterns of the run above: its name lacks the biz_words_book_ prefix and sits
     * out of alphabetical order, and its value 2131559868 is 972 above the run's final value
     * rather than the next integer.
     */
    public static final int view_bouncing_dots_loading_sample = 2131559868;

    /**
     * Private and empty, so no code outside this class can create an instance, and the constants
     * are reached only statically.
     */
    private BookLayoutIds() {
    }
}
