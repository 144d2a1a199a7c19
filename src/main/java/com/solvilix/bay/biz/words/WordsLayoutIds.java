/*
 * Gathers 183 named int identifiers for this package in one holder that cannot be instantiated, so
 * callers refer to each value by its name rather than by its number. Every field is public static
 * final with a constant initializer, which makes each one a compile-time constant: javac copies
 * the number into any class that reads it, and the field can serve as a case label in a switch. No
 * field depends on another, there is no mutable state and no call order to follow, and the class
 * does nothing at run time beyond holding these fields.
 */
package com.solvilix.bay.biz.words;

/**
 * Final, and paired with the private constructor below, so it cannot be subclassed or instantiated
 * from other classes and its fields are only read statically. Because the values are inlined at
 * compile time, editing a number here affects only classes compiled afterwards, not ones already
 * built against the old value.
 */
public final class WordsLayoutIds {
    /**
     * Values start at 2131558741 and rise by exactly one per field through biz_words_all_note_item
     * at 2131558775, 35 constants in a row; callers should still use the names, since the run
     * breaks further down and no value can be derived from a position.
     */
    public static final int biz_words_activity_applet_content_order_setting = 2131558741;
    public static final int biz_words_activity_book_select_ext_cet = 2131558742;
    public static final int biz_words_activity_crate_my_share_notes = 2131558743;
    public static final int biz_words_activity_easy_review = 2131558744;
    public static final int biz_words_activity_film_easy_review = 2131558745;
    public static final int biz_words_activity_four_six_easy_review_v2 = 2131558746;
    /**
     * Versioned names are separate fields with their own values:
     * biz_words_activity_learning_profile is 2131558747 while its _v2 is 2131558750 and its _v3 is
     * 2131558751, so moving a caller to another variant means changing the referenced name, not
     * adding an offset.
     */
    public static final int biz_words_activity_learning_profile = 2131558747;
    public static final int biz_words_activity_learning_profile_book_recommend = 2131558748;
    public static final int biz_words_activity_learning_profile_book_recommend_v2 = 2131558749;
    public static final int biz_words_activity_learning_profile_v2 = 2131558750;
    public static final int biz_words_activity_learning_profile_v3 = 2131558751;
    public static final int biz_words_activity_learning_setting = 2131558752;
    public static final int biz_words_activity_learning_setting_for_tp = 2131558753;
    public static final int biz_words_activity_learning_setting_v2 = 2131558754;
    public static final int biz_words_activity_math_mistake_note_record = 2131558755;
    public static final int biz_words_activity_my_learning_profile = 2131558756;
    public static final int biz_words_activity_my_notes = 2131558757;
    public static final int biz_words_activity_my_notes_book = 2131558758;
    public static final int biz_words_activity_my_notes_v2 = 2131558759;
    public static final int biz_words_activity_my_owner_notes_detail = 2131558760;
    public static final int biz_words_activity_newbie_invite = 2131558761;
    public static final int biz_words_activity_newbie_invite_v2 = 2131558762;
    public static final int biz_words_activity_other_share_notes_detail = 2131558763;
    public static final int biz_words_activity_other_shared_note_book = 2131558764;
    public static final int biz_words_activity_pg_trial_receive = 2131558765;
    public static final int biz_words_activity_sentence_easy_review_v2 = 2131558766;
    public static final int biz_words_activity_vocab_detail = 2131558767;
    public static final int biz_words_activity_vocab_detail_v2 = 2131558768;
    public static final int biz_words_activity_vocab_detail_v3 = 2131558769;
    public static final int biz_words_activity_vocabulary_size_test = 2131558770;
    public static final int biz_words_activity_vocabulary_size_test_v2 = 2131558771;
    public static final int biz_words_activity_young_home = 2131558772;
    public static final int biz_words_add_share_note_book_dialog = 2131558773;
    public static final int biz_words_add_share_note_book_dialog_v2 = 2131558774;
    public static final int biz_words_all_note_item = 2131558775;
    /**
     * The sequence jumps here from 2131558775 to 2131558897, a gap of 122; a number falling in
     * such a gap matches none of the names in this class.
     */
    public static final int biz_words_copy_to_clipboard_dialog = 2131558897;
    public static final int biz_words_delete_note_book_dialog = 2131558898;
    public static final int biz_words_dialog_disable_young = 2131558899;
    public static final int biz_words_dialog_enter_young = 2131558900;
    public static final int biz_words_dialog_input_source = 2131558901;
    public static final int biz_words_dialog_learn_period = 2131558902;
    public static final int biz_words_dialog_note_forbidden = 2131558903;
    /**
     * 2131558904 is skipped between biz_words_dialog_note_forbidden at 2131558903 and this field,
     * so consecutive names are not guaranteed consecutive values even inside a run.
     */
    public static final int biz_words_dialog_sentence_review_comment = 2131558905;
    public static final int biz_words_empty_note_item = 2131558906;
    public static final int biz_words_fragment_math_mistake_camera = 2131558907;
    public static final int biz_words_fragment_math_mistake_cut = 2131558908;
    public static final int biz_words_home_banner_settings_dialog = 2131558909;
    public static final int biz_words_home_checkin_view = 2131558910;
    /**
     * This _new field at 2131558911 sits right after biz_words_home_checkin_view at 2131558910,
     * but nothing ties the two together; removing or renumbering one leaves the other unchanged.
     */
    public static final int biz_words_home_checkin_view_new = 2131558911;
    public static final int biz_words_item_applet_content = 2131558912;
    public static final int biz_words_item_film_easy_review = 2131558913;
    public static final int biz_words_item_film_easy_review_example = 2131558914;
    public static final int biz_words_item_foursix_sentence = 2131558915;
    public static final int biz_words_item_identity_new = 2131558916;
    public static final int biz_words_item_pdf_footer = 2131558917;
    public static final int biz_words_item_profile_from = 2131558918;
    public static final int biz_words_item_profile_from_card = 2131558919;
    public static final int biz_words_item_profile_role = 2131558920;
    public static final int biz_words_item_profile_role_card = 2131558921;
    public static final int biz_words_item_profile_role_new = 2131558922;
    public static final int biz_words_item_profile_sense = 2131558923;
    public static final int biz_words_item_profile_target_year = 2131558924;
    public static final int biz_words_item_profile_text = 2131558925;
    public static final int biz_words_item_profile_text_card = 2131558926;
    public static final int biz_words_item_profile_text_grade_card = 2131558927;
    public static final int biz_words_item_profile_text_grade_card_new = 2131558928;
    public static final int biz_words_item_profile_text_tag_card = 2131558929;
    public static final int biz_words_item_user_goal_v2 = 2131558930;
    public static final int biz_words_item_user_identity = 2131558931;
    public static final int biz_words_item_user_sub_goal_v2 = 2131558932;
    public static final int biz_words_item_vocab_size_test_answer = 2131558933;
    public static final int biz_words_item_vocab_size_test_answer_v2 = 2131558934;
    public static final int biz_words_layout_card_profile = 2131558935;
    public static final int biz_words_layout_chat_flow_layout = 2131558936;
    public static final int biz_words_layout_entrance_guide = 2131558937;
    /**
     * Another single skip: biz_words_layout_entrance_guide is 2131558937 and this field is
     * 2131558939, leaving 2131558938 unassigned in this class.
     */
    public static final int biz_words_layout_item_film_easy_review_content = 2131558939;
    public static final int biz_words_layout_item_film_easy_review_empty = 2131558940;
    public static final int biz_words_layout_item_film_easy_review_end = 2131558941;
    public static final int biz_words_layout_k12_mode_entry_content = 2131558942;
    public static final int biz_words_layout_loading_refresh_container = 2131558943;
    public static final int biz_words_layout_loading_refresh_loading_failure = 2131558944;
    public static final int biz_words_layout_market_dialog_desc = 2131558945;
    public static final int biz_words_layout_nav_notification = 2131558946;
    public static final int biz_words_layout_note_item = 2131558947;
    public static final int biz_words_layout_notebook_entry_content = 2131558948;
    public static final int biz_words_layout_notebook_entry_content_v2 = 2131558949;
    public static final int biz_words_layout_notebook_entry_loading = 2131558950;
    public static final int biz_words_layout_notebook_k12_entry_content = 2131558951;
    public static final int biz_words_layout_overlay = 2131558952;
    public static final int biz_words_layout_pdf_page_item = 2131558953;
    public static final int biz_words_layout_pdf_preview = 2131558954;
    public static final int biz_words_layout_pg_mode_entry_content = 2131558955;
    public static final int biz_words_layout_pg_mode_entry_content_v2 = 2131558956;
    public static final int biz_words_layout_second_round_review_popup = 2131558957;
    public static final int biz_words_layout_task_amount_hint_popup = 2131558958;
    public static final int biz_words_layout_total_review_progress = 2131558959;
    public static final int biz_words_layout_words_entry_choose_book = 2131558960;
    public static final int biz_words_layout_words_entry_choose_book_k12 = 2131558961;
    public static final int biz_words_layout_words_entry_choose_book_k12_normal = 2131558962;
    public static final int biz_words_layout_words_entry_choose_book_new = 2131558963;
    public static final int biz_words_layout_words_entry_choose_book_v2 = 2131558964;
    public static final int biz_words_layout_words_entry_content = 2131558965;
    public static final int biz_words_layout_words_entry_content_new = 2131558966;
    public static final int biz_words_layout_words_entry_retry = 2131558967;
    public static final int biz_words_layout_words_entry_retry_k12 = 2131558968;
    public static final int biz_words_layout_words_entry_retry_k12_normal = 2131558969;
    public static final int biz_words_layout_words_entry_retry_new = 2131558970;
    public static final int biz_words_layout_words_entry_retry_v2 = 2131558971;
    /**
     * A gap of 91 follows the entry at 2131558971; from here the values continue at 2131559062 and
     * run without a break to 2131559072 across the next 11 fields.
     */
    public static final int biz_words_lp_books_v2 = 2131559062;
    public static final int biz_words_my_create_note_item = 2131559063;
    public static final int biz_words_my_create_note_item_inner = 2131559064;
    public static final int biz_words_my_favorite_note_item = 2131559065;
    public static final int biz_words_my_favorite_note_item_inner = 2131559066;
    public static final int biz_words_my_owner_note_book_item = 2131559067;
    public static final int biz_words_note_book_item = 2131559068;
    public static final int biz_words_note_type_item = 2131559069;
    public static final int biz_words_other_share_note_item = 2131559070;
    public static final int biz_words_other_share_note_item_inner = 2131559071;
    public static final int biz_words_pdf_preview_activity = 2131559072;
    public static final int biz_words_share_note_book_item = 2131559078;
    /**
     * Two gaps meet around this field: 2131559072 to 2131559078 on the two lines above, then
     * 2131559078 to 2131559184 here, a jump of 106.
     */
    public static final int biz_words_study_profile_migrate_guide = 2131559184;
    public static final int biz_words_study_profile_response = 2131559185;
    public static final int biz_words_study_profile_role = 2131559186;
    public static final int biz_words_study_profile_text_question = 2131559187;
    public static final int biz_words_study_profile_welcome = 2131559188;
    public static final int biz_words_study_profile_welcome_v2 = 2131559189;
    /**
     * The largest jump in the class lands on this field, from 2131559189 to 2131559323, a
     * difference of 134, followed by another of 13 to 2131559336 on the next line.
     */
    public static final int biz_words_test_view_confirm_dialog_v2 = 2131559323;
    public static final int biz_words_view_applet_advert = 2131559336;
    public static final int biz_words_view_applet_trial = 2131559337;
    public static final int biz_words_view_book_learning_setting = 2131559338;
    public static final int biz_words_view_container_words_item = 2131559339;
    public static final int biz_words_view_flash_entry = 2131559340;
    public static final int biz_words_view_flash_entry_pg = 2131559341;
    public static final int biz_words_view_k12_mode_checkin = 2131559342;
    public static final int biz_words_view_k12_mode_entry = 2131559343;
    public static final int biz_words_view_learn_more_group_dialog = 2131559344;
    public static final int biz_words_view_learn_more_group_question_tip = 2131559345;
    public static final int biz_words_view_learning_profile_other_skills_v2 = 2131559346;
    public static final int biz_words_view_learning_profile_select_target_year = 2131559347;
    public static final int biz_words_view_lp_often_item_tag_v2 = 2131559348;
    public static final int biz_words_view_lp_recommend_tags_v2 = 2131559349;
    public static final int biz_words_view_manual_af_camera_preview = 2131559350;
    public static final int biz_words_view_my_create_note_menu = 2131559351;
    public static final int biz_words_view_note_collection_menu = 2131559352;
    public static final int biz_words_view_note_list = 2131559353;
    public static final int biz_words_view_note_original_menu = 2131559354;
    public static final int biz_words_view_note_report = 2131559355;
    public static final int biz_words_view_notebook_entry = 2131559356;
    public static final int biz_words_view_notebook_entry_k12 = 2131559357;
    public static final int biz_words_view_notebook_entry_pg = 2131559358;
    public static final int biz_words_view_pg_mode_checkin = 2131559359;
    public static final int biz_words_view_pg_mode_checkin_v2 = 2131559360;
    public static final int biz_words_view_pg_mode_entry = 2131559361;
    public static final int biz_words_view_pg_mode_entry_v2 = 2131559362;
    public static final int biz_words_view_recycler_picker_item = 2131559363;
    /**
     * The _1 suffix is part of the name as it stands; this field at 2131559364 is distinct from
     * the one above at 2131559363, and code choosing between them must name each one explicitly.
     */
    public static final int biz_words_view_recycler_picker_item_1 = 2131559364;
    public static final int biz_words_view_report_analysis = 2131559365;
    public static final int biz_words_view_report_identity = 2131559366;
    public static final int biz_words_view_report_vocab = 2131559367;
    public static final int biz_words_view_select_goal = 2131559368;
    public static final int biz_words_view_select_goal_v2 = 2131559369;
    public static final int biz_words_view_select_identity_v2 = 2131559370;
    public static final int biz_words_view_sense_entry = 2131559371;
    public static final int biz_words_view_user_profile_bar = 2131559372;
    public static final int biz_words_view_user_profile_date_selector = 2131559373;
    public static final int biz_words_view_user_profile_goal_detail = 2131559374;
    public static final int biz_words_view_vocab_detail_favorite_add = 2131559375;
    public static final int biz_words_view_vocab_detail_favorite_add_v2 = 2131559376;
    public static final int biz_words_view_vocab_size_test_error = 2131559377;
    public static final int biz_words_view_vocab_size_test_listen = 2131559378;
    public static final int biz_words_view_vocab_size_test_listen_v2 = 2131559379;
    public static final int biz_words_view_vocab_size_test_read = 2131559380;
    public static final int biz_words_view_vocab_size_test_read_v2 = 2131559381;
    public static final int biz_words_view_word_and_ipa = 2131559382;
    public static final int biz_words_view_words_entry = 2131559383;
    public static final int biz_words_view_words_entry_new = 2131559384;
    public static final int biz_words_view_words_entry_upload = 2131559385;
    public static final int biz_words_view_words_entry_upload_new = 2131559386;
    /**
     * After the contiguous block ending at 2131559386 the values resume at 2131559422, a gap of
     * 36, then skip again to 2131559428, and the last four fields run from 2131559428 to
     * 2131559431.
     */
    public static final int biz_words_widget_default_dict = 2131559422;
    public static final int biz_words_widget_simple_vocab = 2131559428;
    public static final int biz_words_widget_synonym = 2131559429;
    public static final int biz_words_widget_vocab = 2131559430;
    /**
     * Highest value in the class; every constant here falls between 2131558741 and 2131559431,
     * below 2131623947 where the menu constants begin, so values from the two holders never
     * coincide.
     */
    public static final int biz_words_wordbook_tag_item_v2 = 2131559431;

    /**
     * Empty and private: as the only constructor it suppresses the implicit public one, so no
     * other class can create an instance.
     */
    private WordsLayoutIds() {
    }
}
