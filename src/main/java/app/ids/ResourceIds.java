/*
 * Holds a flat table of named int identifiers as public static final fields on a class that cannot
 * be instantiated. Most fields have a literal initializer, which makes them constant variables
 * that javac copies into every class that reads them. The rest are declared blank and get their
 * values in the static initializer at the end, which runs once, when the class is first
 * initialized. No method reads, computes or checks any value, so callers reference a field by name
 * and compare or pass the int. Every field must stay final and be assigned exactly once, or the
 * class stops compiling.
 */
package app.ids;

/**
 * Resource ID constants.
 */
public final class ResourceIds {

    /**
     * The private, empty constructor means no code outside the class can create an instance. Every
     * member is static, so an instance would hold no state of its own.
     */
    private ResourceIds() {
    }

    /**
     * A static final field with a literal initializer is a constant variable, so a class that
     * reads BOTTOM_END gets 2131361793 compiled into its own bytecode. If this literal changes,
     * only recompiled callers see the new number; a caller built earlier keeps the old one. Fields
     * of this kind may be used as switch case labels and as annotation values, but the blank
     * finals further down may not.
     */
    public static final int BOTTOM_END = 2131361793;
    public static final int BOTTOM_START = 2131361794;
    public static final int NO_DEBUG = 2131361798;
    public static final int SHOW_ALL = 2131361802;
    public static final int SHOW_PATH = 2131361803;
    public static final int SHOW_PROGRESS = 2131361804;
    public static final int SlideModeBoth = 2131361806;
    public static final int SlideModeBottom = 2131361807;
    public static final int SlideModeNone = 2131361808;
    public static final int SlideModeTop = 2131361809;
    public static final int TOP_END = 2131361810;
    public static final int TOP_START = 2131361811;
    /**
     * Field names are case-sensitive and must be matched exactly as written. That applies to lower
     * camel case such as accelerate, upper case such as TOP_START and mixed forms such as
     * SlideModeTop alike. Two names that differ only in case would be two separate fields.
     */
    public static final int accelerate = 2131361814;
    public static final int accessibility_action_clickable_span = 2131361816;
    /**
     * The numbered entries are sorted as strings, so _10 through _19 sit between _1 and _2, and
     * the values rise in that listed order rather than with the suffix. _0 is 2131361817, _1 is
     * 2131361818 and _10 is 2131361819, while _2 is 2131361829. A loop computing
     * accessibility_custom_action_0 + n therefore gets _10's value for n = 2, not _2's. Pick these
     * fields by name or through an explicit array of them.
     */
    public static final int accessibility_custom_action_0 = 2131361817;
    public static final int accessibility_custom_action_1 = 2131361818;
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
    /**
     * _2 is 2131361829, exactly one above _19's 2131361828, because the string sort places it
     * after the whole _1x block. Its distance from _0 is 12, not 2.
     */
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
    public static final int accessibility_custom_action_3 = 2131361840;
    public static final int accessibility_custom_action_30 = 2131361841;
    public static final int accessibility_custom_action_31 = 2131361842;
    /**
     * _4 is 2131361843, one above _31's 2131361842. In value order the single-digit suffixes 4 to
     * 9 come after every two-digit suffix that starts with 3.
     */
    public static final int accessibility_custom_action_4 = 2131361843;
    public static final int accessibility_custom_action_5 = 2131361844;
    public static final int accessibility_custom_action_6 = 2131361845;
    public static final int accessibility_custom_action_7 = 2131361846;
    public static final int accessibility_custom_action_8 = 2131361847;
    /**
     * _9 closes the group at 2131361848, while _31 is only 2131361842. A range test from _0's
     * value up to _31's value would therefore leave out _4 through _9 entirely. The full run of 32
     * values goes from 2131361817 to 2131361848.
     */
    public static final int accessibility_custom_action_9 = 2131361848;
    public static final int account_balance = 2131361849;
    public static final int action0 = 2131361850;
    public static final int actionDown = 2131361851;
    public static final int actionDownUp = 2131361852;
    public static final int actionUp = 2131361853;
    /**
     * action_bar has no initializer, so it is a blank final that the static block has to assign.
     * Its value there is 2131361854, between actionUp's 2131361853 and
     * action_bar_activity_content's 2131361855. Because it is not a constant variable, it cannot
     * be a switch case label, and each read goes through the field instead of being inlined.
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
    public static final int anchor = 2131361904;
    public static final int androidx_compose_ui_view_composition_context = 2131361905;
    public static final int animateToEnd = 2131361928;
    public static final int animateToStart = 2131361929;
    /**
     * Reading a blank final such as animation_title from another class makes the JVM initialize
     * ResourceIds first. Reading a literal-initialized neighbour such as animateToStart does not
     * trigger initialization, because its value was already copied into the reader when that class
     * was compiled.
     */
    public static final int animation_title;
    public static final int antiClockwise = 2131361949;
    public static final int anticipate = 2131361950;
    /**
     * Like every entry here, api_base_url is a plain int. No text or string value is stored under
     * this name in this class.
     */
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
     * The audio_ entries mix blank finals with audio_row, which alone has a literal. If
     * audio_row's literal changes, callers compiled earlier still hold the old number. Readers of
     * audio_bubble or audio_tip pick up a new value from the static block as soon as this class
     * alone is rebuilt.
     */
    public static final int audio_bubble;
    public static final int audio_content;
    public static final int audio_detail;
    public static final int audio_note;
    public static final int audio_row = 2131361980;
    public static final int audio_tip;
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
    public static final int blocking = 2131362186;
    public static final int bottom = 2131362213;
    public static final int bounce = 2131362222;
    public static final int btn_add = 2131362231;
    public static final int btn_agree = 2131362232;
    /**
     * In the btn_ group, entries without an initializer, such as btn_back, btn_big_player and
     * btn_checkin, are set in the static block. Their values cannot be found on their declaration
     * lines. btn_back, for example, becomes 2131362235 there.
     */
    public static final int btn_back;
    public static final int btn_big_player;
    public static final int btn_blank_refresh = 2131362240;
    public static final int btn_checkin;
    public static final int btn_complete;
    public static final int btn_complete_learning;
    public static final int btn_copy_result = 2131362255;
    public static final int btn_detail = 2131362266;
    public static final int btn_exit = 2131362273;
    public static final int btn_follow_player;
    public static final int btn_fullscreen;
    public static final int btn_hollow_player;
    public static final int btn_other_login = 2131362306;
    public static final int btn_password_login = 2131362308;
    public static final int btn_permission_confirm = 2131362309;
    /**
     * btn_play_pause becomes 2131362312 in the static block. Code that needs one value for several
     * player buttons, such as a switch over btn_play_pause, btn_small_player and btn_fullscreen,
     * has to use if/else comparisons, since none of the three is a constant expression.
     */
    public static final int btn_play_pause;
    public static final int btn_qq_login = 2131362317;
    public static final int btn_quit_app = 2131362318;
    public static final int btn_refuse = 2131362322;
    public static final int btn_review = 2131362328;
    public static final int btn_send_sms_code = 2131362335;
    public static final int btn_show_again = 2131362338;
    public static final int btn_small_player;
    public static final int btn_sms_login = 2131362344;
    public static final int btn_sound = 2131362346;
    public static final int btn_sound_in_word = 2131362347;
    public static final int btn_sound_in_word_container = 2131362348;
    public static final int btn_spacer;
    public static final int btn_start_detect = 2131362359;
    public static final int btn_start_learning;
    public static final int btn_study_again;
    public static final int btn_txc = 2131362380;
    public static final int bubble_container;
    public static final int buttonPanel = 2131362387;
    public static final int buttons_row = 2131362388;
    public static final int callMeasure = 2131362395;
    public static final int cancel = 2131362396;
    public static final int cancel_action = 2131362397;
    public static final int cancel_button = 2131362399;
    public static final int carryVelocity = 2131362410;
    /**
     * cb_protocol, cb_protocol_1 and cb_protocol_2 hold the consecutive values 2131362416,
     * 2131362417 and 2131362418. Nothing in the class enforces that spacing. Deriving one from
     * another by adding an offset only works while all three literals keep it.
     */
    public static final int cb_protocol = 2131362416;
    public static final int cb_protocol_1 = 2131362417;
    public static final int cb_protocol_2 = 2131362418;
    public static final int cellular_assist_setting_container = 2131362420;
    public static final int cellular_assist_switch = 2131362421;
    public static final int center = 2131362422;
    public static final int center_play_container;
    public static final int center_vertical = 2131362427;
    public static final int chain = 2131362429;
    public static final int chain2 = 2131362430;
    public static final int chanel_text = 2131362434;
    public static final int change_coins = 2131362435;
    public static final int channel_img = 2131362436;
    public static final int channel_list = 2131362437;
    public static final int chat_bubble;
    public static final int chat_bubble_intro;
    public static final int check_collins = 2131362446;
    public static final int checkbox = 2131362449;
    public static final int checked = 2131362450;
    public static final int checkin = 2131362451;
    public static final int checkin_card = 2131362456;
    /**
     * chip is 2131362478 and chip1 to chip3 follow as 2131362479 to 2131362481. chip_group then
     * jumps to 2131362483, two above chip3. Names that look like a series are not necessarily
     * packed into one unbroken run of values.
     */
    public static final int chip = 2131362478;
    public static final int chip1 = 2131362479;
    public static final int chip2 = 2131362480;
    public static final int chip3 = 2131362481;
    public static final int chip_group = 2131362483;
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
    public static final int cn_en_definition_checked = 2131362530;
    public static final int cn_en_definition_container = 2131362531;
    public static final int cn_en_definition_label = 2131362532;
    public static final int coins = 2131362534;
    public static final int coins_detail = 2131362535;
    public static final int coins_home_count = 2131362536;
    public static final int collapseActionView = 2131362537;
    public static final int collins_arrow = 2131362539;
    public static final int collins_cn_definition_top = 2131362540;
    public static final int collins_definition_container = 2131362550;
    public static final int collins_definition_top = 2131362551;
    public static final int collins_sign_container = 2131362553;
    public static final int collins_status = 2131362554;
    public static final int colloins_definition_container = 2131362557;
    public static final int combination_container;
    public static final int common_panel_container = 2131362567;
    public static final int compose_view_saveable_id_tag = 2131362571;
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
    public static final int content_container = 2131362783;
    public static final int content_layout = 2131362786;
    public static final int content_rv = 2131362787;
    public static final int contiguous = 2131362791;
    public static final int continuousVelocity = 2131362792;
    public static final int coordinator = 2131362801;
    public static final int cos = 2131362806;
    public static final int counterclockwise = 2131362820;
    public static final int cover_image;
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
    public static final int dragAnticlockwise = 2131362931;
    public static final int dragClockwise = 2131362932;
    public static final int dragDown = 2131362933;
    public static final int dragEnd = 2131362934;
    public static final int dragLeft = 2131362935;
    public static final int dragRight = 2131362936;
    public static final int dragStart = 2131362937;
    public static final int dragUp = 2131362938;
    public static final int dropdown_menu = 2131362942;
    public static final int easeIn = 2131362944;
    public static final int easeInOut = 2131362945;
    public static final int easeOut = 2131362946;
    public static final int east = 2131362947;
    public static final int edit_query = 2131362950;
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
     * Each of env_group, env_local, env_production and env_staging is final and set once. No
     * member of this class changes which one is in effect, and no setter exists for any of them.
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
     * The four et_teenager_pw_ fields run from 2131363022 to 2131363025 with no gaps, so
     * et_teenager_pw_1 + 3 equals et_teenager_pw_4 for these literals. Changing any single literal
     * breaks that sum without a compile error, because the compiler knows nothing of the relation.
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
    public static final int exist = 2131363050;
    public static final int expand_activities_button = 2131363102;
    public static final int expanded_menu = 2131363105;
    public static final int fade = 2131363113;
    public static final int fill = 2131363115;
    public static final int filled = 2131363119;
    public static final int fit = 2131363127;
    public static final int fit_height = 2131363133;
    public static final int fit_width = 2131363134;
    public static final int fixed = 2131363136;
    public static final int flip = 2131363164;
    public static final int floating = 2131363165;
    public static final int forever = 2131363170;
    public static final int forget = 2131363171;
    public static final int forget_container = 2131363172;
    public static final int form_container = 2131363173;
    public static final int fragment_container_view_tag = 2131363174;
    public static final int frost = 2131363178;
    public static final int ghost_view = 2131363180;
    public static final int ghost_view_holder = 2131363181;
    public static final int glide_custom_view_target_tag = 2131363183;
    public static final int glide_tag_id = 2131363184;
    public static final int global_react_debug_switch = 2131363185;
    public static final int go_to_graffiti_feedback = 2131363188;
    public static final int gone = 2131363197;
    public static final int group_divider = 2131363228;
    public static final int guide_card_container = 2131363247;
    public static final int guideline = 2131363248;
    public static final int hardware = 2131363251;
    public static final int header = 2131363253;
    public static final int header_title = 2131363254;
    public static final int hide_in_inspector_tag = 2131363259;
    public static final int home = 2131363282;
    public static final int homeAsUp = 2131363283;
    public static final int honorRequest = 2131363293;
    public static final int horizontal_only = 2131363297;
    public static final int http_confirm = 2131363304;
    public static final int http_debug_option_container = 2131363305;
    public static final int http_debug_switch = 2131363306;
    /**
     * ib_nav_next is a blank final that the static block sets to 2131363307. That is one below
     * icon's 2131363308 and one above http_debug_switch's 2131363306, so it fills the slot its
     * declaration position suggests.
     */
    public static final int ib_nav_next;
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
    public static final int item_purchase_dialog_label = 2131363401;
    public static final int item_purchase_dialog_price = 2131363402;
    public static final int item_purchase_dialog_status = 2131363403;
    public static final int item_purchase_dialog_warning = 2131363404;
    public static final int item_review_content = 2131363406;
    public static final int item_screenshot_setting = 2131363408;
    public static final int item_touch_helper_previous_elevation = 2131363409;
    public static final int iv_app_icon = 2131363427;
    public static final int iv_avatar;
    public static final int iv_chat_avatar;
    public static final int iv_coins_home_campaign_item_cover = 2131363482;
    public static final int iv_detail_image;
    public static final int iv_guide_decorator = 2131363571;
    public static final int iv_mic_state;
    public static final int iv_other_login_bay = 2131363670;
    public static final int iv_other_login_weibo = 2131363671;
    public static final int iv_permission_icon = 2131363679;
    public static final int iv_play_icon;
    public static final int iv_refresh_icon = 2131363714;
    /**
     * The iv_star_ fields take 2131363773 through 2131363777. A rating index i from 1 to 5 maps to
     * iv_star_1 + (i - 1); for i = 4 that gives 2131363776, which is iv_star_4. This holds only
     * while all five literals stay consecutive.
     */
    public static final int iv_star_1 = 2131363773;
    public static final int iv_star_2 = 2131363774;
    public static final int iv_star_3 = 2131363775;
    public static final int iv_star_4 = 2131363776;
    public static final int iv_star_5 = 2131363777;
    /**
     * The static block sets iv_status to 2131363778, one above iv_star_5. So iv_star_1 + 5 lands
     * on iv_status, and any offset-based loop over the stars must stop after five steps.
     */
    public static final int iv_status;
    public static final int jumpToEnd = 2131363871;
    public static final int jumpToStart = 2131363872;
    public static final int labeled = 2131363883;
    public static final int layout = 2131363890;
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
    public static final int lesson_card = 2131364127;
    public static final int line = 2131364133;
    public static final int line1 = 2131364134;
    public static final int line3 = 2131364135;
    public static final int linear = 2131364147;
    public static final int listMode = 2131364151;
    public static final int list_item = 2131364152;
    public static final int ll_example = 2131364217;
    public static final int ll_permission_content = 2131364277;
    public static final int ll_source = 2131364322;
    public static final int loading_footer_progress = 2131364360;
    public static final int loading_footer_reload = 2131364361;
    public static final int loading_footer_reload_btn = 2131364362;
    public static final int loading_footer_reload_content = 2131364363;
    public static final int loading_footer_reload_no_network = 2131364364;
    public static final int loading_img = 2131364365;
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
    public static final int media_actions = 2131364422;
    public static final int menu_label = 2131364431;
    public static final int message = 2131364442;
    /**
     * mic_button, iv_mic_state and tv_mic_action_label are all blank finals with values scattered
     * across the static block: 2131364444, 2131363629 and 2131365976. Their values are not related
     * by any fixed offset.
     */
    public static final int mic_button;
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
    /**
     * nav_bar becomes 2131364497 in the static block, three below navigation_bar_item_icon_view's
     * literal 2131364500. Comparing against nav_bar in a switch is not allowed, because it is not
     * a constant variable.
     */
    public static final int nav_bar;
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
    public static final int noState = 2131364527;
    public static final int no_data_layout = 2131364530;
    public static final int none = 2131364542;
    public static final int normal = 2131364543;
    public static final int north = 2131364544;
    public static final int not_found = 2131364545;
    public static final int note_author_name = 2131364547;
    public static final int note_content = 2131364548;
    public static final int notebook_binding = 2131364551;
    public static final int notification_background = 2131364552;
    public static final int notification_main_column = 2131364554;
    public static final int notification_main_column_container = 2131364555;
    public static final int off = 2131364571;
    public static final int old_user = 2131364574;
    public static final int on = 2131364575;
    public static final int operate_word_container = 2131364586;
    public static final int options_container;
    public static final int other = 2131364591;
    public static final int other_collins_definitions_container = 2131364592;
    public static final int other_colloins_definition_container = 2131364593;
    public static final int other_setting_time_zone = 2131364595;
    public static final int outline = 2131364597;
    public static final int outward = 2131364598;
    public static final int overlay_mask;
    public static final int overshoot = 2131364600;
    public static final int overview_recycler;
    public static final int packed = 2131364602;
    public static final int parallax = 2131364605;
    public static final int parent = 2131364606;
    public static final int parentPanel = 2131364607;
    public static final int parentRelative = 2131364608;
    public static final int parent_matrix = 2131364610;
    public static final int password_toggle = 2131364612;
    public static final int path = 2131364616;
    public static final int pathRelative = 2131364617;
    public static final int pdf_page_iv = 2131364624;
    public static final int percent = 2131364628;
    /**
     * phoneme_images_row, phonemes_container and phonemes_row are blank finals set to 2131364660,
     * 2131364661 and 2131364662. They are consecutive here as well, but a caller that reads them
     * gets the values only at run time, from this class.
     */
    public static final int phoneme_images_row;
    public static final int phonemes_container;
    public static final int phonemes_row;
    public static final int pin = 2131364670;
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
    /**
     * progress_bar is set to 2131364707 in the static block, while its literal neighbours progress
     * and progress_bar_container hold 2131364704 and 2131364708. A reader of progress_bar depends
     * on this class at run time; readers of the neighbours do not.
     */
    public static final int progress_bar;
    public static final int progress_bar_container = 2131364708;
    public static final int progress_blank_refresh = 2131364709;
    public static final int progress_circular = 2131364710;
    public static final int progress_container = 2131364711;
    public static final int progress_dialog_card = 2131364712;
    public static final int progress_done_segment;
    public static final int progress_horizontal = 2131364715;
    public static final int progress_loading;
    public static final int progress_todo_segment;
    public static final int progressbar = 2131364719;
    public static final int pron = 2131364721;
    public static final int pronunciation_issue = 2131364722;
    public static final int pull_to_refresh_progress = 2131364728;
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
    public static final int quick_login = 2131364772;
    public static final int quick_login_label = 2131364773;
    public static final int quick_login_last_login_label = 2131364774;
    public static final int radio = 2131364777;
    public static final int radio_group = 2131364778;
    /**
     * The four rail_ fields are blank finals set to 2131364815 through 2131364818. All four need
     * their own assignment line in the static block, or the compiler reports an unassigned final.
     */
    public static final int rail_decorator;
    public static final int rail_gap;
    public static final int rail_margin_line;
    public static final int rail_top_line;
    public static final int recharge_container = 2131364833;
    public static final int recommend_app = 2131364834;
    public static final int record_container = 2131364836;
    public static final int rect = 2131364838;
    public static final int rectangles = 2131364839;
    public static final int recycler_view = 2131364842;
    public static final int refresh = 2131364843;
    public static final int reply_content = 2131364853;
    public static final int report_container = 2131364855;
    public static final int restart = 2131364860;
    public static final int reverse = 2131364862;
    public static final int reverseSawtooth = 2131364863;
    public static final int review_card = 2131364864;
    public static final int review_empty = 2131364868;
    public static final int right = 2131364876;
    public static final int rightToLeft = 2131364877;
    public static final int right_icon = 2131364879;
    public static final int right_side = 2131364881;
    public static final int rmb = 2131364888;
    public static final int root = 2131364889;
    public static final int round = 2131364898;
    public static final int round_corner = 2131364899;
    public static final int rounded = 2131364900;
    public static final int row_index_key = 2131364902;
    public static final int save_non_transition_alpha = 2131364975;
    public static final int save_overlay_view = 2131364976;
    public static final int sawtooth = 2131364977;
    public static final int scale = 2131364978;
    public static final int screen = 2131364997;
    public static final int screenshot_setting_switch = 2131365002;
    public static final int scrollIndicatorDown = 2131365004;
    public static final int scrollIndicatorUp = 2131365005;
    public static final int scrollView = 2131365006;
    public static final int scroll_container;
    public static final int scroll_view;
    public static final int scrollable = 2131365010;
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
    public static final int select_dialog_listview = 2131365044;
    public static final int selected = 2131365045;
    public static final int selection_type = 2131365046;
    public static final int send_reply = 2131365048;
    public static final int sentence = 2131365082;
    public static final int sentence_container;
    public static final int sentences_container;
    /**
     * solvilix_webpage_share_button is declared between sentences_container and share, yet its
     * value 2131365105 lies between sentence's 2131365082 and share's 2131365129. Only the literal
     * decides a field's value; moving the declaration changes nothing.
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
    public static final int skip = 2131365166;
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
    public static final int spacer = 2131365208;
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
    /**
     * stars_bar is a blank final that becomes 2131365244 in the static block. It has no numeric
     * link to the iv_star_ run, which ends at 2131363777.
     */
    public static final int stars_bar;
    public static final int start = 2131365245;
    public static final int startHorizontal = 2131365246;
    public static final int startToEnd = 2131365247;
    public static final int startVertical = 2131365248;
    public static final int staticLayout = 2131365258;
    public static final int staticPostLayout = 2131365259;
    public static final int status_bar_latest_event_content = 2131365260;
    /**
     * steps, steps_container and steps_detail are blank finals set to 2131365264, 2131365265 and
     * 2131365266. stop's literal 2131365267 continues the run even though that field is of the
     * other kind.
     */
    public static final int steps;
    public static final int steps_container;
    public static final int steps_detail;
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
    /**
     * teaching_video gets 2131365390 in the static block. The literal
     * test_checkbox_android_button_tint that follows it is 2131365391.
     */
    public static final int teaching_video;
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
    public static final int tip_card;
    public static final int tip_container;
    public static final int title = 2131365431;
    public static final int titleDividerNoCustom = 2131365432;
    public static final int title_container = 2131365434;
    public static final int title_template = 2131365438;
    public static final int toggle_en = 2131365446;
    public static final int toolbar = 2131365448;
    public static final int toolbar_base = 2131365449;
    public static final int toolbar_shadow = 2131365451;
    public static final int toolbar_white = 2131365455;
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
    public static final int transition_current_scene = 2131365505;
    public static final int transition_issue = 2131365506;
    public static final int transition_layout_save = 2131365507;
    public static final int transition_position = 2131365508;
    public static final int transition_scene_layoutid_cache = 2131365509;
    public static final int transition_transform = 2131365510;
    public static final int transparent_view = 2131365511;
    public static final int triangle = 2131365513;
    public static final int tv_agree = 2131365537;
    public static final int tv_app_name = 2131365550;
    /**
     * From tv_audio_duration onward, the tv_ entries again alternate between literal and blank
     * fields. When adding a tv_ entry, choose the form deliberately: a literal is inlined into
     * callers, while a blank final needs a matching static-block line.
     */
    public static final int tv_audio_duration;
    public static final int tv_back_to_root;
    public static final int tv_bubble_text;
    public static final int tv_cancel = 2131365593;
    public static final int tv_chat_content;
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
    public static final int tv_course_overview = 2131365686;
    public static final int tv_course_overview_title;
    public static final int tv_date = 2131365704;
    public static final int tv_desc = 2131365719;
    public static final int tv_detail_title;
    public static final int tv_dialog_content = 2131365727;
    public static final int tv_dialog_tip = 2131365728;
    public static final int tv_dialog_title = 2131365729;
    public static final int tv_disagree = 2131365734;
    public static final int tv_duration;
    public static final int tv_err_msg = 2131365762;
    public static final int tv_foot = 2131365832;
    public static final int tv_forget_password = 2131365833;
    public static final int tv_guide_category = 2131365868;
    public static final int tv_guide_label = 2131365869;
    public static final int tv_guide_title;
    public static final int tv_lesson_label;
    public static final int tv_lesson_progress;
    public static final int tv_loading_hint = 2131365957;
    public static final int tv_mic_action_label;
    public static final int tv_native_protocol = 2131366018;
    public static final int tv_nav_prev;
    public static final int tv_network_hint = 2131366022;
    public static final int tv_nickname;
    public static final int tv_not_update = 2131366048;
    public static final int tv_note_content;
    public static final int tv_note_title;
    public static final int tv_package_size = 2131366085;
    public static final int tv_permission_message = 2131366098;
    public static final int tv_permission_title = 2131366099;
    public static final int tv_phoneme_title;
    public static final int tv_position;
    public static final int tv_poster_label = 2131366135;
    public static final int tv_privacy_link = 2131366141;
    public static final int tv_privacy_policy = 2131366142;
    public static final int tv_progress_end;
    public static final int tv_progress_start;
    public static final int tv_protocol = 2131366159;
    /**
     * tv_protocol, tv_protocol_1 and tv_protocol_2 hold 2131366159, 2131366160 and 2131366161, a
     * consecutive run like the cb_protocol trio above. No code ties either trio to the other.
     */
    public static final int tv_protocol_1 = 2131366160;
    public static final int tv_protocol_2 = 2131366161;
    public static final int tv_refresh = 2131366187;
    public static final int tv_release_note = 2131366196;
    public static final int tv_score_praise;
    public static final int tv_sentence;
    public static final int tv_sentences_title;
    public static final int tv_status = 2131366336;
    public static final int tv_step2_content = 2131366338;
    public static final int tv_step_index;
    public static final int tv_step_text;
    public static final int tv_steps_title;
    public static final int tv_switch_login = 2131366367;
    public static final int tv_switch_login_account = 2131366368;
    public static final int tv_teenager_lock_footer_close = 2131366390;
    public static final int tv_teenager_lock_footer_forget_pw = 2131366391;
    public static final int tv_teenager_lock_footer_pw_set = 2131366392;
    public static final int tv_teenager_lock_pw_confirm = 2131366393;
    public static final int tv_teenager_lock_pw_enter = 2131366394;
    public static final int tv_teenager_lock_pw_set = 2131366395;
    public static final int tv_teenager_lock_unlock_hint = 2131366396;
    public static final int tv_tip_content;
    public static final int tv_tip_info = 2131366417;
    public static final int tv_tip_title;
    public static final int tv_title = 2131366425;
    public static final int tv_title_word;
    public static final int tv_total;
    public static final int tv_unit_category;
    public static final int tv_unit_title;
    public static final int tv_update = 2131366481;
    public static final int tv_update_now = 2131366482;
    public static final int tv_version = 2131366489;
    public static final int tv_webview_debug_log = 2131366497;
    public static final int tv_word_add = 2131366502;
    public static final int tv_word_content;
    public static final int tv_word_phoneme;
    public static final int tv_words_title;
    public static final int type = 2131366530;
    public static final int unchecked = 2131366531;
    public static final int uniform = 2131366535;
    public static final int unlabeled = 2131366537;
    public static final int up = 2131366538;
    public static final int upload = 2131366539;
    public static final int url = 2131366540;
    public static final int useLogo = 2131366542;
    public static final int vertical_only = 2131366600;
    public static final int video_container = 2131366605;
    public static final int video_view;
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
    public static final int webView = 2131366772;
    /**
     * web_base_url holds an int, 2131366773, like api_base_url and apiv3_base_url. No field in the
     * class stores text.
     */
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
    /**
     * word_container and words_container differ by one letter and hold different values, set in
     * the static block to 2131366807 and 2131366827. Mistyping one for the other still compiles,
     * since both are ints of the same type.
     */
    public static final int word_container;
    public static final int word_content_container = 2131366808;
    public static final int word_layout = 2131366825;
    public static final int words_container;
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
     * zero_corner_chip is the last literal-initialized field. Java does not tie a field's value to
     * its position, so a new literal field may go anywhere in the list. A new blank final also
     * needs an assignment added to the static block.
     */
    public static final int zero_corner_chip = 2131366868;

    // Assigned at class initialization, so these are not compile-time constants.
    static {
        // Each blank final above must be definitely assigned exactly once by the end of this
        // block. Leaving one out is a compile error, and so is assigning the same field twice. The
        // lines run in textual order during class initialization, but none reads another field, so
        // their order does not affect any value.
        action_bar = 2131361854;
        animation_title = 2131361930;
        audio_bubble = 2131361974;
        audio_content = 2131361976;
        audio_detail = 2131361977;
        audio_note = 2131361979;
        audio_tip = 2131361981;
        btn_back = 2131362235;
        btn_big_player = 2131362239;
        btn_checkin = 2131362244;
        btn_complete = 2131362248;
        btn_complete_learning = 2131362249;
        btn_follow_player = 2131362276;
        btn_fullscreen = 2131362280;
        btn_hollow_player = 2131362288;
        btn_play_pause = 2131362312;
        btn_small_player = 2131362343;
        btn_spacer = 2131362349;
        btn_start_learning = 2131362360;
        btn_study_again = 2131362363;
        bubble_container = 2131362386;
        center_play_container = 2131362426;
        chat_bubble = 2131362438;
        chat_bubble_intro = 2131362439;
        combination_container = 2131362562;
        cover_image = 2131362826;
        ib_nav_next = 2131363307;
        iv_avatar = 2131363438;
        iv_chat_avatar = 2131363467;
        iv_detail_image = 2131363513;
        iv_mic_state = 2131363629;
        iv_play_icon = 2131363692;
        iv_status = 2131363778;
        mic_button = 2131364444;
        nav_bar = 2131364497;
        // The compiler does not check int fields for distinct values. A number typed here that
        // equals another field's would compile silently, and the two names would then compare
        // equal.
        options_container = 2131364590;
        overlay_mask = 2131364599;
        overview_recycler = 2131364601;
        phoneme_images_row = 2131364660;
        phonemes_container = 2131364661;
        phonemes_row = 2131364662;
        play_button = 2131364673;
        // The block only assigns literals and calls nothing, so no other class's code runs while
        // it executes. Other threads that touch ResourceIds during initialization wait until it
        // finishes. As a result, no reader can see progress_bar or any other blank final at its
        // default 0.
        progress_bar = 2131364707;
        progress_done_segment = 2131364713;
        progress_loading = 2131364716;
        progress_todo_segment = 2131364718;
        rail_decorator = 2131364815;
        rail_gap = 2131364816;
        rail_margin_line = 2131364817;
        rail_top_line = 2131364818;
        scroll_container = 2131365007;
        scroll_view = 2131365009;
        seek_bar = 2131365039;
        sentence_container = 2131365084;
        sentences_container = 2131365087;
        stars_bar = 2131365244;
        steps = 2131365264;
        steps_container = 2131365265;
        steps_detail = 2131365266;
        teaching_video = 2131365390;
        tip_card = 2131365429;
        tip_container = 2131365430;
        // tv_audio_duration becomes 2131365558 here. Its declaration sits among literal tv_ fields
        // that are far apart in value, so always look here, not at the declaration, for a blank
        // final's number.
        tv_audio_duration = 2131365558;
        tv_back_to_root = 2131365564;
        tv_bubble_text = 2131365591;
        tv_chat_content = 2131365607;
        tv_course_overview_title = 2131365687;
        tv_detail_title = 2131365724;
        tv_duration = 2131365739;
        tv_guide_title = 2131365870;
        tv_lesson_label = 2131365940;
        tv_lesson_progress = 2131365941;
        tv_mic_action_label = 2131365976;
        tv_nav_prev = 2131366019;
        tv_nickname = 2131366038;
        tv_note_content = 2131366053;
        tv_note_title = 2131366054;
        tv_phoneme_title = 2131366107;
        tv_position = 2131366126;
        tv_progress_end = 2131366152;
        tv_progress_start = 2131366156;
        tv_score_praise = 2131366250;
        tv_sentence = 2131366286;
        tv_sentences_title = 2131366287;
        tv_step_index = 2131366339;
        tv_step_text = 2131366341;
        tv_steps_title = 2131366343;
        tv_tip_content = 2131366415;
        tv_tip_title = 2131366422;
        tv_title_word = 2131366429;
        tv_total = 2131366456;
        tv_unit_category = 2131366467;
        tv_unit_title = 2131366470;
        tv_word_content = 2131366504;
        tv_word_phoneme = 2131366513;
        tv_words_title = 2131366521;
        video_view = 2131366631;
        word_container = 2131366807;
        // words_container is the last assignment. When the block completes, every blank final
        // holds its value, the class is marked initialized, and later reads return the stored ints
        // without running this block again.
        words_container = 2131366827;
    }

}
