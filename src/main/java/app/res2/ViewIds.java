/*
 * Holds 1196 named int constants and nothing else: no code in the class reads, combines or checks
 * them, so every use is a reference by name from elsewhere. Fields with an inline literal are
 * constant variables, and the compiler copies them into each class that uses them. Fields declared
 * without a value are blank finals that the static block at the end fills in, and callers read
 * them from this class at run time. The first declared value is 2131361793 and the last is
 * 2131366868, with gaps in between, so a caller should pick a field by name and never compute one
 * id from another.
 */
package app.res2;

/**
 * A class containing IDs for Android views.
 */
public final class ViewIds {

  /**
   * Private and never called inside the class, so no ViewIds object can be created. Together with
   * final on the class, this leaves the static fields, read as ViewIds.NAME, as the only usable
   * members.
   */
  private ViewIds() {}

  /**
   * The initializer is a literal, so BOTTOM_END is a constant variable. A caller that writes id ==
   * ViewIds.BOTTOM_END is compiled to compare against 2131361793 directly, and that read does not
   * initialize ViewIds. A changed number here therefore reaches already compiled callers only
   * after they are rebuilt, so edit any inline value here only together with a full recompile.
   */
  public static final int BOTTOM_END = 2131361793;

  public static final int BOTTOM_START = 2131361794;

  public static final int NO_DEBUG = 2131361798;

  /**
   * SHOW_ALL, SHOW_PATH and SHOW_PROGRESS hold 2131361802, 2131361803 and 2131361804. No field
   * here holds 2131361799, 2131361800 or 2131361801. Stepping up by 1 from NO_DEBUG at 2131361798
   * lands on 2131361799, which matches nothing in this class, so adjacent names do not mean
   * adjacent numbers.
   */
  public static final int SHOW_ALL = 2131361802;

  public static final int SHOW_PATH = 2131361803;

  public static final int SHOW_PROGRESS = 2131361804;

  /**
   * SlideModeBoth, SlideModeBottom, SlideModeNone and SlideModeTop are inline with the distinct
   * values 2131361806 to 2131361809, so one switch can list all four as case labels. If two of
   * them were ever given the same literal, such a switch would stop compiling with a duplicate
   * case label, so a collision among inline ids shows up at build time.
   */
  public static final int SlideModeBoth = 2131361806;

  public static final int SlideModeBottom = 2131361807;

  public static final int SlideModeNone = 2131361808;

  public static final int SlideModeTop = 2131361809;

  /**
   * TOP_END is 2131361810, right after SlideModeTop, and TOP_START follows at 2131361811. The
   * uppercase and mixed-case names are declared before the lowercase ones, and the numbers keep
   * rising across that boundary, going on with accelerate at 2131361814.
   */
  public static final int TOP_END = 2131361810;

  public static final int TOP_START = 2131361811;

  public static final int accelerate = 2131361814;

  /**
   * accessibility_action_clickable_span is 2131361816, and the custom action series starts right
   * above it at 2131361817. No field in this class holds 2131361815.
   */
  public static final int accessibility_action_clickable_span = 2131361816;

  /**
   * The 32 accessibility_custom_action fields fill the consecutive values 2131361817 to
   * 2131361848, ordered by their names as text, not by the number in the suffix. _0 is 2131361817,
   * _1 is 2131361818 and _10 is 2131361819. Adding an index to the _0 value is therefore wrong for
   * any index above 1: 2131361817 + 2 gives 2131361819, which is _10, not _2.
   */
  public static final int accessibility_custom_action_0 = 2131361817;

  public static final int accessibility_custom_action_1 = 2131361818;

  /**
   * _10 to _19 fill the ten values 2131361819 to 2131361828. All ten two-digit names that begin
   * with 1 sit between _1 and _2, which pushes _2 to 2131361829, eleven above _1.
   */
  public static final int accessibility_custom_action_10 = 2131361819;

  public static final int accessibility_custom_action_11 = 2131361820;

  public static final int accessibility_custom_action_12 = 2131361821;

  public static final int accessibility_custom_action_13 = 2131361822;

  public static final int accessibility_custom_action_14 = 2131361823;

  public static final int accessibility_custom_action_15 = 2131361824;

  public static final int accessibility_custom_action_16 = 2131361825;

  public static final int accessibility_custom_action_17 = 2131361826;

  public static final int accessibility_custom_action_18 = 2131361827;

  public static final int accessibility_custom_action_19 = 2131361828;

  public static final int accessibility_custom_action_2 = 2131361829;

  public static final int accessibility_custom_action_20 = 2131361830;

  public static final int accessibility_custom_action_21 = 2131361831;

  public static final int accessibility_custom_action_22 = 2131361832;

  public static final int accessibility_custom_action_23 = 2131361833;

  public static final int accessibility_custom_action_24 = 2131361834;

  public static final int accessibility_custom_action_25 = 2131361835;

  public static final int accessibility_custom_action_26 = 2131361836;

  public static final int accessibility_custom_action_27 = 2131361837;

  public static final int accessibility_custom_action_28 = 2131361838;

  public static final int accessibility_custom_action_29 = 2131361839;

  /**
   * _3 is 2131361840. _30 and _31 follow at 2131361841 and 2131361842, and only then do _4 to _9
   * take 2131361843 to 2131361848.
   */
  public static final int accessibility_custom_action_3 = 2131361840;

  public static final int accessibility_custom_action_30 = 2131361841;

  public static final int accessibility_custom_action_31 = 2131361842;

  public static final int accessibility_custom_action_4 = 2131361843;

  public static final int accessibility_custom_action_5 = 2131361844;

  public static final int accessibility_custom_action_6 = 2131361845;

  public static final int accessibility_custom_action_7 = 2131361846;

  public static final int accessibility_custom_action_8 = 2131361847;

  /**
   * _9 holds the highest value of the series, 2131361848, even though _31 has the highest suffix.
   * A numeric range test for these ids therefore runs from the _0 value to the _9 value,
   * 2131361817 to 2131361848 inclusive. account_balance at 2131361849 is the first value outside
   * it.
   */
  public static final int accessibility_custom_action_9 = 2131361848;

  public static final int account_balance = 2131361849;

  /**
   * action0, actionDown, actionDownUp and actionUp are four separate constants at 2131361850 to
   * 2131361853. actionDownUp is not formed from actionDown and actionUp; its value is just the
   * next number.
   */
  public static final int action0 = 2131361850;

  public static final int actionDown = 2131361851;

  public static final int actionDownUp = 2131361852;

  public static final int actionUp = 2131361853;

  /**
   * action_bar is the first blank final: it is declared without a value and set to 2131361854 in
   * the static block. A caller that reads it compiles to a field read, and the first such read
   * initializes ViewIds, which runs the static block once. Its value still fits in sequence
   * between actionUp at 2131361853 and action_bar_activity_content at 2131361855.
   */
  public static final int action_bar;

  public static final int action_bar_activity_content = 2131361855;

  public static final int action_bar_container = 2131361856;

  public static final int action_bar_root = 2131361857;

  public static final int action_bar_spinner = 2131361859;

  public static final int action_bar_subtitle = 2131361860;

  public static final int action_bar_title = 2131361861;

  public static final int action_container = 2131361864;

  public static final int action_context_bar = 2131361865;

  public static final int action_divider = 2131361866;

  public static final int action_empty_btn = 2131361867;

  public static final int action_image = 2131361868;

  public static final int action_menu_divider = 2131361869;

  public static final int action_menu_presenter = 2131361870;

  public static final int action_mode_bar = 2131361871;

  public static final int action_mode_bar_stub = 2131361872;

  public static final int action_mode_close_button = 2131361873;

  public static final int action_text = 2131361874;

  public static final int action_up_btn = 2131361875;

  public static final int actions = 2131361877;

  public static final int activity_chooser_view_content = 2131361878;

  public static final int add = 2131361881;

  public static final int add_more_photo = 2131361882;

  public static final int add_photo = 2131361883;

  public static final int added_container = 2131361885;

  public static final int alertTitle = 2131361889;

  public static final int aligned = 2131361892;

  public static final int all = 2131361893;

  public static final int allStates = 2131361894;

  public static final int always = 2131361896;

  /**
   * analysis_card and analysis_container are blank finals, so neither may appear where Java
   * demands a constant expression: a case label, an annotation element value, or the initializer
   * of another constant variable. Each of those uses fails to compile with them. anchor, two lines
   * below and set inline, works in all three places.
   */
  public static final int analysis_card;

  public static final int analysis_container;

  public static final int anchor = 2131361904;

  public static final int androidx_compose_ui_view_composition_context = 2131361905;

  public static final int animateToEnd = 2131361928;

  public static final int animateToStart = 2131361929;

  /**
   * answer_box is set to 2131361943 in the static block. Its inline neighbours, animateToStart at
   * 2131361929 and antiClockwise at 2131361949, bracket that number, so the blank field's value
   * lies inside the same rising sequence as the inline ones.
   */
  public static final int answer_box;

  public static final int antiClockwise = 2131361949;

  public static final int anticipate = 2131361950;

  public static final int api_base_url = 2131361952;

  public static final int apiv3_base_url = 2131361953;

  public static final int app_router_news = 2131361955;

  public static final int app_router_reading = 2131361956;

  public static final int applet_setting_switch = 2131361958;

  public static final int applet_setting_switch_container = 2131361959;

  public static final int arc = 2131361962;

  public static final int asConfigured = 2131361968;

  public static final int async = 2131361970;

  /**
   * audio_bar, audio_btn, audio_button and audio_content are blank finals valued 2131361972,
   * 2131361973, 2131361975 and 2131361976, while audio_row below is inline at 2131361980. Turning
   * a blank field into an inline one, or the reverse, keeps the number a caller sees. On the next
   * compile it changes that caller's bytecode from a field read to a literal, or back.
   */
  public static final int audio_bar;

  public static final int audio_btn;

  public static final int audio_button;

  public static final int audio_content;

  public static final int audio_row = 2131361980;

  public static final int auto = 2131361985;

  public static final int autoComplete = 2131361986;

  public static final int autoCompleteToEnd = 2131361987;

  public static final int autoCompleteToStart = 2131361988;

  public static final int automatic = 2131361989;

  public static final int back = 2131361995;

  public static final int banner = 2131362004;

  public static final int barrier = 2131362016;

  public static final int baseline = 2131362017;

  public static final int beginning = 2131362020;

  public static final int bestChoice = 2131362021;

  public static final int bgImage = 2131362023;

  public static final int bgVideo = 2131362024;

  /**
   * The seven biz_comment fields fill 2131362046 to 2131362052 with no gap, and the biz_graffiti
   * fields start at 2131362056. Each is an independent literal, so changing one leaves its
   * neighbours untouched.
   */
  public static final int biz_comment_container = 2131362046;

  public static final int biz_comment_container_etc = 2131362047;

  public static final int biz_comment_content_container = 2131362048;

  public static final int biz_comment_edit_text = 2131362049;

  public static final int biz_comment_iv_send = 2131362050;

  public static final int biz_comment_send_loading = 2131362051;

  public static final int biz_comment_view_bg = 2131362052;

  public static final int biz_graffiti_bottom = 2131362056;

  public static final int biz_graffiti_canvas = 2131362057;

  public static final int biz_graffiti_clear = 2131362058;

  public static final int biz_graffiti_next = 2131362059;

  public static final int biz_layout_word_container = 2131362088;

  public static final int biz_notification_content = 2131362090;

  public static final int biz_notification_list = 2131362091;

  public static final int biz_panel_layout_container = 2131362092;

  public static final int biz_panel_layout_content = 2131362093;

  public static final int biz_panel_layout_forget = 2131362094;

  public static final int biz_panel_text_add = 2131362095;

  public static final int biz_panel_text_app = 2131362096;

  public static final int biz_panel_view_divider = 2131362097;

  public static final int biz_panel_view_drag = 2131362098;

  public static final int biz_panel_view_img = 2131362099;

  public static final int biz_panel_view_top = 2131362100;

  public static final int biz_sharing_actionbar_item_share = 2131362128;

  public static final int biz_webview_snapshot_webview = 2131362129;

  public static final int blank_refresh_container = 2131362184;

  public static final int blind_tips;

  public static final int blocking = 2131362186;

  /**
   * bottom, at 2131362213, is a different field from BOTTOM_END and BOTTOM_START. Java identifiers
   * are case-sensitive, so a caller that mixes up the cases compiles and silently gets the other
   * number.
   */
  public static final int bottom = 2131362213;

  public static final int bounce = 2131362222;

  /**
   * btn_add (2131362231) and btn_agree (2131362232) are inline, so a switch over a clicked id may
   * use them as case labels. btn_audio and btn_back, right after them, are blank finals. Naming
   * them in a case label is a compile error, so such code must test those two with if and ==
   * instead.
   */
  public static final int btn_add = 2131362231;

  public static final int btn_agree = 2131362232;

  /**
   * From btn_audio down to btn_word_audio, blank and inline fields alternate with no pattern in
   * the names: btn_blank_refresh, btn_container and btn_copy_result are inline, while
   * btn_caption_toggle, btn_checkin and btn_close are blank. Check each field's own line, not its
   * btn_ prefix, before using it as a constant expression.
   */
  public static final int btn_audio;

  public static final int btn_back;

  public static final int btn_blank_refresh = 2131362240;

  public static final int btn_caption_toggle;

  public static final int btn_checkin;

  public static final int btn_close;

  public static final int btn_container = 2131362251;

  public static final int btn_copy_result = 2131362255;

  public static final int btn_detail = 2131362266;

  public static final int btn_done;

  public static final int btn_exit = 2131362273;

  public static final int btn_fullscreen;

  public static final int btn_got_it;

  public static final int btn_next;

  public static final int btn_next_wrapper;

  public static final int btn_not_understand;

  public static final int btn_other_login = 2131362306;

  public static final int btn_password_login = 2131362308;

  public static final int btn_permission_confirm = 2131362309;

  public static final int btn_play;

  public static final int btn_play_pause;

  public static final int btn_play_wrapper;

  public static final int btn_qq_login = 2131362317;

  public static final int btn_quit_app = 2131362318;

  public static final int btn_rate;

  public static final int btn_record;

  public static final int btn_refuse = 2131362322;

  public static final int btn_replay;

  public static final int btn_retry;

  public static final int btn_review = 2131362328;

  public static final int btn_send_sms_code = 2131362335;

  public static final int btn_sentence_audio;

  public static final int btn_show_again = 2131362338;

  public static final int btn_skip_blind;

  public static final int btn_sms_login = 2131362344;

  public static final int btn_sound = 2131362346;

  public static final int btn_sound_in_word = 2131362347;

  public static final int btn_sound_in_word_container = 2131362348;

  public static final int btn_start_detect = 2131362359;

  public static final int btn_submit;

  public static final int btn_subtitle;

  /**
   * btn_tip, btn_tip_light and btn_tips are three separate blank finals at 2131362369, 2131362370
   * and 2131362371. A singular or plural spelling selects a different number, and all three
   * compile, so a wrong spelling in a caller is not caught.
   */
  public static final int btn_tip;

  public static final int btn_tip_light;

  public static final int btn_tips;

  public static final int btn_train;

  public static final int btn_txc = 2131362380;

  public static final int btn_understand;

  public static final int btn_word_audio;

  public static final int bubble_container;

  public static final int buttonPanel = 2131362387;

  public static final int callMeasure = 2131362395;

  public static final int cancel = 2131362396;

  public static final int cancel_action = 2131362397;

  public static final int cancel_button = 2131362399;

  public static final int caption_container;

  public static final int card_body;

  public static final int card_container = 2131362403;

  public static final int card_keys;

  public static final int card_translation = 2131362407;

  public static final int cards_container;

  public static final int carryVelocity = 2131362410;

  public static final int cb_protocol = 2131362416;

  public static final int cb_protocol_1 = 2131362417;

  public static final int cb_protocol_2 = 2131362418;

  public static final int cellular_assist_setting_container = 2131362420;

  public static final int cellular_assist_switch = 2131362421;

  public static final int center = 2131362422;

  public static final int centerCrop = 2131362423;

  public static final int centerInside = 2131362424;

  public static final int center_vertical = 2131362427;

  public static final int chain = 2131362429;

  public static final int chain2 = 2131362430;

  public static final int challenge_card;

  public static final int challenge_level;

  public static final int chanel_text = 2131362434;

  public static final int change_coins = 2131362435;

  public static final int channel_img = 2131362436;

  public static final int channel_list = 2131362437;

  public static final int check_collins = 2131362446;

  public static final int checkbox = 2131362449;

  public static final int checked = 2131362450;

  public static final int checkin = 2131362451;

  public static final int chip = 2131362478;

  public static final int chip1 = 2131362479;

  public static final int chip2 = 2131362480;

  public static final int chip3 = 2131362481;

  public static final int chip_group = 2131362483;

  public static final int choices_container;

  public static final int choices_text_container;

  public static final int chronometer = 2131362501;

  public static final int circle = 2131362502;

  public static final int circle_center = 2131362503;

  public static final int clean_cache_container = 2131362514;

  public static final int clear_text = 2131362517;

  public static final int clockwise = 2131362521;

  public static final int close = 2131362522;

  public static final int close_feedback_bottom_tip = 2131362524;

  public static final int closest = 2131362525;

  public static final int cn_definition = 2131362528;

  public static final int cn_definition_container = 2131362529;

  /**
   * The cn_en_definition fields and the en_definition fields further down are not a fixed distance
   * apart. cn_en_definition_checked is 2131362530 and en_definition_checked is 2131362968, a gap
   * of 438. cn_definition is 2131362528 and en_definition is 2131362967, a gap of 439. No single
   * offset turns one family into the other.
   */
  public static final int cn_en_definition_checked = 2131362530;

  public static final int cn_en_definition_container = 2131362531;

  public static final int cn_en_definition_label = 2131362532;

  public static final int coins = 2131362534;

  public static final int coins_detail = 2131362535;

  public static final int coins_home_count = 2131362536;

  public static final int collapseActionView = 2131362537;

  public static final int collins_arrow = 2131362539;

  public static final int collins_cn_definition_top = 2131362540;

  /**
   * collins_definition_container is 2131362550, and colloins_definition_container further down is
   * 2131362557. Both names compile, so writing one spelling where the other was meant gives a
   * different number with no error.
   */
  public static final int collins_definition_container = 2131362550;

  public static final int collins_definition_top = 2131362551;

  public static final int collins_sign_container = 2131362553;

  public static final int collins_status = 2131362554;

  public static final int colloins_definition_container = 2131362557;

  public static final int common_panel_container = 2131362567;

  public static final int compose_view_saveable_id_tag = 2131362571;

  public static final int compress = 2131362572;

  /**
   * The nine conch_tab fields are blank finals. The static block gives them the consecutive
   * numbers 2131362573 to 2131362581, which fit exactly between inline compress at 2131362572 and
   * confirm at 2131362582.
   */
  public static final int conch_tab_bar;

  public static final int conch_tab_container;

  public static final int conch_tab_home_icon;

  public static final int conch_tab_home_label;

  public static final int conch_tab_item_home;

  public static final int conch_tab_item_skill;

  public static final int conch_tab_skill_icon;

  public static final int conch_tab_skill_label;

  public static final int conch_tab_skill_red_dot;

  public static final int confirm = 2131362582;

  public static final int confirm_button = 2131362583;

  public static final int confirm_dialog_root = 2131362587;

  public static final int constraint = 2131362588;

  public static final int container = 2131362590;

  public static final int container_confirm = 2131362621;

  public static final int container_image = 2131362658;

  public static final int container_image_frame = 2131362659;

  public static final int container_payment_alipay = 2131362705;

  public static final int container_payment_wechat = 2131362706;

  public static final int content = 2131362781;

  public static final int contentPanel = 2131362782;

  public static final int content_layout = 2131362786;

  public static final int content_rv = 2131362787;

  public static final int contiguous = 2131362791;

  public static final int continuousVelocity = 2131362792;

  public static final int coordinator = 2131362801;

  public static final int cos = 2131362806;

  public static final int countdown_mask;

  public static final int countdown_row;

  public static final int counterclockwise = 2131362820;

  public static final int cover_container;

  public static final int cur_time_zone = 2131362827;

  public static final int currentState = 2131362828;

  public static final int curve = 2131362830;

  public static final int custom = 2131362831;

  public static final int customPanel = 2131362832;

  public static final int custom_menu_container = 2131362834;

  public static final int cut = 2131362835;

  public static final int cview_loading_footer_progress = 2131362841;

  public static final int cview_loading_footer_reload_btn = 2131362842;

  public static final int cview_loading_footer_reload_no_network = 2131362843;

  public static final int cview_recycler_view = 2131362844;

  public static final int cview_swipe_refresh = 2131362845;

  public static final int dash_bottom;

  public static final int dash_top;

  public static final int date = 2131362852;

  public static final int date_picker_actions = 2131362853;

  public static final int debug_container = 2131362857;

  public static final int debug_webview_bridge_doc = 2131362858;

  public static final int debug_webview_entrance = 2131362859;

  public static final int debug_webview_log = 2131362860;

  public static final int debug_webview_protocols = 2131362861;

  public static final int decelerate = 2131362862;

  public static final int decelerateAndComplete = 2131362863;

  public static final int decor_content_parent = 2131362864;

  public static final int default_activity_button = 2131362866;

  public static final int definition = 2131362867;

  public static final int definition_cn_issue = 2131362870;

  public static final int definition_content = 2131362871;

  public static final int definition_en_issue = 2131362873;

  public static final int delete = 2131362876;

  public static final int deltaRelative = 2131362877;

  public static final int design_bottom_sheet = 2131362884;

  public static final int design_menu_item_action_area = 2131362885;

  public static final int design_menu_item_action_area_stub = 2131362886;

  public static final int design_menu_item_text = 2131362887;

  public static final int design_navigation_view = 2131362888;

  public static final int detect_recycler_view = 2131362892;

  public static final int dialog_button = 2131362894;

  public static final int disableHome = 2131362906;

  public static final int disjoint = 2131362912;

  /**
   * divider, divider_analysis_bottom and divider_explanations are blank finals, yet
   * divider_analysis_top among them is inline. Their values are still 2131362914, 2131362915,
   * 2131362916 and 2131362917 in turn. Whether a field is inline affects only how callers get the
   * number, never the number itself.
   */
  public static final int divider;

  public static final int divider_analysis_bottom;

  public static final int divider_analysis_top = 2131362916;

  public static final int divider_explanations;

  public static final int divider_terms;

  public static final int dot;

  /**
   * The eight drag fields hold 2131362931 to 2131362938 in spelling order: dragAnticlockwise,
   * dragClockwise, dragDown, dragEnd, dragLeft, dragRight, dragStart, dragUp. Pairs such as
   * dragLeft and dragRight are neighbours only by spelling; no code here relates one to another.
   */
  public static final int dragAnticlockwise = 2131362931;

  public static final int dragClockwise = 2131362932;

  public static final int dragDown = 2131362933;

  public static final int dragEnd = 2131362934;

  public static final int dragLeft = 2131362935;

  public static final int dragRight = 2131362936;

  public static final int dragStart = 2131362937;

  public static final int dragUp = 2131362938;

  public static final int dropdown_editable = 2131362941;

  public static final int dropdown_menu = 2131362942;

  public static final int dropdown_noneditable = 2131362943;

  public static final int easeIn = 2131362944;

  public static final int easeInOut = 2131362945;

  public static final int easeOut = 2131362946;

  public static final int east = 2131362947;

  public static final int edit_query = 2131362950;

  public static final int edittext_dropdown_editable = 2131362954;

  public static final int edittext_dropdown_noneditable = 2131362955;

  public static final int elastic = 2131362956;

  public static final int en_definition = 2131362967;

  public static final int en_definition_checked = 2131362968;

  public static final int en_definition_container = 2131362969;

  public static final int en_definition_label = 2131362970;

  public static final int en_definition_pos = 2131362971;

  public static final int end = 2131362975;

  public static final int endToStart = 2131362976;

  public static final int end_padder = 2131362977;

  public static final int enter = 2131362978;

  /**
   * env_group, env_local, env_production and env_staging are inline at 2131362995 to 2131362998,
   * so all four can be case labels in one switch. Nothing here marks any of them as a default.
   */
  public static final int env_group = 2131362995;

  public static final int env_local = 2131362996;

  public static final int env_production = 2131362997;

  public static final int env_staging = 2131362998;

  public static final int error_img = 2131363001;

  public static final int et_2fa = 2131363005;

  public static final int et_account = 2131363006;

  public static final int et_password = 2131363017;

  public static final int et_phone_number = 2131363019;

  public static final int et_sms_code = 2131363021;

  /**
   * The four et_teenager_pw fields hold 2131363022 to 2131363025, so for these four alone the
   * suffix n gives 2131363021 + n. Nothing in the class keeps that relation. Editing a single
   * literal would break code that depends on it, whereas code that lists the four fields by name
   * keeps working.
   */
  public static final int et_teenager_pw_1 = 2131363022;

  public static final int et_teenager_pw_2 = 2131363023;

  public static final int et_teenager_pw_3 = 2131363024;

  public static final int et_teenager_pw_4 = 2131363025;

  public static final int example_container = 2131363042;

  public static final int example_def = 2131363044;

  public static final int example_list_container = 2131363045;

  public static final int example_list_label = 2131363046;

  public static final int example_sentence = 2131363047;

  public static final int examples_container;

  public static final int exist = 2131363050;

  public static final int expand_activities_button = 2131363102;

  public static final int expanded_menu = 2131363105;

  public static final int explanations_phrases_container;

  public static final int explanations_words_container;

  public static final int fade = 2131363113;

  public static final int fill = 2131363115;

  public static final int fill_blank;

  public static final int filled = 2131363119;

  public static final int fit = 2131363127;

  public static final int fitCenter = 2131363128;

  public static final int fitEnd = 2131363129;

  public static final int fitStart = 2131363130;

  public static final int fitXY = 2131363132;

  public static final int fit_height = 2131363133;

  public static final int fit_width = 2131363134;

  public static final int fixed = 2131363136;

  public static final int flip = 2131363164;

  public static final int floating = 2131363165;

  public static final int floating_title;

  public static final int footer_bar;

  public static final int forever = 2131363170;

  public static final int forget = 2131363171;

  public static final int forget_container = 2131363172;

  public static final int form_container = 2131363173;

  public static final int fragment_container_view_tag = 2131363174;

  public static final int frost = 2131363178;

  public static final int fullscreen_header = 2131363179;

  public static final int ghost_view = 2131363180;

  public static final int ghost_view_holder = 2131363181;

  public static final int glide_custom_view_target_tag = 2131363183;

  public static final int glide_tag_id = 2131363184;

  public static final int global_react_debug_switch = 2131363185;

  public static final int go_to_graffiti_feedback = 2131363188;

  public static final int gone = 2131363197;

  public static final int group_divider = 2131363228;

  /**
   * Another thread that reads group_loading, or any other blank final, while ViewIds is still
   * being initialized waits under the JVM's class initialization lock until the static block has
   * finished. A normal read from outside therefore never sees the default 0. Only code running
   * inside the static block could, and that block reads no fields.
   */
  public static final int group_loading;

  public static final int group_scored;

  public static final int guideline = 2131363248;

  public static final int hardware = 2131363251;

  public static final int header = 2131363253;

  public static final int header_title = 2131363254;

  public static final int hide_in_inspector_tag = 2131363259;

  public static final int home = 2131363282;

  public static final int homeAsUp = 2131363283;

  public static final int home_inner;

  public static final int honorRequest = 2131363293;

  public static final int horizontal_only = 2131363297;

  public static final int http_confirm = 2131363304;

  public static final int http_debug_option_container = 2131363305;

  public static final int http_debug_switch = 2131363306;

  public static final int icon = 2131363308;

  public static final int icon_group = 2131363310;

  public static final int id_iv_audio = 2131363313;

  public static final int id_iv_succeed = 2131363314;

  public static final int id_layout_forget_container = 2131363315;

  public static final int id_layout_storage_container = 2131363318;

  public static final int id_layout_word = 2131363319;

  public static final int id_setting_divider = 2131363322;

  public static final int id_setting_switch = 2131363325;

  public static final int id_setting_tv_info = 2131363326;

  public static final int id_setting_tv_label = 2131363327;

  public static final int id_tv_already = 2131363330;

  public static final int id_tv_exist = 2131363331;

  public static final int id_tv_forget = 2131363332;

  public static final int id_tv_pron = 2131363333;

  public static final int id_tv_word = 2131363336;

  public static final int id_tv_word_add = 2131363337;

  public static final int id_tv_word_book = 2131363338;

  public static final int ifRoom = 2131363342;

  public static final int ignore = 2131363343;

  public static final int ignoreRequest = 2131363344;

  public static final int illegal = 2131363345;

  public static final int image = 2131363346;

  public static final int image_preview_container;

  public static final int image_preview_root;

  public static final int img_icon = 2131363360;

  public static final int img_indicator = 2131363361;

  public static final int img_word_check = 2131363367;

  public static final int immediateStop = 2131363368;

  public static final int included = 2131363369;

  public static final int indicator = 2131363371;

  public static final int indicator_container = 2131363372;

  public static final int indicator_wrapper = 2131363373;

  public static final int info = 2131363374;

  public static final int input_area = 2131363379;

  public static final int input_area_container = 2131363380;

  public static final int input_area_indicator = 2131363381;

  public static final int inspection_slot_table_set = 2131363382;

  public static final int invisible = 2131363384;

  public static final int inward = 2131363385;

  public static final int italic = 2131363387;

  public static final int item_material;

  public static final int item_purchase_dialog_label = 2131363401;

  public static final int item_purchase_dialog_price = 2131363402;

  public static final int item_purchase_dialog_status = 2131363403;

  public static final int item_purchase_dialog_warning = 2131363404;

  public static final int item_relisten;

  public static final int item_review_content = 2131363406;

  public static final int item_screenshot_setting = 2131363408;

  public static final int item_touch_helper_previous_elevation = 2131363409;

  /**
   * The iv_ fields mix both styles from here on. iv_analysis_status (2131363425) is blank and
   * iv_app_icon (2131363427) is inline. Likewise iv_coins_home_campaign_item_cover (2131363482) is
   * inline between the blank iv_challenge_new and iv_cover.
   */
  public static final int iv_analysis_status;

  public static final int iv_app_icon = 2131363427;

  public static final int iv_audio_playing;

  public static final int iv_audio_silence;

  public static final int iv_avatar;

  public static final int iv_bg;

  public static final int iv_challenge_badge;

  public static final int iv_challenge_icon;

  public static final int iv_challenge_new;

  public static final int iv_coins_home_campaign_item_cover = 2131363482;

  public static final int iv_cover;

  public static final int iv_done;

  public static final int iv_first_tip;

  public static final int iv_image;

  public static final int iv_image_preview;

  /**
   * iv_level_1 to iv_level_3 (2131363608 to 2131363610) share their suffixes with level_1 to
   * level_3 (2131364128 to 2131364130) and tv_level_1 to tv_level_3 (2131365943 to 2131365945).
   * The triples are unrelated literals: 520 separates iv_level_1 from level_1, and 1815 separates
   * level_1 from tv_level_1.
   */
  public static final int iv_level_1;

  public static final int iv_level_2;

  public static final int iv_level_3;

  public static final int iv_level_badge;

  public static final int iv_level_bg;

  public static final int iv_load_more;

  public static final int iv_load_more_tips;

  public static final int iv_loading;

  public static final int iv_logo = 2131363620;

  public static final int iv_material_lock;

  public static final int iv_node_icon;

  public static final int iv_other_login_bay = 2131363670;

  public static final int iv_other_login_weibo = 2131363671;

  public static final int iv_part_image;

  public static final int iv_part_logo;

  public static final int iv_permission_icon = 2131363679;

  public static final int iv_play;

  public static final int iv_play_icon;

  public static final int iv_playing;

  public static final int iv_refresh_icon = 2131363714;

  public static final int iv_relisten_lock;

  public static final int iv_result_icon;

  public static final int iv_secondary_image;

  public static final int iv_star;

  public static final int iv_status;

  public static final int iv_sun;

  public static final int iv_tips_caption;

  public static final int iv_tips_gif;

  public static final int iv_today_status;

  public static final int iv_video_cover;

  /**
   * iv_video_end, at 2131363851, is the only inline field among the three iv_video fields.
   * Changing its literal needs callers to be rebuilt. Changing iv_video_cover (2131363850) or
   * iv_video_placeholder (2131363852) in the static block reaches callers once this class alone is
   * recompiled.
   */
  public static final int iv_video_end = 2131363851;

  public static final int iv_video_placeholder;

  public static final int iv_word;

  public static final int jumpToEnd = 2131363871;

  public static final int jumpToStart = 2131363872;

  public static final int key_sentences_container;

  public static final int key_terms_container;

  public static final int key_words_container;

  public static final int key_words_section;

  public static final int labeled = 2131363883;

  public static final int layout = 2131363890;

  /**
   * The six layout_coins_home fields fill 2131363916 to 2131363921 with no gap, and all are
   * inline. layout_container follows at 2131363925, so any code that loops over this group has to
   * stop at layout_coins_home_charge_wechat's value.
   */
  public static final int layout_coins_home_campaign_item_coin = 2131363916;

  public static final int layout_coins_home_campaign_item_rmb = 2131363917;

  public static final int layout_coins_home_campaign_row_items = 2131363918;

  public static final int layout_coins_home_charge_checkin = 2131363919;

  public static final int layout_coins_home_charge_plan = 2131363920;

  public static final int layout_coins_home_charge_wechat = 2131363921;

  public static final int layout_container = 2131363925;

  public static final int layout_indicator_loading = 2131363980;

  public static final int layout_login_password_root = 2131363999;

  public static final int layout_login_sms_root = 2131364000;

  public static final int layout_normal = 2131364013;

  public static final int layout_refused = 2131364034;

  public static final int layout_teenager_lock_header_pw = 2131364068;

  public static final int layout_teenager_lock_header_unlock = 2131364069;

  public static final int layout_tip = 2131364073;

  public static final int layout_wechat_container = 2131364097;

  /**
   * The eleven learning_settings fields fill 2131364109 to 2131364119 with no gap, all inline.
   * left follows at 2131364121, leaving 2131364120 unused here.
   */
  public static final int learning_settings_applets_container = 2131364109;

  public static final int learning_settings_applets_empty_container = 2131364110;

  public static final int learning_settings_label = 2131364111;

  public static final int learning_settings_learn_more = 2131364112;

  public static final int learning_settings_no_words_market_disc = 2131364113;

  public static final int learning_settings_no_words_market_header = 2131364114;

  public static final int learning_settings_state = 2131364115;

  public static final int learning_settings_top_container = 2131364116;

  public static final int learning_settings_top_label = 2131364117;

  public static final int learning_settings_top_second_container = 2131364118;

  public static final int learning_settings_top_second_label = 2131364119;

  public static final int left = 2131364121;

  public static final int leftToRight = 2131364122;

  public static final int left_slot;

  public static final int level_1;

  public static final int level_2;

  public static final int level_3;

  public static final int level_stars;

  public static final int line = 2131364133;

  public static final int line1 = 2131364134;

  public static final int line3 = 2131364135;

  public static final int linear = 2131364147;

  public static final int listMode = 2131364151;

  public static final int list_item = 2131364152;

  public static final int ll_example = 2131364217;

  public static final int ll_home_courses;

  public static final int ll_permission_content = 2131364277;

  public static final int ll_source = 2131364322;

  public static final int load_more_container;

  public static final int loading_footer_progress = 2131364360;

  public static final int loading_footer_reload = 2131364361;

  public static final int loading_footer_reload_btn = 2131364362;

  public static final int loading_footer_reload_content = 2131364363;

  public static final int loading_footer_reload_no_network = 2131364364;

  public static final int loading_img = 2131364365;

  public static final int loading_progress;

  public static final int login_container = 2131364369;

  public static final int lottie_layer_name = 2131364375;

  public static final int masked = 2131364398;

  public static final int match_constraint = 2131364399;

  public static final int match_parent = 2131364400;

  public static final int material_clock_display = 2131364401;

  public static final int material_clock_face = 2131364402;

  public static final int material_clock_hand = 2131364403;

  public static final int material_clock_period_am_button = 2131364404;

  public static final int material_clock_period_pm_button = 2131364405;

  public static final int material_clock_period_toggle = 2131364406;

  public static final int material_hour_text_input = 2131364407;

  public static final int material_hour_tv = 2131364408;

  public static final int material_label = 2131364409;

  public static final int material_minute_text_input = 2131364410;

  public static final int material_minute_tv = 2131364411;

  public static final int material_textinput_timepicker = 2131364412;

  public static final int material_timepicker_cancel_button = 2131364413;

  public static final int material_timepicker_container = 2131364414;

  public static final int material_timepicker_edit_text = 2131364415;

  public static final int material_timepicker_mode_button = 2131364416;

  public static final int material_timepicker_ok_button = 2131364417;

  public static final int material_timepicker_view = 2131364418;

  public static final int material_value_index = 2131364419;

  public static final int matrix = 2131364420;

  public static final int media_actions = 2131364422;

  public static final int menu_label = 2131364431;

  public static final int message = 2131364442;

  public static final int middle = 2131364446;

  public static final int mini = 2131364448;

  public static final int minor = 2131364449;

  public static final int modify = 2131364456;

  public static final int money = 2131364457;

  public static final int month_grid = 2131364458;

  public static final int month_navigation_bar = 2131364459;

  public static final int month_navigation_fragment_toggle = 2131364460;

  public static final int month_navigation_next = 2131364461;

  public static final int month_navigation_previous = 2131364462;

  public static final int month_title = 2131364463;

  public static final int more = 2131364464;

  public static final int motion_base = 2131364465;

  public static final int msg = 2131364466;

  public static final int mtrl_anchor_parent = 2131364472;

  /**
   * The eight mtrl_calendar fields hold 2131364473 to 2131364480, from
   * mtrl_calendar_day_selector_frame to mtrl_calendar_year_selector_frame, in spelling order, with
   * mtrl_card_checked_layer_id right after at 2131364481.
   */
  public static final int mtrl_calendar_day_selector_frame = 2131364473;

  public static final int mtrl_calendar_days_of_week = 2131364474;

  public static final int mtrl_calendar_frame = 2131364475;

  public static final int mtrl_calendar_main_pane = 2131364476;

  public static final int mtrl_calendar_months = 2131364477;

  public static final int mtrl_calendar_selection_frame = 2131364478;

  public static final int mtrl_calendar_text_input_frame = 2131364479;

  public static final int mtrl_calendar_year_selector_frame = 2131364480;

  public static final int mtrl_card_checked_layer_id = 2131364481;

  public static final int mtrl_child_content_container = 2131364482;

  public static final int mtrl_internal_children_alpha_tag = 2131364483;

  public static final int mtrl_motion_snapshot_view = 2131364484;

  public static final int mtrl_picker_fullscreen = 2131364485;

  public static final int mtrl_picker_header = 2131364486;

  public static final int mtrl_picker_header_selection_text = 2131364487;

  public static final int mtrl_picker_header_title_and_selection = 2131364488;

  public static final int mtrl_picker_header_toggle = 2131364489;

  public static final int mtrl_picker_text_input_date = 2131364490;

  public static final int mtrl_picker_text_input_range_end = 2131364491;

  public static final int mtrl_picker_text_input_range_start = 2131364492;

  public static final int mtrl_picker_title_text = 2131364493;

  public static final int mtrl_view_tag_bottom_padding = 2131364494;

  public static final int multiply = 2131364495;

  public static final int nav_bar;

  public static final int navigation_bar_item_active_indicator_view = 2131364498;

  public static final int navigation_bar_item_icon_container = 2131364499;

  public static final int navigation_bar_item_icon_view = 2131364500;

  public static final int navigation_bar_item_labels_group = 2131364501;

  public static final int navigation_bar_item_large_label_view = 2131364502;

  public static final int navigation_bar_item_small_label_view = 2131364503;

  public static final int navigation_header_container = 2131364504;

  public static final int network_detect_domain = 2131364507;

  public static final int network_detect_result = 2131364508;

  public static final int never = 2131364509;

  public static final int neverCompleteToEnd = 2131364510;

  public static final int neverCompleteToStart = 2131364511;

  public static final int new_user = 2131364515;

  public static final int next_audio_bar;

  public static final int next_bar;

  public static final int noState = 2131364527;

  public static final int no_data_layout = 2131364530;

  public static final int none = 2131364542;

  public static final int normal = 2131364543;

  public static final int north = 2131364544;

  public static final int not_found = 2131364545;

  public static final int note_author_name = 2131364547;

  public static final int note_content = 2131364548;

  public static final int notification_background = 2131364552;

  public static final int notification_main_column = 2131364554;

  public static final int notification_main_column_container = 2131364555;

  public static final int off = 2131364571;

  public static final int old_user = 2131364574;

  public static final int on = 2131364575;

  public static final int operate_word_container = 2131364586;

  public static final int option_correct;

  public static final int option_wrong;

  public static final int other = 2131364591;

  /**
   * other_collins_definitions_container (2131364592) and other_colloins_definition_container
   * (2131364593) differ in two places, the inner spelling and the plural, and are separate
   * numbers. As with the pair higher up, a caller that mixes them up still compiles.
   */
  public static final int other_collins_definitions_container = 2131364592;

  public static final int other_colloins_definition_container = 2131364593;

  public static final int other_setting_time_zone = 2131364595;

  public static final int outline = 2131364597;

  public static final int outward = 2131364598;

  public static final int overshoot = 2131364600;

  public static final int packed = 2131364602;

  public static final int parallax = 2131364605;

  public static final int parent = 2131364606;

  public static final int parentPanel = 2131364607;

  public static final int parentRelative = 2131364608;

  public static final int parent_matrix = 2131364610;

  public static final int password_toggle = 2131364612;

  public static final int path = 2131364616;

  public static final int pathRelative = 2131364617;

  public static final int pb_loading;

  public static final int pdf_page_iv = 2131364624;

  public static final int percent = 2131364628;

  public static final int pin = 2131364670;

  public static final int play = 2131364671;

  public static final int play_button;

  public static final int player_compat_setting_container = 2131364674;

  public static final int player_compat_switch = 2131364675;

  public static final int popup_container = 2131364679;

  public static final int popup_item_img = 2131364680;

  public static final int popup_item_tv = 2131364681;

  public static final int position = 2131364682;

  public static final int postLayout = 2131364684;

  public static final int process_bar = 2131364695;

  public static final int progress = 2131364704;

  public static final int progress_bar;

  public static final int progress_blank_refresh = 2131364709;

  public static final int progress_circular = 2131364710;

  public static final int progress_container = 2131364711;

  public static final int progress_dialog_card = 2131364712;

  public static final int progress_horizontal = 2131364715;

  public static final int progress_loading;

  public static final int progress_text;

  public static final int progressbar = 2131364719;

  public static final int pron = 2131364721;

  public static final int pronunciation_issue = 2131364722;

  public static final int pull_to_refresh_progress = 2131364728;

  /**
   * The 17 purchase fields, from purchase_balance_lable to purchase_success_label, fill 2131364729
   * to 2131364745 with no gap and are all inline. Their names are used as spelled, and a caller
   * has to match each spelling exactly.
   */
  public static final int purchase_balance_lable = 2131364729;

  public static final int purchase_dialog_account_balance = 2131364730;

  public static final int purchase_dialog_confirm = 2131364731;

  public static final int purchase_dialog_dismiss = 2131364732;

  public static final int purchase_dialog_prices_container = 2131364733;

  public static final int purchase_dialog_recharge = 2131364734;

  public static final int purchase_dialog_title = 2131364735;

  public static final int purchase_pay = 2131364736;

  public static final int purchase_price = 2131364737;

  public static final int purchase_price_day = 2131364738;

  public static final int purchase_price_divider = 2131364739;

  public static final int purchase_price_list = 2131364740;

  public static final int purchase_price_recharge = 2131364741;

  public static final int purchase_price_single_day = 2131364742;

  public static final int purchase_price_single_price = 2131364743;

  public static final int purchase_success_container = 2131364744;

  public static final int purchase_success_label = 2131364745;

  public static final int qq_login_channel_container = 2131364761;

  public static final int qq_login_last_login_label = 2131364762;

  public static final int question_wrapper;

  public static final int quick_login = 2131364772;

  public static final int quick_login_label = 2131364773;

  public static final int quick_login_last_login_label = 2131364774;

  public static final int radio = 2131364777;

  public static final int radio_group = 2131364778;

  public static final int recharge_container = 2131364833;

  public static final int recommend_app = 2131364834;

  public static final int recording;

  public static final int rect = 2131364838;

  public static final int rectangles = 2131364839;

  public static final int recycler_view;

  public static final int refresh = 2131364843;

  public static final int reply_content = 2131364853;

  public static final int report_container = 2131364855;

  public static final int restart = 2131364860;

  public static final int reverse = 2131364862;

  public static final int reverseSawtooth = 2131364863;

  public static final int review_empty = 2131364868;

  public static final int right = 2131364876;

  public static final int rightToLeft = 2131364877;

  public static final int right_container;

  public static final int right_icon = 2131364879;

  public static final int right_side = 2131364881;

  public static final int rmb = 2131364888;

  public static final int root;

  public static final int round = 2131364898;

  public static final int round_corner = 2131364899;

  public static final int rounded = 2131364900;

  public static final int row_index_key = 2131364902;

  public static final int row_perfect = 2131364903;

  public static final int rv_task_list;

  public static final int save_non_transition_alpha = 2131364975;

  public static final int save_overlay_view = 2131364976;

  public static final int sawtooth = 2131364977;

  public static final int scale = 2131364978;

  public static final int score_card = 2131364995;

  public static final int score_view;

  public static final int screen = 2131364997;

  public static final int screenshot_setting_switch = 2131365002;

  public static final int scrollIndicatorDown = 2131365004;

  public static final int scrollIndicatorUp = 2131365005;

  public static final int scrollView = 2131365006;

  public static final int scroll_view;

  public static final int scrollable = 2131365010;

  /**
   * The 22 search fields, from search_badge to search_voice_btn, fill 2131365012 to 2131365033
   * without a gap. The seek_bar field that follows is a blank final.
   */
  public static final int search_badge = 2131365012;

  public static final int search_bar = 2131365013;

  public static final int search_button = 2131365014;

  public static final int search_close_btn = 2131365015;

  public static final int search_container = 2131365016;

  public static final int search_content = 2131365017;

  public static final int search_edit_frame = 2131365018;

  public static final int search_go_btn = 2131365019;

  public static final int search_input_text = 2131365020;

  public static final int search_layout = 2131365021;

  public static final int search_mag_icon = 2131365022;

  public static final int search_plate = 2131365023;

  public static final int search_result_add_word = 2131365024;

  public static final int search_result_already_add = 2131365025;

  public static final int search_result_example_container = 2131365026;

  public static final int search_result_example_label = 2131365027;

  public static final int search_result_forget_word = 2131365028;

  public static final int search_result_note_container = 2131365029;

  public static final int search_result_note_label = 2131365030;

  public static final int search_src_text = 2131365031;

  public static final int search_top_bar = 2131365032;

  public static final int search_voice_btn = 2131365033;

  public static final int seek_bar;

  public static final int segment_progress;

  public static final int select_dialog_listview = 2131365044;

  public static final int selected = 2131365045;

  public static final int selection_type = 2131365046;

  public static final int send_reply = 2131365048;

  public static final int sentence = 2131365082;

  public static final int sentence_container = 2131365084;

  /**
   * solvilix_webpage_share_button is declared between sentence_container and share, and its value
   * 2131365105 also lies between theirs, 2131365084 and 2131365129, although by spelling it would
   * come after share. Declaration order here tracks the values, so find a field by searching for
   * its name, not by its alphabetical place.
   */
  public static final int solvilix_webpage_share_button = 2131365105;

  public static final int share = 2131365129;

  public static final int sharedValueSet = 2131365130;

  public static final int sharedValueUnset = 2131365131;

  public static final int shortcut = 2131365142;

  public static final int showCustom = 2131365143;

  public static final int showHome = 2131365144;

  public static final int showTitle = 2131365145;

  public static final int sin = 2131365151;

  public static final int single_choice;

  public static final int skill_detail_recycler;

  public static final int skill_page_view = 2131365157;

  public static final int skill_recycler;

  /**
   * The skill fields alternate styles: skill_detail_recycler (2131365156) is blank,
   * skill_page_view (2131365157) is inline, skill_recycler (2131365158) is blank, and skill_tabs
   * (2131365165) is inline. Within tab 0 and tab 1, the tab, indicator and text fields are
   * consecutive, and each tab 1 value is the matching tab 0 value plus 3: skill_tab_0 is
   * 2131365159 and skill_tab_1 is 2131365162.
   */
  public static final int skill_tab_0;

  public static final int skill_tab_0_indicator;

  public static final int skill_tab_0_text;

  public static final int skill_tab_1;

  public static final int skill_tab_1_indicator;

  public static final int skill_tab_1_text;

  public static final int skill_tabs = 2131365165;

  public static final int skip = 2131365166;

  public static final int skip_row;

  public static final int skipped = 2131365170;

  public static final int slide = 2131365172;

  public static final int slogan_container = 2131365175;

  public static final int smart_translation_sort_container = 2131365177;

  public static final int smart_translation_sort_issue = 2131365178;

  public static final int snackbar_action = 2131365180;

  public static final int snackbar_text = 2131365181;

  public static final int snapshot_webview = 2131365184;

  public static final int software = 2131365185;

  public static final int sound = 2131365186;

  public static final int sound_issue = 2131365187;

  public static final int source = 2131365191;

  public static final int source_container = 2131365192;

  public static final int source_content = 2131365194;

  public static final int source_name = 2131365195;

  public static final int south = 2131365196;

  public static final int space_div_to_right;

  public static final int space_end = 2131365201;

  public static final int space_left_to_div;

  public static final int space_start = 2131365206;

  public static final int spacer = 2131365208;

  public static final int spacer_bottom;

  public static final int spacer_top;

  public static final int spam = 2131365211;

  public static final int special_effects_controller_view_tag = 2131365213;

  public static final int spelling_issue = 2131365221;

  public static final int spelling_or_grammar_issue = 2131365222;

  public static final int spinner_dropdown_extra_img = 2131365224;

  public static final int spinner_dropdown_text = 2131365225;

  public static final int spinner_item_icon_down = 2131365226;

  public static final int spinner_item_text = 2131365227;

  public static final int spline = 2131365231;

  public static final int split_action_bar = 2131365232;

  public static final int spread = 2131365235;

  public static final int spread_inside = 2131365236;

  public static final int spring = 2131365237;

  public static final int square = 2131365238;

  public static final int src_atop = 2131365239;

  public static final int src_in = 2131365240;

  public static final int src_over = 2131365241;

  public static final int standard = 2131365242;

  public static final int start = 2131365245;

  public static final int startHorizontal = 2131365246;

  public static final int startToEnd = 2131365247;

  public static final int startVertical = 2131365248;

  public static final int staticLayout = 2131365258;

  public static final int staticPostLayout = 2131365259;

  public static final int status_bar_latest_event_content = 2131365260;

  public static final int stem_text;

  public static final int stop = 2131365267;

  public static final int stretch = 2131365281;

  public static final int submenuarrow = 2131365284;

  public static final int submit = 2131365285;

  public static final int submit_area = 2131365286;

  public static final int submit_container = 2131365287;

  public static final int submit_failed_container = 2131365288;

  public static final int submit_success_container = 2131365289;

  public static final int success_view = 2131365296;

  public static final int suggestion_list = 2131365299;

  public static final int surface = 2131365304;

  public static final int tabMode = 2131365341;

  public static final int tab_home_container = 2131365347;

  public static final int tab_home_tabs_container = 2131365348;

  public static final int tab_home_tabs_underline = 2131365349;

  public static final int tab_label = 2131365350;

  /**
   * The tag fields run 2131365364 to 2131365378 with two holes: 2131365368 falls between
   * tag_accessibility_pane_title and tag_on_apply_window_listener, and 2131365372 between
   * tag_on_receive_content_mime_types and tag_screen_reader_focusable. A count of the tag fields
   * therefore does not equal the width of their range.
   */
  public static final int tag_accessibility_actions = 2131365364;

  public static final int tag_accessibility_clickable_spans = 2131365365;

  public static final int tag_accessibility_heading = 2131365366;

  public static final int tag_accessibility_pane_title = 2131365367;

  public static final int tag_on_apply_window_listener = 2131365369;

  public static final int tag_on_receive_content_listener = 2131365370;

  public static final int tag_on_receive_content_mime_types = 2131365371;

  public static final int tag_screen_reader_focusable = 2131365373;

  public static final int tag_state_description = 2131365374;

  public static final int tag_transition_group = 2131365375;

  public static final int tag_unhandled_key_event_manager = 2131365376;

  public static final int tag_unhandled_key_listeners = 2131365377;

  public static final int tag_window_insets_animation_callback = 2131365378;

  public static final int task_list_appbar;

  public static final int test_checkbox_android_button_tint = 2131365391;

  public static final int test_checkbox_app_button_tint = 2131365392;

  public static final int test_radiobutton_android_button_tint = 2131365393;

  public static final int test_radiobutton_app_button_tint = 2131365394;

  public static final int text = 2131365395;

  public static final int text2 = 2131365396;

  public static final int textSpacerNoButtons = 2131365398;

  public static final int textSpacerNoTitle = 2131365399;

  public static final int text_description = 2131365405;

  public static final int text_icon = 2131365406;

  public static final int text_input_end_icon = 2131365407;

  public static final int text_input_error_icon = 2131365408;

  public static final int text_input_layout_2fa = 2131365409;

  public static final int text_input_start_icon = 2131365410;

  public static final int text_progress = 2131365411;

  public static final int text_tab = 2131365412;

  public static final int textinput_counter = 2131365415;

  public static final int textinput_error = 2131365416;

  public static final int textinput_helper_text = 2131365417;

  public static final int textinput_placeholder = 2131365418;

  public static final int textinput_prefix_text = 2131365419;

  public static final int textinput_suffix_text = 2131365420;

  public static final int texture = 2131365421;

  public static final int time = 2131365423;

  public static final int time_zone_container = 2131365425;

  public static final int time_zone_label = 2131365426;

  public static final int time_zone_modify = 2131365427;

  public static final int title = 2131365431;

  public static final int titleDividerNoCustom = 2131365432;

  public static final int title_container = 2131365434;

  /**
   * title_explanations_phrases, title_explanations_words and title_key_terms are blank finals at
   * 2131365435 to 2131365437. Inline title_template at 2131365438 separates them from blank
   * title_usage_scenes at 2131365439.
   */
  public static final int title_explanations_phrases;

  public static final int title_explanations_words;

  public static final int title_key_terms;

  public static final int title_template = 2131365438;

  public static final int title_usage_scenes;

  public static final int today_card;

  public static final int toggle_en = 2131365446;

  public static final int toolbar = 2131365448;

  public static final int toolbar_base = 2131365449;

  public static final int toolbar_shadow = 2131365451;

  public static final int toolbar_white = 2131365455;

  /**
   * The tools_media fields run 2131365456 to 2131365476 but skip 2131365465, between
   * tools_media_exo_progress (2131365464) and tools_media_exo_subtitle (2131365466). Twenty fields
   * cover a range twenty-one wide, and all of them are inline.
   */
  public static final int tools_media_cl_dialog_container = 2131365456;

  public static final int tools_media_exo_control_container = 2131365457;

  public static final int tools_media_exo_control_gesture_iv = 2131365458;

  public static final int tools_media_exo_control_gesture_pb = 2131365459;

  public static final int tools_media_exo_control_root = 2131365460;

  public static final int tools_media_exo_full_screen = 2131365461;

  public static final int tools_media_exo_pause = 2131365462;

  public static final int tools_media_exo_play_container = 2131365463;

  public static final int tools_media_exo_progress = 2131365464;

  public static final int tools_media_exo_subtitle = 2131365466;

  public static final int tools_media_exo_subtitle_chinese = 2131365467;

  public static final int tools_media_exo_subtitle_container = 2131365468;

  public static final int tools_media_exo_subtitle_english = 2131365469;

  public static final int tools_media_exo_timeline = 2131365470;

  public static final int tools_media_iv_close = 2131365471;

  public static final int tools_media_iv_wifi_icon = 2131365472;

  public static final int tools_media_tv_enable = 2131365473;

  public static final int tools_media_tv_no_more_remind = 2131365474;

  public static final int tools_media_tv_subtitle = 2131365475;

  public static final int tools_media_tv_title = 2131365476;

  public static final int top = 2131365477;

  public static final int topPanel = 2131365478;

  public static final int touch_outside = 2131365486;

  /**
   * The six transition fields, from transition_current_scene to transition_transform, hold
   * 2131365505 to 2131365510. transparent_view follows at 2131365511 and triangle, a blank final,
   * at 2131365513.
   */
  public static final int transition_current_scene = 2131365505;

  public static final int transition_issue = 2131365506;

  public static final int transition_layout_save = 2131365507;

  public static final int transition_position = 2131365508;

  public static final int transition_scene_layoutid_cache = 2131365509;

  public static final int transition_transform = 2131365510;

  public static final int transparent_view = 2131365511;

  public static final int triangle;

  public static final int tv_abstract;

  public static final int tv_agree = 2131365537;

  public static final int tv_analysis_answer;

  public static final int tv_analysis_status;

  public static final int tv_answer;

  public static final int tv_answer_block;

  public static final int tv_app_name = 2131365550;

  public static final int tv_audio_duration;

  public static final int tv_bubble_text;

  public static final int tv_cancel = 2131365593;

  public static final int tv_caption;

  public static final int tv_challenge_name;

  public static final int tv_challenge_tip;

  /**
   * The 17 fields from tv_coins_home_campaign_item_coin to tv_coins_refund fill 2131365632 to
   * 2131365648 without a gap. All are inline and may be case labels, unlike tv_challenge_tip above
   * and tv_count_good below, which are blank finals.
   */
  public static final int tv_coins_home_campaign_item_coin = 2131365632;

  public static final int tv_coins_home_campaign_item_hint = 2131365633;

  public static final int tv_coins_home_campaign_item_name = 2131365634;

  public static final int tv_coins_home_campaign_item_rmb = 2131365635;

  public static final int tv_coins_home_campaign_item_rmb_coins_deduction = 2131365636;

  public static final int tv_coins_home_campaign_item_rmb_origin = 2131365637;

  public static final int tv_coins_home_campaign_row_more = 2131365638;

  public static final int tv_coins_home_campaign_row_title = 2131365639;

  public static final int tv_coins_home_charge = 2131365640;

  public static final int tv_coins_home_charge_checkin = 2131365641;

  public static final int tv_coins_home_charge_checkin_desc = 2131365642;

  public static final int tv_coins_home_charge_plan = 2131365643;

  public static final int tv_coins_home_charge_plan_desc = 2131365644;

  public static final int tv_coins_home_charge_wechat = 2131365645;

  public static final int tv_coins_home_charge_wechat_desc = 2131365646;

  public static final int tv_coins_home_footer_hint = 2131365647;

  public static final int tv_coins_refund = 2131365648;

  /**
   * tv_count_good, tv_count_great and tv_count_perfect hold 2131365677 to 2131365679. Their
   * numeric order follows only their spelling; nothing here assigns them any other order.
   */
  public static final int tv_count_good;

  public static final int tv_count_great;

  public static final int tv_count_perfect;

  public static final int tv_countdown;

  public static final int tv_countdown_hint;

  public static final int tv_current;

  public static final int tv_date = 2131365704;

  public static final int tv_day;

  public static final int tv_desc = 2131365719;

  public static final int tv_description;

  public static final int tv_dialog_content = 2131365727;

  public static final int tv_dialog_tip = 2131365728;

  public static final int tv_dialog_title = 2131365729;

  public static final int tv_disagree = 2131365734;

  public static final int tv_duration;

  public static final int tv_empty;

  public static final int tv_err_msg = 2131365762;

  public static final int tv_explanation;

  public static final int tv_explanation_cn;

  public static final int tv_explanation_en;

  public static final int tv_foot = 2131365832;

  public static final int tv_forget_password = 2131365833;

  public static final int tv_hint;

  public static final int tv_home_loading;

  public static final int tv_home_title = 2131365885;

  public static final int tv_ipa;

  public static final int tv_level;

  public static final int tv_level_1;

  public static final int tv_level_2;

  public static final int tv_level_3;

  public static final int tv_level_count;

  public static final int tv_loading_hint = 2131365957;

  public static final int tv_native_protocol = 2131366018;

  public static final int tv_network_hint = 2131366022;

  public static final int tv_next;

  public static final int tv_node_label;

  public static final int tv_not_update = 2131366048;

  public static final int tv_package_size = 2131366085;

  public static final int tv_part_name;

  public static final int tv_part_title;

  public static final int tv_permission_message = 2131366098;

  public static final int tv_permission_title = 2131366099;

  public static final int tv_play_label;

  public static final int tv_position;

  public static final int tv_privacy_link = 2131366141;

  public static final int tv_privacy_policy = 2131366142;

  public static final int tv_progress;

  public static final int tv_protocol = 2131366159;

  public static final int tv_protocol_1 = 2131366160;

  public static final int tv_protocol_2 = 2131366161;

  public static final int tv_question_index;

  public static final int tv_question_type;

  public static final int tv_refresh = 2131366187;

  public static final int tv_release_note = 2131366196;

  public static final int tv_result_name;

  public static final int tv_result_tip;

  public static final int tv_right_action;

  public static final int tv_score_text;

  public static final int tv_score_total = 2131366252;

  public static final int tv_secondary_label;

  public static final int tv_secondary_value;

  public static final int tv_senses;

  public static final int tv_sentence;

  public static final int tv_slogan;

  public static final int tv_status = 2131366336;

  public static final int tv_stem;

  public static final int tv_step2_content = 2131366338;

  public static final int tv_subtitle;

  public static final int tv_switch_login = 2131366367;

  public static final int tv_switch_login_account = 2131366368;

  /**
   * The seven inline tv_teenager_lock fields fill 2131366390 to 2131366396, from footer_close to
   * unlock_hint. The et_teenager_pw fields at 2131363022 and the layout_teenager_lock_header
   * fields at 2131364068 share the prefix but not the range.
   */
  public static final int tv_teenager_lock_footer_close = 2131366390;

  public static final int tv_teenager_lock_footer_forget_pw = 2131366391;

  public static final int tv_teenager_lock_footer_pw_set = 2131366392;

  public static final int tv_teenager_lock_pw_confirm = 2131366393;

  public static final int tv_teenager_lock_pw_enter = 2131366394;

  public static final int tv_teenager_lock_pw_set = 2131366395;

  public static final int tv_teenager_lock_unlock_hint = 2131366396;

  public static final int tv_text = 2131366399;

  public static final int tv_time;

  public static final int tv_tip_info = 2131366417;

  public static final int tv_tips;

  public static final int tv_title;

  public static final int tv_title_cn;

  public static final int tv_title_en;

  public static final int tv_today_day;

  public static final int tv_today_status;

  public static final int tv_today_title;

  public static final int tv_total;

  public static final int tv_translation;

  public static final int tv_update = 2131366481;

  public static final int tv_update_now = 2131366482;

  public static final int tv_version = 2131366489;

  public static final int tv_webview_debug_log = 2131366497;

  public static final int tv_word;

  public static final int tv_word_add = 2131366502;

  public static final int tv_word_count;

  public static final int type = 2131366530;

  public static final int unchecked = 2131366531;

  public static final int uniform = 2131366535;

  public static final int unlabeled = 2131366537;

  public static final int up = 2131366538;

  public static final int upload = 2131366539;

  public static final int url = 2131366540;

  public static final int usage_scenes_container;

  public static final int useLogo = 2131366542;

  public static final int v_pulse;

  public static final int vertical_only = 2131366600;

  /**
   * The seven video fields from video_area to video_view are blank finals but not consecutive:
   * video_area is 2131366602, video_controls 2131366606, and video_view 2131366631. Inline fields
   * bound them, vertical_only at 2131366600 before and view_indicator_failure at 2131366657 after.
   */
  public static final int video_area;

  public static final int video_controls;

  public static final int video_dialog_column;

  public static final int video_dialog_root;

  public static final int video_end_overlay;

  public static final int video_frame;

  public static final int video_view;

  /**
   * view_indicator_failure, view_indicator_loading and view_indicator_text hold 2131366657 to
   * 2131366659. view_offset_helper jumps to 2131366669, a gap of ten, so these three do not extend
   * into the view_ fields after them.
   */
  public static final int view_indicator_failure = 2131366657;

  public static final int view_indicator_loading = 2131366658;

  public static final int view_indicator_text = 2131366659;

  public static final int view_offset_helper = 2131366669;

  public static final int view_transition = 2131366736;

  public static final int view_tree_lifecycle_owner = 2131366738;

  public static final int view_tree_saved_state_registry_owner = 2131366740;

  public static final int view_tree_view_model_store_owner = 2131366741;

  public static final int vio_and_porn = 2131366744;

  public static final int visible = 2131366748;

  public static final int visible_removing_fragment_view_tag = 2131366749;

  public static final int vocab_detail_indicator_wrapper = 2131366751;

  public static final int vocabulary_container = 2131366759;

  public static final int vocabulary_list = 2131366760;

  public static final int warning = 2131366768;

  public static final int wave_audio;

  public static final int wave_button;

  /**
   * webView (2131366772), web_view (2131366774) and webview (2131366775) are three distinct
   * fields, with web_base_url (2131366773) between the first two. Case and underscores count in
   * Java names, so each spelling gives its own number.
   */
  public static final int webView = 2131366772;

  public static final int web_base_url = 2131366773;

  public static final int web_view = 2131366774;

  public static final int webview = 2131366775;

  public static final int wechat_moments_container = 2131366776;

  public static final int west = 2131366780;

  public static final int withText = 2131366790;

  public static final int withinBounds = 2131366791;

  public static final int word = 2131366792;

  public static final int word_added_container = 2131366793;

  public static final int word_book = 2131366795;

  public static final int word_container = 2131366807;

  public static final int word_content_container = 2131366808;

  public static final int word_layout = 2131366825;

  public static final int wrap = 2131366835;

  public static final int wrap_content = 2131366836;

  public static final int wrap_content_constrained = 2131366837;

  public static final int wrapped_composition_tag = 2131366839;

  public static final int wv_confirm = 2131366859;

  public static final int wv_debug_option_container = 2131366860;

  public static final int wv_debug_switch = 2131366861;

  public static final int wx_login_label = 2131366862;

  public static final int wx_login_last_login_label = 2131366863;

  public static final int x_left = 2131366866;

  public static final int x_right = 2131366867;

  /**
   * zero_corner_chip is the last field, and its value 2131366868 is 5075 above the first field's
   * 2131361793. It leaves 16116779 below Integer.MAX_VALUE (2147483647). Adding more than that to
   * it wraps to a negative int without any error.
   */
  public static final int zero_corner_chip = 2131366868;

  // Assigned here instead of inline, so these are not compile-time constants.
  static {
    // Java requires each blank static final to be definitely assigned exactly once in this block.
    // Dropping a line, or assigning a field a second time, is a compile error, and a newly
    // declared blank field above needs its own line here. Reading a field by simple name before
    // its own line is also rejected, because at that point it is not yet definitely assigned.
    action_bar = 2131361854;
    analysis_card = 2131361899;
    analysis_container = 2131361900;
    answer_box = 2131361943;
    audio_bar = 2131361972;
    audio_btn = 2131361973;
    audio_button = 2131361975;
    audio_content = 2131361976;
    blind_tips = 2131362185;
    btn_audio = 2131362234;
    btn_back = 2131362235;
    btn_caption_toggle = 2131362243;
    btn_checkin = 2131362244;
    btn_close = 2131362247;
    btn_done = 2131362270;
    btn_fullscreen = 2131362280;
    btn_got_it = 2131362283;
    btn_next = 2131362296;
    btn_next_wrapper = 2131362297;
    btn_not_understand = 2131362301;
    btn_play = 2131362310;
    btn_play_pause = 2131362312;
    btn_play_wrapper = 2131362313;
    btn_rate = 2131362319;
    btn_record = 2131362321;
    btn_replay = 2131362324;
    btn_retry = 2131362327;
    btn_sentence_audio = 2131362336;
    btn_skip_blind = 2131362342;
    btn_submit = 2131362365;
    btn_subtitle = 2131362366;
    btn_tip = 2131362369;
    btn_tip_light = 2131362370;
    btn_tips = 2131362371;
    btn_train = 2131362378;
    btn_understand = 2131362381;
    btn_word_audio = 2131362385;
    bubble_container = 2131362386;
    caption_container = 2131362400;
    card_body = 2131362402;
    card_keys = 2131362405;
    cards_container = 2131362409;
    challenge_card = 2131362432;
    challenge_level = 2131362433;
    choices_container = 2131362497;
    choices_text_container = 2131362498;
    conch_tab_bar = 2131362573;
    conch_tab_container = 2131362574;
    conch_tab_home_icon = 2131362575;
    conch_tab_home_label = 2131362576;
    conch_tab_item_home = 2131362577;
    conch_tab_item_skill = 2131362578;
    conch_tab_skill_icon = 2131362579;
    conch_tab_skill_label = 2131362580;
    conch_tab_skill_red_dot = 2131362581;
    countdown_mask = 2131362818;
    countdown_row = 2131362819;
    cover_container = 2131362825;
    dash_bottom = 2131362849;
    dash_top = 2131362850;
    divider = 2131362914;
    divider_analysis_bottom = 2131362915;
    divider_explanations = 2131362917;
    divider_terms = 2131362921;
    dot = 2131362922;
    examples_container = 2131363049;
    explanations_phrases_container = 2131363109;
    explanations_words_container = 2131363110;
    fill_blank = 2131363116;
    floating_title = 2131363166;
    footer_bar = 2131363167;
    group_loading = 2131363233;
    group_scored = 2131363241;
    home_inner = 2131363286;
    image_preview_container = 2131363353;
    image_preview_root = 2131363354;
    item_material = 2131363398;
    item_relisten = 2131363405;
    iv_analysis_status = 2131363425;
    iv_audio_playing = 2131363434;
    iv_audio_silence = 2131363435;
    iv_avatar = 2131363438;
    iv_bg = 2131363443;
    iv_challenge_badge = 2131363464;
    iv_challenge_icon = 2131363465;
    iv_challenge_new = 2131363466;
    iv_cover = 2131363499;
    iv_done = 2131363518;
    iv_first_tip = 2131363549;
    iv_image = 2131363582;
    iv_image_preview = 2131363593;
    iv_level_1 = 2131363608;
    iv_level_2 = 2131363609;
    iv_level_3 = 2131363610;
    iv_level_badge = 2131363611;
    iv_level_bg = 2131363612;
    iv_load_more = 2131363616;
    iv_load_more_tips = 2131363617;
    iv_loading = 2131363618;
    iv_material_lock = 2131363623;
    iv_node_icon = 2131363662;
    iv_part_image = 2131363676;
    iv_part_logo = 2131363677;
    iv_play = 2131363690;
    iv_play_icon = 2131363692;
    iv_playing = 2131363699;
    iv_relisten_lock = 2131363717;
    iv_result_icon = 2131363719;
    iv_secondary_image = 2131363735;
    iv_star = 2131363772;
    iv_status = 2131363778;
    iv_sun = 2131363783;
    iv_tips_caption = 2131363818;
    iv_tips_gif = 2131363820;
    iv_today_status = 2131363835;
    iv_video_cover = 2131363850;
    iv_video_placeholder = 2131363852;
    iv_word = 2131363861;
    key_sentences_container = 2131363876;
    key_terms_container = 2131363877;
    key_words_container = 2131363878;
    key_words_section = 2131363879;
    left_slot = 2131364124;
    level_1 = 2131364128;
    level_2 = 2131364129;
    level_3 = 2131364130;
    level_stars = 2131364131;
    ll_home_courses = 2131364240;
    load_more_container = 2131364357;
    loading_progress = 2131364366;
    nav_bar = 2131364497;
    next_audio_bar = 2131364518;
    next_bar = 2131364519;
    option_correct = 2131364588;
    option_wrong = 2131364589;
    pb_loading = 2131364618;
    play_button = 2131364673;
    progress_bar = 2131364707;
    progress_loading = 2131364716;
    progress_text = 2131364717;
    question_wrapper = 2131364771;
    recording = 2131364837;
    recycler_view = 2131364842;
    right_container = 2131364878;
    root = 2131364889;
    rv_task_list = 2131364965;
    score_view = 2131364996;
    scroll_view = 2131365009;
    seek_bar = 2131365039;
    segment_progress = 2131365041;
    single_choice = 2131365152;
    skill_detail_recycler = 2131365156;
    skill_recycler = 2131365158;
    skill_tab_0 = 2131365159;
    skill_tab_0_indicator = 2131365160;
    skill_tab_0_text = 2131365161;
    skill_tab_1 = 2131365162;
    skill_tab_1_indicator = 2131365163;
    skill_tab_1_text = 2131365164;
    skip_row = 2131365169;
    space_div_to_right = 2131365200;
    space_left_to_div = 2131365204;
    spacer_bottom = 2131365209;
    spacer_top = 2131365210;
    stem_text = 2131365263;
    task_list_appbar = 2131365387;
    title_explanations_phrases = 2131365435;
    title_explanations_words = 2131365436;
    title_key_terms = 2131365437;
    title_usage_scenes = 2131365439;
    today_card = 2131365442;
    triangle = 2131365513;
    tv_abstract = 2131365520;
    tv_analysis_answer = 2131365543;
    tv_analysis_status = 2131365546;
    tv_answer = 2131365547;
    tv_answer_block = 2131365548;
    tv_audio_duration = 2131365558;
    tv_bubble_text = 2131365591;
    tv_caption = 2131365598;
    tv_challenge_name = 2131365604;
    tv_challenge_tip = 2131365605;
    tv_count_good = 2131365677;
    tv_count_great = 2131365678;
    tv_count_perfect = 2131365679;
    tv_countdown = 2131365682;
    tv_countdown_hint = 2131365685;
    tv_current = 2131365695;
    tv_day = 2131365707;
    tv_description = 2131365721;
    tv_duration = 2131365739;
    tv_empty = 2131365746;
    tv_explanation = 2131365786;
    tv_explanation_cn = 2131365787;
    tv_explanation_en = 2131365788;
    tv_hint = 2131365875;
    tv_home_loading = 2131365882;
    tv_ipa = 2131365904;
    tv_level = 2131365942;
    tv_level_1 = 2131365943;
    tv_level_2 = 2131365944;
    tv_level_3 = 2131365945;
    tv_level_count = 2131365946;
    tv_next = 2131366034;
    tv_node_label = 2131366045;
    tv_part_name = 2131366091;
    tv_part_title = 2131366092;
    tv_play_label = 2131366116;
    tv_position = 2131366126;
    tv_progress = 2131366143;
    tv_question_index = 2131366167;
    tv_question_type = 2131366169;
    tv_result_name = 2131366215;
    tv_result_tip = 2131366216;
    tv_right_action = 2131366237;
    tv_score_text = 2131366251;
    tv_secondary_label = 2131366257;
    tv_secondary_value = 2131366258;
    tv_senses = 2131366285;
    tv_sentence = 2131366286;
    tv_slogan = 2131366308;
    tv_stem = 2131366337;
    tv_subtitle = 2131366350;
    tv_time = 2131366402;
    tv_tips = 2131366424;
    tv_title = 2131366425;
    tv_title_cn = 2131366426;
    tv_title_en = 2131366427;
    tv_today_day = 2131366436;
    tv_today_status = 2131366447;
    tv_today_title = 2131366449;
    tv_total = 2131366456;
    tv_translation = 2131366458;
    tv_word = 2131366498;
    tv_word_count = 2131366505;
    usage_scenes_container = 2131366541;
    v_pulse = 2131366586;
    video_area = 2131366602;
    video_controls = 2131366606;
    video_dialog_column = 2131366608;
    video_dialog_root = 2131366610;
    video_end_overlay = 2131366613;
    video_frame = 2131366617;
    video_view = 2131366631;
    wave_audio = 2131366769;
    // None of the 246 assignments reads another field, so their order has no effect on the values.
    // A new line can go anywhere in the block, though the lines follow the order in which the
    // fields are declared.
    wave_button = 2131366770;
  }
}
