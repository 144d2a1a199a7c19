/*
 * Holds named int identifiers as fields of one final class that cannot be instantiated. Each
 * field's value starts with the hex digits 7f0a. Most fields are constant variables with their
 * literal on the declaration line. The rest are blank finals, which take their values in the
 * static block near the end; that block runs once, the first time any such field is read. Constant
 * values are copied into every class that uses them, while blank-final values are read at run
 * time, so the two kinds differ in where they may be used and in what must be recompiled after an
 * edit.
 */
package app.res;

/**
 * Declared final so that no subclass can exist. Every member is public static final int, so the
 * class holds no per-object state and each field is read as ViewIds.name.
 */
public final class ViewIds {

    /**
     * Because the literal sits on its declaration, this is a constant variable. A class built
     * against it keeps the value 0x7f0a0001 (2131361793 in decimal) in its own code, and reading
     * it never runs this class's static block. Changing the literal therefore means rebuilding
     * every class that reads it.
     */
    public static final int BOTTOM_END = 0x7f0a0001;
    /**
     * BOTTOM_START is 0x7f0a0002, one above BOTTOM_END, and the next field jumps to 0x7f0a0006.
     * The values are not a dense range, so a number that falls between two fields matches no field
     * here, and any number-to-name lookup must handle a miss.
     */
    public static final int BOTTOM_START = 0x7f0a0002;
    /**
     * The capitals in NO_DEBUG mean nothing special to Java. The upper-case fields at the top
     * behave exactly like lower-case ones such as accelerate, and Java matches every field name by
     * exact spelling and case.
     */
    public static final int NO_DEBUG = 0x7f0a0006;
    public static final int SHOW_ALL = 0x7f0a000a;
    public static final int SHOW_PATH = 0x7f0a000b;
    public static final int SHOW_PROGRESS = 0x7f0a000c;
    /**
     * The four SlideMode fields hold 0x7f0a000e to 0x7f0a0011 in a row, in the text order of their
     * names (Both, Bottom, None, Top). The offset between two of them says nothing about how they
     * relate.
     */
    public static final int SlideModeBoth = 0x7f0a000e;
    public static final int SlideModeBottom = 0x7f0a000f;
    public static final int SlideModeNone = 0x7f0a0010;
    public static final int SlideModeTop = 0x7f0a0011;
    public static final int TOP_END = 0x7f0a0012;
    public static final int TOP_START = 0x7f0a0013;
    /**
     * accelerate holds 0x7f0a0016, three above TOP_START's 0x7f0a0013, so 0x7f0a0014 and
     * 0x7f0a0015 belong to no field declared here.
     */
    public static final int accelerate = 0x7f0a0016;
    public static final int accessibility_action_clickable_span = 0x7f0a0018;
    /**
     * The accessibility_custom_action fields follow the text order of their names, not numeric
     * order. _0 is 0x7f0a0019 and _1 is 0x7f0a001a, but _10 through _19 come next, so _2 is
     * 0x7f0a0025. Adding an index n to the _0 value therefore gives the wrong field: for n = 2 it
     * gives 0x7f0a001b, which is _10. Map each index by name or by an explicit table.
     */
    public static final int accessibility_custom_action_0 = 0x7f0a0019;
    public static final int accessibility_custom_action_1 = 0x7f0a001a;
    public static final int accessibility_custom_action_10 = 0x7f0a001b;
    public static final int accessibility_custom_action_11 = 0x7f0a001c;
    public static final int accessibility_custom_action_12 = 0x7f0a001d;
    public static final int accessibility_custom_action_13 = 0x7f0a001e;
    public static final int accessibility_custom_action_14 = 0x7f0a001f;
    public static final int accessibility_custom_action_15 = 0x7f0a0020;
    public static final int accessibility_custom_action_16 = 0x7f0a0021;
    public static final int accessibility_custom_action_17 = 0x7f0a0022;
    public static final int accessibility_custom_action_18 = 0x7f0a0023;
    public static final int accessibility_custom_action_19 = 0x7f0a0024;
    public static final int accessibility_custom_action_2 = 0x7f0a0025;
    public static final int accessibility_custom_action_20 = 0x7f0a0026;
    public static final int accessibility_custom_action_21 = 0x7f0a0027;
    public static final int accessibility_custom_action_22 = 0x7f0a0028;
    public static final int accessibility_custom_action_23 = 0x7f0a0029;
    public static final int accessibility_custom_action_24 = 0x7f0a002a;
    public static final int accessibility_custom_action_25 = 0x7f0a002b;
    public static final int accessibility_custom_action_26 = 0x7f0a002c;
    public static final int accessibility_custom_action_27 = 0x7f0a002d;
    public static final int accessibility_custom_action_28 = 0x7f0a002e;
    public static final int accessibility_custom_action_29 = 0x7f0a002f;
    public static final int accessibility_custom_action_3 = 0x7f0a0030;
    public static final int accessibility_custom_action_30 = 0x7f0a0031;
    public static final int accessibility_custom_action_31 = 0x7f0a0032;
    public static final int accessibility_custom_action_4 = 0x7f0a0033;
    public static final int accessibility_custom_action_5 = 0x7f0a0034;
    public static final int accessibility_custom_action_6 = 0x7f0a0035;
    public static final int accessibility_custom_action_7 = 0x7f0a0036;
    public static final int accessibility_custom_action_8 = 0x7f0a0037;
    /**
     * _9 closes the run at 0x7f0a0038. The fields cover suffixes _0 through _31, which is 32
     * fields, and 0x38 - 0x19 + 1 = 32, so no value inside the run is skipped.
     */
    public static final int accessibility_custom_action_9 = 0x7f0a0038;
    public static final int account_balance = 0x7f0a0039;
    public static final int action0 = 0x7f0a003a;
    /**
     * action_bar jumps to 0x7f0a003e after action0 at 0x7f0a003a, another gap of three values with
     * no field.
     */
    public static final int action_bar = 0x7f0a003e;
    public static final int action_bar_activity_content = 0x7f0a003f;
    public static final int action_bar_container = 0x7f0a0040;
    public static final int action_bar_root = 0x7f0a0041;
    public static final int action_bar_spinner = 0x7f0a0043;
    public static final int action_bar_subtitle = 0x7f0a0044;
    public static final int action_bar_title = 0x7f0a0045;
    public static final int action_change_light_mode = 0x7f0a0046;
    public static final int action_change_night_mode = 0x7f0a0047;
    public static final int action_container = 0x7f0a0048;
    public static final int action_context_bar = 0x7f0a0049;
    public static final int action_divider = 0x7f0a004a;
    public static final int action_empty_btn = 0x7f0a004b;
    public static final int action_image = 0x7f0a004c;
    public static final int action_menu_divider = 0x7f0a004d;
    public static final int action_menu_presenter = 0x7f0a004e;
    public static final int action_mode_bar = 0x7f0a004f;
    public static final int action_mode_bar_stub = 0x7f0a0050;
    public static final int action_mode_close_button = 0x7f0a0051;
    public static final int action_text = 0x7f0a0052;
    public static final int action_up_btn = 0x7f0a0053;
    public static final int actions = 0x7f0a0055;
    public static final int activity_chooser_view_content = 0x7f0a0056;
    public static final int add = 0x7f0a0059;
    public static final int add_more_photo = 0x7f0a005a;
    public static final int add_photo = 0x7f0a005b;
    public static final int added_container = 0x7f0a005d;
    public static final int alertTitle = 0x7f0a0061;
    public static final int aligned = 0x7f0a0064;
    public static final int all = 0x7f0a0065;
    public static final int always = 0x7f0a0068;
    public static final int anchor = 0x7f0a0070;
    public static final int androidx_compose_ui_view_composition_context = 0x7f0a0071;
    public static final int animateToEnd = 0x7f0a0088;
    public static final int animateToStart = 0x7f0a0089;
    /**
     * Despite the name, api_base_url is an int like its neighbours and holds 0x7f0a00a0, not text.
     * The same holds for apiv3_base_url and web_base_url.
     */
    public static final int api_base_url = 0x7f0a00a0;
    public static final int apiv3_base_url = 0x7f0a00a1;
    public static final int app_router_news = 0x7f0a00a3;
    public static final int app_router_reading = 0x7f0a00a4;
    public static final int applet_setting_switch = 0x7f0a00a6;
    public static final int applet_setting_switch_container = 0x7f0a00a7;
    public static final int arc = 0x7f0a00aa;
    public static final int asConfigured = 0x7f0a00b0;
    public static final int async = 0x7f0a00b2;
    public static final int auto = 0x7f0a00c1;
    public static final int autoComplete = 0x7f0a00c2;
    public static final int autoCompleteToEnd = 0x7f0a00c3;
    public static final int autoCompleteToStart = 0x7f0a00c4;
    public static final int automatic = 0x7f0a00c5;
    public static final int back = 0x7f0a00cb;
    /**
     * Declared with no value. Java accepts this blank final only because the static block assigns
     * it exactly once. Its value 0x7f0a00cd falls between back (0x7f0a00cb) and banner
     * (0x7f0a00d4), so the values keep rising even though the literal is written far below.
     * Because this is not a constant variable, reads of it fetch the stored value at run time
     * instead of a copied literal.
     */
    public static final int backgroundView;
    public static final int banner = 0x7f0a00d4;
    public static final int barrier = 0x7f0a00e0;
    public static final int baseline = 0x7f0a00e1;
    public static final int beginning = 0x7f0a00e4;
    public static final int bgImage = 0x7f0a00e7;
    public static final int bgVideo = 0x7f0a00e8;
    public static final int biz_comment_container = 0x7f0a00fe;
    public static final int biz_comment_container_etc = 0x7f0a00ff;
    public static final int biz_comment_content_container = 0x7f0a0100;
    public static final int biz_comment_edit_text = 0x7f0a0101;
    public static final int biz_comment_iv_send = 0x7f0a0102;
    public static final int biz_comment_send_loading = 0x7f0a0103;
    public static final int biz_comment_view_bg = 0x7f0a0104;
    public static final int biz_graffiti_bottom = 0x7f0a0108;
    public static final int biz_graffiti_canvas = 0x7f0a0109;
    public static final int biz_graffiti_clear = 0x7f0a010a;
    public static final int biz_graffiti_next = 0x7f0a010b;
    public static final int biz_layout_word_container = 0x7f0a0128;
    public static final int biz_notification_content = 0x7f0a012a;
    public static final int biz_notification_list = 0x7f0a012b;
    public static final int biz_panel_layout_container = 0x7f0a012c;
    public static final int biz_panel_layout_content = 0x7f0a012d;
    public static final int biz_panel_layout_forget = 0x7f0a012e;
    public static final int biz_panel_text_add = 0x7f0a012f;
    public static final int biz_panel_text_app = 0x7f0a0130;
    public static final int biz_panel_view_divider = 0x7f0a0131;
    public static final int biz_panel_view_drag = 0x7f0a0132;
    public static final int biz_panel_view_img = 0x7f0a0133;
    public static final int biz_panel_view_top = 0x7f0a0134;
    public static final int biz_sharing_actionbar_item_share = 0x7f0a0150;
    public static final int biz_webview_snapshot_webview = 0x7f0a0151;
    public static final int blocking = 0x7f0a018a;
    /**
     * The three book_dialog fields get 0x7f0a018c to 0x7f0a018e in the static block, filling part
     * of the gap between blocking (0x7f0a018a) and border (0x7f0a01a4). If any of those
     * assignments were removed, the class would not compile, since every blank static final must
     * be definitely assigned by the end of static initialization.
     */
    public static final int book_dialog_content;
    public static final int book_dialog_image;
    public static final int book_dialog_title;
    public static final int border = 0x7f0a01a4;
    public static final int bottom = 0x7f0a01a5;
    public static final int bounce = 0x7f0a01ae;
    public static final int btn_add = 0x7f0a01b7;
    public static final int btn_agree = 0x7f0a01b8;
    public static final int btn_back = 0x7f0a01bb;
    /**
     * btn_close is blank here and set to 0x7f0a01c7 later. So switch (id) { case
     * ViewIds.btn_close: } does not compile, because a case label needs a constant expression.
     * case ViewIds.btn_back does compile, because btn_back carries its literal 0x7f0a01bb on its
     * own line. To test this field, use if with ==.
     */
    public static final int btn_close;
    public static final int btn_danger_opo;
    public static final int btn_danger_sub;
    public static final int btn_detail = 0x7f0a01da;
    public static final int btn_export;
    public static final int btn_hand_setting;
    public static final int btn_landscape_tip_confirm;
    /**
     * btn_next (0x7f0a01f8) and btn_pre (0x7f0a020b) are 19 apart, with unrelated fields between
     * them. Code that moves from one to the other cannot rely on an offset and must name both.
     */
    public static final int btn_next;
    public static final int btn_normal_main;
    public static final int btn_normal_micro;
    public static final int btn_normal_sub;
    public static final int btn_orientation;
    public static final int btn_other_login = 0x7f0a0202;
    public static final int btn_password_login = 0x7f0a0204;
    public static final int btn_pre;
    public static final int btn_qq_login = 0x7f0a020d;
    public static final int btn_quit_app = 0x7f0a020e;
    public static final int btn_refuse = 0x7f0a0212;
    public static final int btn_send_sms_code = 0x7f0a021f;
    public static final int btn_show_again = 0x7f0a0222;
    /**
     * btn_size_large, btn_size_middle and btn_size_small receive the adjacent values 0x7f0a0223,
     * 0x7f0a0224 and 0x7f0a0225, again in name order. Small has the highest value and large the
     * lowest, so comparing these ids says nothing about size.
     */
    public static final int btn_size_large;
    public static final int btn_size_middle;
    public static final int btn_size_small;
    public static final int btn_sms_login = 0x7f0a0228;
    public static final int btn_sound = 0x7f0a022a;
    public static final int btn_sound_in_word = 0x7f0a022b;
    public static final int btn_sound_in_word_container = 0x7f0a022c;
    public static final int btn_switch;
    /**
     * The five btn_tool fields are set without gaps, from 0x7f0a0245 for clear to 0x7f0a0249 for
     * pen. A range test between those two ends would also match any field later given a value in
     * that span, so naming each field is the stricter check.
     */
    public static final int btn_tool_clear;
    public static final int btn_tool_eraser;
    public static final int btn_tool_hide;
    public static final int btn_tool_highlighter;
    public static final int btn_tool_pen;
    public static final int buttonPanel = 0x7f0a0253;
    public static final int cancel = 0x7f0a025c;
    public static final int cancel_action = 0x7f0a025d;
    public static final int cancel_button = 0x7f0a025f;
    /**
     * cb_protocol, cb_protocol_1 and cb_protocol_2 hold 0x7f0a0270, 0x7f0a0271 and 0x7f0a0272. The
     * unsuffixed name is a field of its own, not an alias for either numbered one.
     */
    public static final int cb_protocol = 0x7f0a0270;
    public static final int cb_protocol_1 = 0x7f0a0271;
    public static final int cb_protocol_2 = 0x7f0a0272;
    public static final int center = 0x7f0a0276;
    public static final int center_vertical = 0x7f0a027b;
    public static final int chain = 0x7f0a027d;
    public static final int chanel_text = 0x7f0a0282;
    public static final int change_coins = 0x7f0a0283;
    public static final int channel_img = 0x7f0a0284;
    public static final int channel_list = 0x7f0a0285;
    public static final int check_collins = 0x7f0a028e;
    public static final int checkbox = 0x7f0a0291;
    public static final int checked = 0x7f0a0292;
    public static final int checkin = 0x7f0a0293;
    public static final int chip = 0x7f0a02ae;
    /**
     * chip1 to chip3 follow the plain chip field at 0x7f0a02ae. For these three, the value for
     * suffix n is 0x7f0a02ae + n, so chip2 is 0x7f0a02b0.
     */
    public static final int chip1 = 0x7f0a02af;
    public static final int chip2 = 0x7f0a02b0;
    public static final int chip3 = 0x7f0a02b1;
    public static final int chip_group = 0x7f0a02b3;
    public static final int chronometer = 0x7f0a02c5;
    public static final int circle = 0x7f0a02c6;
    public static final int circle_center = 0x7f0a02c7;
    public static final int clean_cache_container = 0x7f0a02d2;
    public static final int clear_text = 0x7f0a02d5;
    public static final int clockwise = 0x7f0a02d9;
    public static final int close = 0x7f0a02da;
    public static final int close_feedback_bottom_tip = 0x7f0a02dc;
    public static final int cn_definition = 0x7f0a02e0;
    public static final int cn_definition_container = 0x7f0a02e1;
    public static final int cn_en_definition_checked = 0x7f0a02e2;
    public static final int cn_en_definition_container = 0x7f0a02e3;
    public static final int cn_en_definition_label = 0x7f0a02e4;
    public static final int coins = 0x7f0a02e6;
    public static final int coins_detail = 0x7f0a02e7;
    public static final int coins_home_count = 0x7f0a02e8;
    public static final int collapseActionView = 0x7f0a02e9;
    public static final int collins_arrow = 0x7f0a02eb;
    public static final int collins_cn_definition_top = 0x7f0a02ec;
    public static final int collins_definition_container = 0x7f0a02f6;
    public static final int collins_definition_top = 0x7f0a02f7;
    public static final int collins_sign_container = 0x7f0a02f9;
    public static final int collins_status = 0x7f0a02fa;
    public static final int colloins_definition_container = 0x7f0a02fd;
    public static final int column = 0x7f0a02fe;
    public static final int column_reverse = 0x7f0a0300;
    public static final int common_panel_container = 0x7f0a0307;
    public static final int compose_view_saveable_id_tag = 0x7f0a030b;
    public static final int confirm = 0x7f0a0316;
    public static final int confirm_button = 0x7f0a0317;
    /**
     * The confirm_dialog fields and container get 0x7f0a0319, 0x7f0a031a, 0x7f0a031b and
     * 0x7f0a031e in the static block. Their values therefore fall between confirm_button
     * (0x7f0a0317) and container_confirm (0x7f0a033d), even though their declarations carry no
     * number. To see the full order of values, read both the declarations and the assignments.
     */
    public static final int confirm_dialog_left_btn;
    public static final int confirm_dialog_right_btn;
    public static final int confirm_dialog_root;
    /**
     * The first read of container, or of any other blank final here, makes the JVM run the whole
     * static block once. Afterwards each blank final keeps its assigned value for the life of the
     * class.
     */
    public static final int container;
    public static final int container_colors;
    public static final int container_confirm = 0x7f0a033d;
    public static final int container_image = 0x7f0a0362;
    public static final int container_image_frame = 0x7f0a0363;
    public static final int container_notification;
    public static final int container_payment_alipay = 0x7f0a0391;
    public static final int container_payment_wechat = 0x7f0a0392;
    public static final int container_sizes;
    public static final int content = 0x7f0a03dd;
    public static final int contentPanel = 0x7f0a03de;
    public static final int content_layout = 0x7f0a03e2;
    public static final int content_rv = 0x7f0a03e3;
    public static final int content_wrapper;
    public static final int contiguous = 0x7f0a03e7;
    public static final int coordinator = 0x7f0a03f1;
    public static final int cos = 0x7f0a03f6;
    public static final int counterclockwise = 0x7f0a0404;
    public static final int cur_time_zone = 0x7f0a040b;
    public static final int curve = 0x7f0a040e;
    public static final int custom = 0x7f0a040f;
    public static final int customPanel = 0x7f0a0410;
    public static final int custom_menu_container = 0x7f0a0412;
    public static final int cut = 0x7f0a0413;
    public static final int cview_loading_footer_progress = 0x7f0a0419;
    public static final int cview_loading_footer_reload_btn = 0x7f0a041a;
    public static final int cview_loading_footer_reload_no_network = 0x7f0a041b;
    public static final int cview_recycler_view = 0x7f0a041c;
    public static final int cview_swipe_refresh = 0x7f0a041d;
    public static final int danger = 0x7f0a0420;
    public static final int date = 0x7f0a0424;
    public static final int date_picker_actions = 0x7f0a0425;
    public static final int debug_container = 0x7f0a0429;
    public static final int debug_webview_bridge_doc = 0x7f0a042a;
    public static final int debug_webview_entrance = 0x7f0a042b;
    public static final int debug_webview_log = 0x7f0a042c;
    public static final int debug_webview_protocols = 0x7f0a042d;
    public static final int decelerate = 0x7f0a042e;
    public static final int decelerateAndComplete = 0x7f0a042f;
    public static final int decor_content_parent = 0x7f0a0430;
    public static final int default_activity_button = 0x7f0a0432;
    public static final int definition = 0x7f0a0433;
    public static final int definition_cn_issue = 0x7f0a0436;
    public static final int definition_content = 0x7f0a0437;
    public static final int definition_en_issue = 0x7f0a0439;
    public static final int delete = 0x7f0a043c;
    public static final int deltaRelative = 0x7f0a043d;
    public static final int design_bottom_sheet = 0x7f0a0444;
    public static final int design_menu_item_action_area = 0x7f0a0445;
    public static final int design_menu_item_action_area_stub = 0x7f0a0446;
    public static final int design_menu_item_text = 0x7f0a0447;
    public static final int design_navigation_view = 0x7f0a0448;
    public static final int dialog_button = 0x7f0a044e;
    public static final int dialog_content = 0x7f0a044f;
    public static final int dialog_wrapper_root;
    public static final int disable = 0x7f0a0459;
    public static final int disableHome = 0x7f0a045a;
    public static final int disjoint = 0x7f0a0460;
    public static final int dismissContainer;
    public static final int divider_palette;
    public static final int dragDown = 0x7f0a0475;
    public static final int dragEnd = 0x7f0a0476;
    public static final int dragLeft = 0x7f0a0477;
    public static final int dragRight = 0x7f0a0478;
    public static final int dragStart = 0x7f0a0479;
    public static final int dragUp = 0x7f0a047a;
    public static final int dropdown_menu = 0x7f0a047e;
    public static final int easeIn = 0x7f0a0480;
    public static final int easeInOut = 0x7f0a0481;
    public static final int easeOut = 0x7f0a0482;
    public static final int edit_query = 0x7f0a0486;
    public static final int elastic = 0x7f0a048c;
    public static final int en_definition = 0x7f0a0497;
    public static final int en_definition_checked = 0x7f0a0498;
    public static final int en_definition_container = 0x7f0a0499;
    public static final int en_definition_label = 0x7f0a049a;
    public static final int en_definition_pos = 0x7f0a049b;
    public static final int end = 0x7f0a049f;
    public static final int endToStart = 0x7f0a04a0;
    public static final int end_padder = 0x7f0a04a1;
    public static final int enter = 0x7f0a04a2;
    /**
     * env_group, env_local, env_production and env_staging are four consecutive constants,
     * 0x7f0a04b3 to 0x7f0a04b6. The class does not require a new field to keep such a run
     * unbroken, or even to be distinct: two fields with the same number compile without complaint.
     */
    public static final int env_group = 0x7f0a04b3;
    public static final int env_local = 0x7f0a04b4;
    public static final int env_production = 0x7f0a04b5;
    public static final int env_staging = 0x7f0a04b6;
    public static final int error = 0x7f0a04b7;
    public static final int error_img = 0x7f0a04b9;
    public static final int et_2fa = 0x7f0a04bd;
    public static final int et_account = 0x7f0a04be;
    public static final int et_password = 0x7f0a04c9;
    public static final int et_phone_number = 0x7f0a04cb;
    public static final int et_sms_code = 0x7f0a04cd;
    /**
     * et_teenager_pw_1 to _4 run from 0x7f0a04ce to 0x7f0a04d1. Unlike the accessibility run, the
     * value for suffix n here is 0x7f0a04cd + n, so n = 3 gives 0x7f0a04d0, which is
     * et_teenager_pw_3. The simple formula works only because the suffixes stay below ten and
     * follow numeric order.
     */
    public static final int et_teenager_pw_1 = 0x7f0a04ce;
    public static final int et_teenager_pw_2 = 0x7f0a04cf;
    public static final int et_teenager_pw_3 = 0x7f0a04d0;
    public static final int et_teenager_pw_4 = 0x7f0a04d1;
    public static final int example_container = 0x7f0a04e2;
    public static final int example_def = 0x7f0a04e4;
    public static final int example_list_container = 0x7f0a04e5;
    public static final int example_list_label = 0x7f0a04e6;
    public static final int example_sentence = 0x7f0a04e7;
    public static final int exist = 0x7f0a04ea;
    public static final int expand_activities_button = 0x7f0a051e;
    public static final int expanded_menu = 0x7f0a0521;
    public static final int fade = 0x7f0a0529;
    public static final int fill = 0x7f0a052b;
    public static final int filled = 0x7f0a052f;
    public static final int fit = 0x7f0a0537;
    public static final int fit_height = 0x7f0a053d;
    public static final int fit_width = 0x7f0a053e;
    public static final int fixed = 0x7f0a0540;
    public static final int flex_end = 0x7f0a055a;
    public static final int flex_start = 0x7f0a055b;
    public static final int flip = 0x7f0a055c;
    public static final int floating = 0x7f0a055d;
    public static final int forever = 0x7f0a0562;
    public static final int forget = 0x7f0a0563;
    public static final int forget_container = 0x7f0a0564;
    public static final int form_container = 0x7f0a0565;
    public static final int fragment_container_view_tag = 0x7f0a0566;
    public static final int ghost_view = 0x7f0a056c;
    public static final int ghost_view_holder = 0x7f0a056d;
    public static final int glide_custom_view_target_tag = 0x7f0a056f;
    public static final int glide_tag_id = 0x7f0a0570;
    public static final int global_react_debug_switch = 0x7f0a0571;
    public static final int go_to_graffiti_feedback = 0x7f0a0574;
    public static final int gone = 0x7f0a057d;
    public static final int group_divider = 0x7f0a059c;
    public static final int guideline = 0x7f0a05b0;
    public static final int hardware = 0x7f0a05b3;
    public static final int header = 0x7f0a05b5;
    public static final int header_title = 0x7f0a05b6;
    public static final int hide_in_inspector_tag = 0x7f0a05bb;
    public static final int home = 0x7f0a05d2;
    public static final int homeAsUp = 0x7f0a05d3;
    public static final int honorRequest = 0x7f0a05dd;
    /**
     * horizontal_line is assigned 0x7f0a05e0 and vertical_line 0x7f0a12c7, both in the static
     * block. Renaming either one here must be matched in its assignment, which names the field by
     * its simple name, or compilation fails.
     */
    public static final int horizontal_line;
    public static final int http_confirm = 0x7f0a05e8;
    public static final int http_debug_option_container = 0x7f0a05e9;
    public static final int http_debug_switch = 0x7f0a05ea;
    public static final int icon = 0x7f0a05ec;
    public static final int icon_group = 0x7f0a05ee;
    public static final int id_iv_audio = 0x7f0a05f1;
    public static final int id_iv_succeed = 0x7f0a05f2;
    public static final int id_layout_forget_container = 0x7f0a05f3;
    public static final int id_layout_storage_container = 0x7f0a05f6;
    public static final int id_layout_word = 0x7f0a05f7;
    public static final int id_setting_divider = 0x7f0a05fa;
    public static final int id_setting_switch = 0x7f0a05fd;
    public static final int id_setting_tv_info = 0x7f0a05fe;
    public static final int id_setting_tv_label = 0x7f0a05ff;
    public static final int id_tv_already = 0x7f0a0602;
    public static final int id_tv_exist = 0x7f0a0603;
    public static final int id_tv_forget = 0x7f0a0604;
    public static final int id_tv_pron = 0x7f0a0605;
    public static final int id_tv_word = 0x7f0a0608;
    public static final int id_tv_word_add = 0x7f0a0609;
    public static final int id_tv_word_book = 0x7f0a060a;
    public static final int ifRoom = 0x7f0a060e;
    public static final int ignore = 0x7f0a060f;
    public static final int ignoreRequest = 0x7f0a0610;
    public static final int illegal = 0x7f0a0611;
    public static final int image = 0x7f0a0612;
    public static final int imagesPager;
    public static final int img_icon = 0x7f0a0620;
    public static final int img_indicator = 0x7f0a0621;
    public static final int img_word_check = 0x7f0a0627;
    public static final int indicator = 0x7f0a062b;
    public static final int indicator_container;
    public static final int indicator_wrapper = 0x7f0a062d;
    public static final int info = 0x7f0a062e;
    public static final int input_area = 0x7f0a0633;
    public static final int input_area_container = 0x7f0a0634;
    public static final int input_area_indicator = 0x7f0a0635;
    public static final int inspection_slot_table_set = 0x7f0a0636;
    public static final int invisible = 0x7f0a0638;
    public static final int inward = 0x7f0a0639;
    public static final int italic = 0x7f0a063b;
    public static final int item_purchase_dialog_label = 0x7f0a0649;
    public static final int item_purchase_dialog_price = 0x7f0a064a;
    public static final int item_purchase_dialog_status = 0x7f0a064b;
    public static final int item_purchase_dialog_warning = 0x7f0a064c;
    public static final int item_review_content = 0x7f0a064e;
    public static final int item_screenshot_setting = 0x7f0a0650;
    public static final int item_touch_helper_previous_elevation = 0x7f0a0651;
    public static final int iv;
    public static final int iv_arrow;
    public static final int iv_close;
    public static final int iv_coins_home_campaign_item_cover = 0x7f0a069a;
    /**
     * iv_guide1 to iv_guide4 take 0x7f0a06ef to 0x7f0a06f2, and iv_guide_tap takes 0x7f0a06f4. So
     * iv_guide_tap is not iv_guide1 + 4, which would be 0x7f0a06f3.
     */
    public static final int iv_guide1;
    public static final int iv_guide2;
    public static final int iv_guide3;
    public static final int iv_guide4;
    public static final int iv_guide_tap;
    public static final int iv_hand_mode_one;
    public static final int iv_hand_mode_two;
    public static final int iv_icon;
    public static final int iv_info_content = 0x7f0a070c;
    public static final int iv_landscape_note_close;
    public static final int iv_landscape_tip_icon;
    public static final int iv_other_login_bay = 0x7f0a0756;
    public static final int iv_other_login_weibo = 0x7f0a0757;
    public static final int iv_portrait_note_close;
    public static final int iv_retry;
    public static final int jumpToEnd = 0x7f0a081f;
    public static final int jumpToStart = 0x7f0a0820;
    public static final int labeled = 0x7f0a082b;
    public static final int large = 0x7f0a082c;
    public static final int layout = 0x7f0a0832;
    public static final int layout_api_error;
    public static final int layout_border = 0x7f0a0844;
    public static final int layout_cancel;
    public static final int layout_coins_home_campaign_item_coin = 0x7f0a084c;
    public static final int layout_coins_home_campaign_item_rmb = 0x7f0a084d;
    public static final int layout_coins_home_campaign_row_items = 0x7f0a084e;
    public static final int layout_coins_home_charge_checkin = 0x7f0a084f;
    public static final int layout_coins_home_charge_plan = 0x7f0a0850;
    public static final int layout_coins_home_charge_wechat = 0x7f0a0851;
    public static final int layout_export;
    public static final int layout_guide;
    /**
     * layout_hand_mode_one and _two (0x7f0a0887, 0x7f0a0888) and iv_hand_mode_one and _two
     * (0x7f0a06f5, 0x7f0a06f6) differ by 0x192 in both pairs. Nothing keeps that difference fixed,
     * so pairing fields by arithmetic would break as soon as one literal changes.
     */
    public static final int layout_hand_mode_one;
    public static final int layout_hand_mode_two;
    public static final int layout_indicator_loading = 0x7f0a088c;
    public static final int layout_landscape_copy;
    public static final int layout_landscape_tip;
    public static final int layout_landscape_tip_card;
    public static final int layout_login_password_root = 0x7f0a089f;
    public static final int layout_login_sms_root = 0x7f0a08a0;
    public static final int layout_network_error;
    public static final int layout_normal = 0x7f0a08ad;
    public static final int layout_orientation;
    public static final int layout_palette;
    public static final int layout_portrait_copy;
    public static final int layout_refused = 0x7f0a08c2;
    public static final int layout_storage_explain;
    public static final int layout_teenager_lock_header_pw = 0x7f0a08e4;
    public static final int layout_teenager_lock_header_unlock = 0x7f0a08e5;
    public static final int layout_toolbar;
    public static final int layout_wechat_container = 0x7f0a0901;
    public static final int learning_settings_applets_container = 0x7f0a090d;
    public static final int learning_settings_applets_empty_container = 0x7f0a090e;
    public static final int learning_settings_label = 0x7f0a090f;
    public static final int learning_settings_learn_more = 0x7f0a0910;
    public static final int learning_settings_no_words_market_disc = 0x7f0a0911;
    public static final int learning_settings_no_words_market_header = 0x7f0a0912;
    public static final int learning_settings_state = 0x7f0a0913;
    public static final int learning_settings_top_container = 0x7f0a0914;
    public static final int learning_settings_top_label = 0x7f0a0915;
    public static final int learning_settings_top_second_container = 0x7f0a0916;
    public static final int learning_settings_top_second_label = 0x7f0a0917;
    public static final int left = 0x7f0a0919;
    public static final int leftToRight = 0x7f0a091a;
    /**
     * line (0x7f0a0925) comes just before line1 (0x7f0a0926) and line3 (0x7f0a0927). No line2
     * field exists, so building names from line1 to line3 would find only two fields.
     */
    public static final int line;
    public static final int line1 = 0x7f0a0926;
    public static final int line3 = 0x7f0a0927;
    public static final int linear = 0x7f0a0933;
    public static final int listMode = 0x7f0a0937;
    public static final int list_item = 0x7f0a0938;
    public static final int ll_control_danger;
    public static final int ll_control_normal;
    public static final int ll_example = 0x7f0a0979;
    public static final int ll_source = 0x7f0a09e2;
    public static final int loading = 0x7f0a0a07;
    public static final int loading_footer_progress = 0x7f0a0a08;
    public static final int loading_footer_reload = 0x7f0a0a09;
    public static final int loading_footer_reload_btn = 0x7f0a0a0a;
    public static final int loading_footer_reload_content = 0x7f0a0a0b;
    public static final int loading_footer_reload_no_network = 0x7f0a0a0c;
    public static final int loading_img = 0x7f0a0a0d;
    public static final int login_container = 0x7f0a0a11;
    public static final int lottie_layer_name = 0x7f0a0a17;
    public static final int major = 0x7f0a0a29;
    public static final int masked = 0x7f0a0a2e;
    /**
     * From material_clock_display (0x7f0a0a31) to material_value_index (0x7f0a0a43), each field is
     * exactly one above the previous one: nineteen values in a row. Like every run here, this
     * comes from the current literals, not from any rule the class enforces.
     */
    public static final int material_clock_display = 0x7f0a0a31;
    public static final int material_clock_face = 0x7f0a0a32;
    public static final int material_clock_hand = 0x7f0a0a33;
    public static final int material_clock_period_am_button = 0x7f0a0a34;
    public static final int material_clock_period_pm_button = 0x7f0a0a35;
    public static final int material_clock_period_toggle = 0x7f0a0a36;
    public static final int material_hour_text_input = 0x7f0a0a37;
    public static final int material_hour_tv = 0x7f0a0a38;
    public static final int material_label = 0x7f0a0a39;
    public static final int material_minute_text_input = 0x7f0a0a3a;
    public static final int material_minute_tv = 0x7f0a0a3b;
    public static final int material_textinput_timepicker = 0x7f0a0a3c;
    public static final int material_timepicker_cancel_button = 0x7f0a0a3d;
    public static final int material_timepicker_container = 0x7f0a0a3e;
    public static final int material_timepicker_edit_text = 0x7f0a0a3f;
    public static final int material_timepicker_mode_button = 0x7f0a0a40;
    public static final int material_timepicker_ok_button = 0x7f0a0a41;
    public static final int material_timepicker_view = 0x7f0a0a42;
    public static final int material_value_index = 0x7f0a0a43;
    public static final int media_actions = 0x7f0a0a46;
    public static final int medium = 0x7f0a0a49;
    public static final int menu_label = 0x7f0a0a4f;
    public static final int message = 0x7f0a0a5a;
    public static final int middle = 0x7f0a0a5e;
    public static final int mini = 0x7f0a0a60;
    public static final int minor = 0x7f0a0a61;
    public static final int modify = 0x7f0a0a68;
    public static final int money = 0x7f0a0a69;
    public static final int month_grid = 0x7f0a0a6a;
    public static final int month_navigation_bar = 0x7f0a0a6b;
    public static final int month_navigation_fragment_toggle = 0x7f0a0a6c;
    public static final int month_navigation_next = 0x7f0a0a6d;
    public static final int month_navigation_previous = 0x7f0a0a6e;
    public static final int month_title = 0x7f0a0a6f;
    public static final int more = 0x7f0a0a70;
    public static final int motion_base = 0x7f0a0a71;
    public static final int msg = 0x7f0a0a72;
    /**
     * The mtrl_ fields continue without a gap from 0x7f0a0a78 to 0x7f0a0a8e, 23 values. multiply
     * follows at 0x7f0a0a8f, so the unbroken run does not end where the shared prefix ends.
     */
    public static final int mtrl_anchor_parent = 0x7f0a0a78;
    public static final int mtrl_calendar_day_selector_frame = 0x7f0a0a79;
    public static final int mtrl_calendar_days_of_week = 0x7f0a0a7a;
    public static final int mtrl_calendar_frame = 0x7f0a0a7b;
    public static final int mtrl_calendar_main_pane = 0x7f0a0a7c;
    public static final int mtrl_calendar_months = 0x7f0a0a7d;
    public static final int mtrl_calendar_selection_frame = 0x7f0a0a7e;
    public static final int mtrl_calendar_text_input_frame = 0x7f0a0a7f;
    public static final int mtrl_calendar_year_selector_frame = 0x7f0a0a80;
    public static final int mtrl_card_checked_layer_id = 0x7f0a0a81;
    public static final int mtrl_child_content_container = 0x7f0a0a82;
    public static final int mtrl_internal_children_alpha_tag = 0x7f0a0a83;
    public static final int mtrl_motion_snapshot_view = 0x7f0a0a84;
    public static final int mtrl_picker_fullscreen = 0x7f0a0a85;
    public static final int mtrl_picker_header = 0x7f0a0a86;
    public static final int mtrl_picker_header_selection_text = 0x7f0a0a87;
    public static final int mtrl_picker_header_title_and_selection = 0x7f0a0a88;
    public static final int mtrl_picker_header_toggle = 0x7f0a0a89;
    public static final int mtrl_picker_text_input_date = 0x7f0a0a8a;
    public static final int mtrl_picker_text_input_range_end = 0x7f0a0a8b;
    public static final int mtrl_picker_text_input_range_start = 0x7f0a0a8c;
    public static final int mtrl_picker_title_text = 0x7f0a0a8d;
    public static final int mtrl_view_tag_bottom_padding = 0x7f0a0a8e;
    public static final int multiply = 0x7f0a0a8f;
    public static final int navigation_bar_item_icon_view = 0x7f0a0a94;
    public static final int navigation_bar_item_labels_group = 0x7f0a0a95;
    public static final int navigation_bar_item_large_label_view = 0x7f0a0a96;
    public static final int navigation_bar_item_small_label_view = 0x7f0a0a97;
    public static final int navigation_header_container = 0x7f0a0a98;
    public static final int never = 0x7f0a0a9d;
    public static final int new_user = 0x7f0a0aa3;
    public static final int no_data_layout = 0x7f0a0ab2;
    public static final int none = 0x7f0a0abe;
    public static final int normal = 0x7f0a0abf;
    public static final int not_found = 0x7f0a0ac1;
    public static final int note_author_name = 0x7f0a0ac3;
    public static final int note_content = 0x7f0a0ac4;
    public static final int notification_background = 0x7f0a0ac8;
    public static final int notification_main_column = 0x7f0a0aca;
    public static final int notification_main_column_container = 0x7f0a0acb;
    public static final int nowrap = 0x7f0a0ad0;
    /**
     * off is 0x7f0a0adb and on is 0x7f0a0adf, with old_user between them. Both are plain ints, so
     * the type system does not stop one from being passed where the other is meant; only their
     * distinct values tell them apart.
     */
    public static final int off = 0x7f0a0adb;
    public static final int old_user = 0x7f0a0ade;
    public static final int on = 0x7f0a0adf;
    public static final int operate_word_container = 0x7f0a0aea;
    public static final int other = 0x7f0a0aef;
    public static final int other_collins_definitions_container = 0x7f0a0af0;
    public static final int other_colloins_definition_container = 0x7f0a0af1;
    public static final int other_setting_time_zone = 0x7f0a0af3;
    public static final int outline = 0x7f0a0af5;
    public static final int outward = 0x7f0a0af6;
    public static final int packed = 0x7f0a0afa;
    public static final int parallax = 0x7f0a0afd;
    public static final int parent = 0x7f0a0afe;
    public static final int parentPanel = 0x7f0a0aff;
    public static final int parentRelative = 0x7f0a0b00;
    public static final int parent_matrix = 0x7f0a0b02;
    public static final int password_toggle = 0x7f0a0b04;
    public static final int path = 0x7f0a0b08;
    public static final int pathRelative = 0x7f0a0b09;
    public static final int pdf_page_iv = 0x7f0a0b10;
    public static final int percent = 0x7f0a0b14;
    public static final int pin = 0x7f0a0b3e;
    public static final int player_compat_setting_container = 0x7f0a0b42;
    public static final int player_compat_switch = 0x7f0a0b43;
    public static final int popup_container = 0x7f0a0b47;
    public static final int popup_item_img = 0x7f0a0b48;
    public static final int popup_item_tv = 0x7f0a0b49;
    public static final int position = 0x7f0a0b4a;
    public static final int postLayout = 0x7f0a0b4c;
    public static final int process_bar = 0x7f0a0b57;
    public static final int progress = 0x7f0a0b60;
    public static final int progress_circular = 0x7f0a0b66;
    public static final int progress_container = 0x7f0a0b67;
    public static final int progress_dialog_card = 0x7f0a0b68;
    public static final int progress_horizontal = 0x7f0a0b6b;
    public static final int progressbar = 0x7f0a0b6f;
    public static final int pron = 0x7f0a0b71;
    public static final int pronunciation_issue = 0x7f0a0b72;
    public static final int pull_to_refresh_progress = 0x7f0a0b78;
    public static final int purchase_balance_lable = 0x7f0a0b79;
    public static final int purchase_dialog_account_balance = 0x7f0a0b7a;
    public static final int purchase_dialog_confirm = 0x7f0a0b7b;
    public static final int purchase_dialog_dismiss = 0x7f0a0b7c;
    public static final int purchase_dialog_prices_container = 0x7f0a0b7d;
    public static final int purchase_dialog_recharge = 0x7f0a0b7e;
    public static final int purchase_dialog_title = 0x7f0a0b7f;
    public static final int purchase_pay = 0x7f0a0b80;
    public static final int purchase_price = 0x7f0a0b81;
    public static final int purchase_price_day = 0x7f0a0b82;
    public static final int purchase_price_divider = 0x7f0a0b83;
    public static final int purchase_price_list = 0x7f0a0b84;
    public static final int purchase_price_recharge = 0x7f0a0b85;
    public static final int purchase_price_single_day = 0x7f0a0b86;
    public static final int purchase_price_single_price = 0x7f0a0b87;
    public static final int purchase_success_container = 0x7f0a0b88;
    public static final int purchase_success_label = 0x7f0a0b89;
    public static final int qq_login_channel_container = 0x7f0a0b99;
    public static final int qq_login_last_login_label = 0x7f0a0b9a;
    public static final int quick_login = 0x7f0a0ba4;
    public static final int quick_login_label = 0x7f0a0ba5;
    public static final int quick_login_last_login_label = 0x7f0a0ba6;
    public static final int radio = 0x7f0a0ba9;
    public static final int radio_group = 0x7f0a0baa;
    public static final int recharge_container = 0x7f0a0be1;
    public static final int recommend_app = 0x7f0a0be2;
    public static final int rect = 0x7f0a0be6;
    public static final int rectangles = 0x7f0a0be7;
    public static final int recycler_view = 0x7f0a0bea;
    public static final int refresh = 0x7f0a0beb;
    public static final int reply_content = 0x7f0a0bf5;
    public static final int report_container = 0x7f0a0bf7;
    public static final int restart = 0x7f0a0bfc;
    public static final int reverse = 0x7f0a0bfe;
    public static final int reverseSawtooth = 0x7f0a0bff;
    public static final int review_empty = 0x7f0a0c04;
    public static final int right = 0x7f0a0c0c;
    public static final int rightToLeft = 0x7f0a0c0d;
    public static final int right_icon = 0x7f0a0c0f;
    public static final int right_side = 0x7f0a0c11;
    public static final int rmb = 0x7f0a0c18;
    /**
     * rootContainer is a blank final set to 0x7f0a0c1a, between rmb (0x7f0a0c18) and round
     * (0x7f0a0c22). Camel-case and snake-case names coexist here, and every reference must use the
     * exact spelling shown.
     */
    public static final int rootContainer;
    public static final int round = 0x7f0a0c22;
    public static final int round_corner = 0x7f0a0c23;
    public static final int rounded = 0x7f0a0c24;
    public static final int row = 0x7f0a0c25;
    public static final int row_index_key = 0x7f0a0c26;
    public static final int row_reverse = 0x7f0a0c28;
    /**
     * rv_days, rv_months, rv_options and rv_years are set to 0x7f0a0c36, 0x7f0a0c46, 0x7f0a0c50
     * and 0x7f0a0c6e. Unlike the consecutive runs elsewhere, these blank finals are spaced 16, 10
     * and 30 apart.
     */
    public static final int rv_days;
    public static final int rv_months;
    public static final int rv_options;
    public static final int rv_years;
    public static final int save_non_transition_alpha = 0x7f0a0c6f;
    public static final int save_overlay_view = 0x7f0a0c70;
    public static final int sawtooth = 0x7f0a0c71;
    public static final int scale = 0x7f0a0c72;
    public static final int screen = 0x7f0a0c85;
    public static final int screenshot_setting_switch = 0x7f0a0c8a;
    public static final int scrollIndicatorDown = 0x7f0a0c8c;
    public static final int scrollIndicatorUp = 0x7f0a0c8d;
    public static final int scrollView = 0x7f0a0c8e;
    public static final int scroll_view = 0x7f0a0c91;
    public static final int scrollable = 0x7f0a0c92;
    public static final int search_badge = 0x7f0a0c94;
    public static final int search_bar = 0x7f0a0c95;
    public static final int search_button = 0x7f0a0c96;
    public static final int search_close_btn = 0x7f0a0c97;
    public static final int search_container = 0x7f0a0c98;
    public static final int search_content = 0x7f0a0c99;
    public static final int search_edit_frame = 0x7f0a0c9a;
    public static final int search_go_btn = 0x7f0a0c9b;
    public static final int search_input_text = 0x7f0a0c9c;
    public static final int search_layout = 0x7f0a0c9d;
    public static final int search_mag_icon = 0x7f0a0c9e;
    public static final int search_plate = 0x7f0a0c9f;
    public static final int search_result_add_word = 0x7f0a0ca0;
    public static final int search_result_already_add = 0x7f0a0ca1;
    public static final int search_result_example_container = 0x7f0a0ca2;
    public static final int search_result_example_label = 0x7f0a0ca3;
    public static final int search_result_forget_word = 0x7f0a0ca4;
    public static final int search_result_note_container = 0x7f0a0ca5;
    public static final int search_result_note_label = 0x7f0a0ca6;
    public static final int search_src_text = 0x7f0a0ca7;
    public static final int search_top_bar = 0x7f0a0ca8;
    public static final int search_voice_btn = 0x7f0a0ca9;
    public static final int select_dialog_listview = 0x7f0a0cb4;
    public static final int selected = 0x7f0a0cb5;
    public static final int selection_type = 0x7f0a0cb6;
    public static final int send_reply = 0x7f0a0cb8;
    public static final int sentence = 0x7f0a0cda;
    public static final int sentence_container = 0x7f0a0cdc;
    public static final int solvilix_webpage_share_button = 0x7f0a0cf1;
    public static final int share = 0x7f0a0d09;
    public static final int shortcut = 0x7f0a0d16;
    public static final int showCustom = 0x7f0a0d17;
    public static final int showHome = 0x7f0a0d18;
    public static final int showTitle = 0x7f0a0d19;
    public static final int simple = 0x7f0a0d1d;
    public static final int sin = 0x7f0a0d1f;
    public static final int skip = 0x7f0a0d2e;
    public static final int slide = 0x7f0a0d34;
    public static final int slogan_container = 0x7f0a0d37;
    public static final int small = 0x7f0a0d38;
    public static final int smart_translation_sort_container = 0x7f0a0d39;
    public static final int smart_translation_sort_issue = 0x7f0a0d3a;
    /**
     * smooth_drawing_view gets 0x7f0a0d3b, the single value between smart_translation_sort_issue
     * (0x7f0a0d3a) and snackbar_action (0x7f0a0d3c). Its blank declaration hides that the values
     * around it form an unbroken run.
     */
    public static final int smooth_drawing_view;
    public static final int snackbar_action = 0x7f0a0d3c;
    public static final int snackbar_text = 0x7f0a0d3d;
    public static final int snapshot_webview = 0x7f0a0d40;
    public static final int software = 0x7f0a0d41;
    public static final int sound = 0x7f0a0d42;
    public static final int sound_issue = 0x7f0a0d43;
    public static final int source = 0x7f0a0d47;
    public static final int source_container = 0x7f0a0d48;
    public static final int source_content = 0x7f0a0d4a;
    public static final int source_name = 0x7f0a0d4b;
    public static final int space_around = 0x7f0a0d4e;
    public static final int space_between = 0x7f0a0d4f;
    public static final int space_evenly = 0x7f0a0d52;
    public static final int spacer = 0x7f0a0d58;
    public static final int spam = 0x7f0a0d5b;
    public static final int special_effects_controller_view_tag = 0x7f0a0d5d;
    public static final int spelling_issue = 0x7f0a0d65;
    public static final int spelling_or_grammar_issue = 0x7f0a0d66;
    public static final int spinner_dropdown_extra_img = 0x7f0a0d68;
    public static final int spinner_dropdown_text = 0x7f0a0d69;
    public static final int spinner_item_icon_down = 0x7f0a0d6a;
    public static final int spinner_item_text = 0x7f0a0d6b;
    public static final int spline = 0x7f0a0d6f;
    public static final int split_action_bar = 0x7f0a0d70;
    public static final int spread = 0x7f0a0d73;
    public static final int spread_inside = 0x7f0a0d74;
    public static final int square = 0x7f0a0d76;
    public static final int src_atop = 0x7f0a0d77;
    public static final int src_in = 0x7f0a0d78;
    public static final int src_over = 0x7f0a0d79;
    public static final int standard = 0x7f0a0d7a;
    public static final int start = 0x7f0a0d7d;
    public static final int startHorizontal = 0x7f0a0d7e;
    public static final int startToEnd = 0x7f0a0d7f;
    public static final int startVertical = 0x7f0a0d80;
    public static final int staticLayout = 0x7f0a0d8a;
    public static final int staticPostLayout = 0x7f0a0d8b;
    public static final int status_bar_latest_event_content = 0x7f0a0d8c;
    public static final int stop = 0x7f0a0d93;
    public static final int stretch = 0x7f0a0da1;
    public static final int submenuarrow = 0x7f0a0da4;
    public static final int submit = 0x7f0a0da5;
    public static final int submit_area = 0x7f0a0da6;
    public static final int submit_container = 0x7f0a0da7;
    public static final int submit_failed_container = 0x7f0a0da8;
    public static final int submit_success_container = 0x7f0a0da9;
    public static final int success = 0x7f0a0daf;
    public static final int success_view = 0x7f0a0db0;
    public static final int suggestion_list = 0x7f0a0db3;
    public static final int surface = 0x7f0a0db8;
    public static final int tabMode = 0x7f0a0ddd;
    public static final int tab_home_container = 0x7f0a0de3;
    public static final int tab_home_tabs_container = 0x7f0a0de4;
    public static final int tab_home_tabs_underline = 0x7f0a0de5;
    public static final int tab_label = 0x7f0a0de6;
    public static final int tag_accessibility_actions = 0x7f0a0df4;
    public static final int tag_accessibility_clickable_spans = 0x7f0a0df5;
    public static final int tag_accessibility_heading = 0x7f0a0df6;
    public static final int tag_accessibility_pane_title = 0x7f0a0df7;
    public static final int tag_on_apply_window_listener = 0x7f0a0df9;
    public static final int tag_on_receive_content_listener = 0x7f0a0dfa;
    public static final int tag_on_receive_content_mime_types = 0x7f0a0dfb;
    public static final int tag_screen_reader_focusable = 0x7f0a0dfd;
    public static final int tag_state_description = 0x7f0a0dfe;
    public static final int tag_transition_group = 0x7f0a0dff;
    public static final int tag_unhandled_key_event_manager = 0x7f0a0e00;
    public static final int tag_unhandled_key_listeners = 0x7f0a0e01;
    public static final int tag_window_insets_animation_callback = 0x7f0a0e02;
    public static final int test_checkbox_android_button_tint = 0x7f0a0e0f;
    public static final int test_checkbox_app_button_tint = 0x7f0a0e10;
    public static final int test_radiobutton_android_button_tint = 0x7f0a0e11;
    public static final int test_radiobutton_app_button_tint = 0x7f0a0e12;
    /**
     * text is 0x7f0a0e13 and text2 is 0x7f0a0e14. No text1 field exists, so the unsuffixed name is
     * the one directly below text2 in value.
     */
    public static final int text = 0x7f0a0e13;
    public static final int text2 = 0x7f0a0e14;
    public static final int textSpacerNoButtons = 0x7f0a0e16;
    public static final int textSpacerNoTitle = 0x7f0a0e17;
    public static final int text_description = 0x7f0a0e1d;
    public static final int text_icon = 0x7f0a0e1e;
    public static final int text_input_end_icon = 0x7f0a0e1f;
    public static final int text_input_error_icon = 0x7f0a0e20;
    public static final int text_input_layout_2fa = 0x7f0a0e21;
    public static final int text_input_start_icon = 0x7f0a0e22;
    public static final int text_progress = 0x7f0a0e23;
    public static final int text_tab = 0x7f0a0e24;
    public static final int textinput_counter = 0x7f0a0e27;
    public static final int textinput_error = 0x7f0a0e28;
    public static final int textinput_helper_text = 0x7f0a0e29;
    public static final int textinput_placeholder = 0x7f0a0e2a;
    public static final int textinput_prefix_text = 0x7f0a0e2b;
    public static final int textinput_suffix_text = 0x7f0a0e2c;
    public static final int texture = 0x7f0a0e2d;
    public static final int time = 0x7f0a0e2f;
    public static final int time_zone_container = 0x7f0a0e31;
    public static final int time_zone_label = 0x7f0a0e32;
    public static final int time_zone_modify = 0x7f0a0e33;
    public static final int title = 0x7f0a0e37;
    public static final int titleDividerNoCustom = 0x7f0a0e38;
    /**
     * title_container is set to 0x7f0a0e3a, between titleDividerNoCustom (0x7f0a0e38) and
     * title_template (0x7f0a0e3e). The blank finals fill gaps among the constant fields rather
     * than forming a separate range.
     */
    public static final int title_container;
    public static final int title_template = 0x7f0a0e3e;
    public static final int toggle_en = 0x7f0a0e46;
    public static final int toolbar = 0x7f0a0e48;
    public static final int toolbar_base = 0x7f0a0e49;
    public static final int toolbar_shadow = 0x7f0a0e4b;
    public static final int toolbar_white = 0x7f0a0e4f;
    public static final int tools_media_exo_control_container = 0x7f0a0e51;
    public static final int tools_media_exo_control_gesture_iv = 0x7f0a0e52;
    public static final int tools_media_exo_control_gesture_pb = 0x7f0a0e53;
    public static final int tools_media_exo_control_root = 0x7f0a0e54;
    public static final int tools_media_exo_full_screen = 0x7f0a0e55;
    public static final int tools_media_exo_pause = 0x7f0a0e56;
    public static final int tools_media_exo_play_container = 0x7f0a0e57;
    public static final int tools_media_exo_progress = 0x7f0a0e58;
    public static final int tools_media_exo_subtitle = 0x7f0a0e5a;
    public static final int tools_media_exo_subtitle_chinese = 0x7f0a0e5b;
    public static final int tools_media_exo_subtitle_container = 0x7f0a0e5c;
    public static final int tools_media_exo_subtitle_english = 0x7f0a0e5d;
    public static final int tools_media_exo_timeline = 0x7f0a0e5e;
    public static final int top = 0x7f0a0e65;
    public static final int topPanel = 0x7f0a0e66;
    public static final int top_wrapper;
    public static final int touch_outside = 0x7f0a0e6e;
    public static final int transitionImageContainer;
    public static final int transitionImageView;
    public static final int transition_current_scene = 0x7f0a0e81;
    public static final int transition_issue = 0x7f0a0e82;
    public static final int transition_layout_save = 0x7f0a0e83;
    public static final int transition_position = 0x7f0a0e84;
    public static final int transition_scene_layoutid_cache = 0x7f0a0e85;
    public static final int transition_transform = 0x7f0a0e86;
    public static final int transparent_view = 0x7f0a0e87;
    public static final int triangle = 0x7f0a0e89;
    public static final int tv_agree = 0x7f0a0ea1;
    public static final int tv_cancel = 0x7f0a0ed9;
    /**
     * From tv_coins_home_campaign_item_coin at 0x7f0a0f00 through tv_coins_refund at 0x7f0a0f10,
     * seventeen constant fields hold consecutive values.
     */
    public static final int tv_coins_home_campaign_item_coin = 0x7f0a0f00;
    public static final int tv_coins_home_campaign_item_hint = 0x7f0a0f01;
    public static final int tv_coins_home_campaign_item_name = 0x7f0a0f02;
    public static final int tv_coins_home_campaign_item_rmb = 0x7f0a0f03;
    public static final int tv_coins_home_campaign_item_rmb_coins_deduction = 0x7f0a0f04;
    public static final int tv_coins_home_campaign_item_rmb_origin = 0x7f0a0f05;
    public static final int tv_coins_home_campaign_row_more = 0x7f0a0f06;
    public static final int tv_coins_home_campaign_row_title = 0x7f0a0f07;
    public static final int tv_coins_home_charge = 0x7f0a0f08;
    public static final int tv_coins_home_charge_checkin = 0x7f0a0f09;
    public static final int tv_coins_home_charge_checkin_desc = 0x7f0a0f0a;
    public static final int tv_coins_home_charge_plan = 0x7f0a0f0b;
    public static final int tv_coins_home_charge_plan_desc = 0x7f0a0f0c;
    public static final int tv_coins_home_charge_wechat = 0x7f0a0f0d;
    public static final int tv_coins_home_charge_wechat_desc = 0x7f0a0f0e;
    public static final int tv_coins_home_footer_hint = 0x7f0a0f0f;
    public static final int tv_coins_refund = 0x7f0a0f10;
    /**
     * tv_content is set to 0x7f0a0f1c, between tv_coins_refund (0x7f0a0f10) and tv_date
     * (0x7f0a0f48). The tv_ blank finals interleave by value with the constant tv_ fields around
     * them.
     */
    public static final int tv_content;
    public static final int tv_date = 0x7f0a0f48;
    public static final int tv_desc = 0x7f0a0f57;
    public static final int tv_dialog_content = 0x7f0a0f5f;
    public static final int tv_dialog_title = 0x7f0a0f61;
    public static final int tv_disagree = 0x7f0a0f66;
    public static final int tv_error_code;
    public static final int tv_foot = 0x7f0a0fc8;
    public static final int tv_forget_password = 0x7f0a0fc9;
    public static final int tv_landscape_note_title;
    public static final int tv_landscape_tip_action;
    public static final int tv_landscape_tip_desc;
    public static final int tv_landscape_tip_text;
    public static final int tv_landscape_tip_title;
    public static final int tv_loading_hint = 0x7f0a1045;
    public static final int tv_name;
    public static final int tv_native_protocol = 0x7f0a1082;
    /**
     * tv_negative_btn (0x7f0a1085) and tv_positive_btn (0x7f0a10f0) are both blank finals. Code
     * that tells them apart must use if and == rather than switch case labels, as with every field
     * that has no value on its declaration.
     */
    public static final int tv_negative_btn;
    public static final int tv_notification_count;
    public static final int tv_portrait_note_title;
    public static final int tv_positive_btn;
    public static final int tv_privacy_link = 0x7f0a10fd;
    public static final int tv_privacy_policy = 0x7f0a10fe;
    public static final int tv_protocol = 0x7f0a110f;
    public static final int tv_protocol_1 = 0x7f0a1110;
    public static final int tv_protocol_2 = 0x7f0a1111;
    public static final int tv_refresh = 0x7f0a112b;
    public static final int tv_save;
    public static final int tv_step2_content = 0x7f0a11c2;
    public static final int tv_subtitle;
    public static final int tv_support;
    public static final int tv_switch_login = 0x7f0a11df;
    public static final int tv_switch_login_account = 0x7f0a11e0;
    /**
     * The seven tv_teenager_lock fields are consecutive constants from 0x7f0a11f6 to 0x7f0a11fc.
     * The blank final tv_text, set to 0x7f0a11ff, lies just past them.
     */
    public static final int tv_teenager_lock_footer_close = 0x7f0a11f6;
    public static final int tv_teenager_lock_footer_forget_pw = 0x7f0a11f7;
    public static final int tv_teenager_lock_footer_pw_set = 0x7f0a11f8;
    public static final int tv_teenager_lock_pw_confirm = 0x7f0a11f9;
    public static final int tv_teenager_lock_pw_enter = 0x7f0a11fa;
    public static final int tv_teenager_lock_pw_set = 0x7f0a11fb;
    public static final int tv_teenager_lock_unlock_hint = 0x7f0a11fc;
    public static final int tv_text;
    public static final int tv_tip_info = 0x7f0a1211;
    public static final int tv_title;
    public static final int tv_update = 0x7f0a1251;
    public static final int tv_version = 0x7f0a1259;
    public static final int tv_webview_debug_log = 0x7f0a1261;
    public static final int tv_word_add = 0x7f0a1266;
    public static final int type = 0x7f0a1282;
    public static final int unchecked = 0x7f0a1283;
    public static final int uniform = 0x7f0a1287;
    public static final int unlabeled = 0x7f0a1289;
    public static final int up = 0x7f0a128a;
    public static final int upload = 0x7f0a128b;
    public static final int url = 0x7f0a128c;
    public static final int useLogo = 0x7f0a128e;
    public static final int v_landscape_note_preview;
    public static final int v_landscape_tip_bullet_1;
    public static final int v_landscape_tip_bullet_2;
    public static final int v_portrait_note_preview;
    public static final int v_replace_tv_content;
    public static final int vertical_line;
    public static final int view_indicator_failure = 0x7f0a1301;
    public static final int view_indicator_loading = 0x7f0a1302;
    public static final int view_indicator_text = 0x7f0a1303;
    public static final int view_offset_helper = 0x7f0a130d;
    public static final int view_tree_lifecycle_owner = 0x7f0a1352;
    public static final int view_tree_saved_state_registry_owner = 0x7f0a1354;
    public static final int view_tree_view_model_store_owner = 0x7f0a1355;
    public static final int vio_and_porn = 0x7f0a1358;
    public static final int visible = 0x7f0a135c;
    public static final int visible_removing_fragment_view_tag = 0x7f0a135d;
    public static final int vocab_detail_indicator_wrapper = 0x7f0a135f;
    public static final int vocabulary_container = 0x7f0a1367;
    public static final int vocabulary_list = 0x7f0a1368;
    public static final int warning = 0x7f0a1370;
    public static final int web_base_url = 0x7f0a1375;
    public static final int web_view = 0x7f0a1376;
    public static final int webview = 0x7f0a1377;
    public static final int wechat_moments_container = 0x7f0a1378;
    public static final int withText = 0x7f0a1386;
    public static final int withinBounds = 0x7f0a1387;
    public static final int word = 0x7f0a1388;
    public static final int word_added_container = 0x7f0a1389;
    public static final int word_book = 0x7f0a138b;
    public static final int word_container = 0x7f0a1397;
    public static final int word_content_container = 0x7f0a1398;
    public static final int word_layout = 0x7f0a13a9;
    public static final int wrap = 0x7f0a13b3;
    public static final int wrap_content = 0x7f0a13b4;
    public static final int wrap_reverse = 0x7f0a13b6;
    public static final int wrapped_composition_tag = 0x7f0a13b7;
    public static final int wv_confirm = 0x7f0a13cb;
    public static final int wv_debug_option_container = 0x7f0a13cc;
    public static final int wv_debug_switch = 0x7f0a13cd;
    public static final int wx_login_label = 0x7f0a13ce;
    public static final int wx_login_last_login_label = 0x7f0a13cf;
    /**
     * zero_corner_chip is 0x7f0a13d4, which is 2131366868 in decimal. The high byte 0x7f is below
     * 0x80, so this value, and every other value in the class, is a positive int that compares as
     * expected with < and >.
     */
    public static final int zero_corner_chip = 0x7f0a13d4;

    // Assigned at class initialization, so these ids are not compile-time constants.
    static {
        // Each statement in this block sets one blank final to a literal, and the block does
        // nothing else. No assignment reads another field, so the order of these statements has no
        // effect on the results.
        backgroundView = 0x7f0a00cd;
        book_dialog_content = 0x7f0a018c;
        book_dialog_image = 0x7f0a018d;
        book_dialog_title = 0x7f0a018e;
        // Only blank finals may be assigned here. A field that already has a literal on its
        // declaration cannot be assigned again, so moving a field into this block also means
        // removing its literal above.
        btn_close = 0x7f0a01c7;
        btn_danger_opo = 0x7f0a01d5;
        btn_danger_sub = 0x7f0a01d6;
        btn_export = 0x7f0a01e2;
        btn_hand_setting = 0x7f0a01ef;
        btn_landscape_tip_confirm = 0x7f0a01f3;
        btn_next = 0x7f0a01f8;
        btn_normal_main = 0x7f0a01fa;
        btn_normal_micro = 0x7f0a01fb;
        btn_normal_sub = 0x7f0a01fc;
        btn_orientation = 0x7f0a0201;
        btn_pre = 0x7f0a020b;
        btn_size_large = 0x7f0a0223;
        btn_size_middle = 0x7f0a0224;
        btn_size_small = 0x7f0a0225;
        btn_switch = 0x7f0a0240;
        btn_tool_clear = 0x7f0a0245;
        btn_tool_eraser = 0x7f0a0246;
        btn_tool_hide = 0x7f0a0247;
        btn_tool_highlighter = 0x7f0a0248;
        btn_tool_pen = 0x7f0a0249;
        // Inside this block, a blank final may not be read by its simple name before it is
        // assigned. Any line that derived one value from another would have to come after the
        // assignment it reads.
        confirm_dialog_left_btn = 0x7f0a0319;
        confirm_dialog_right_btn = 0x7f0a031a;
        confirm_dialog_root = 0x7f0a031b;
        container = 0x7f0a031e;
        container_colors = 0x7f0a033c;
        container_notification = 0x7f0a0389;
        container_sizes = 0x7f0a03b1;
        content_wrapper = 0x7f0a03e6;
        dialog_wrapper_root = 0x7f0a0453;
        dismissContainer = 0x7f0a0461;
        divider_palette = 0x7f0a0467;
        horizontal_line = 0x7f0a05e0;
        imagesPager = 0x7f0a061c;
        indicator_container = 0x7f0a062c;
        iv = 0x7f0a0652;
        iv_arrow = 0x7f0a0665;
        iv_close = 0x7f0a0694;
        iv_guide1 = 0x7f0a06ef;
        iv_guide2 = 0x7f0a06f0;
        iv_guide3 = 0x7f0a06f1;
        iv_guide4 = 0x7f0a06f2;
        iv_guide_tap = 0x7f0a06f4;
        iv_hand_mode_one = 0x7f0a06f5;
        iv_hand_mode_two = 0x7f0a06f6;
        iv_icon = 0x7f0a06fb;
        iv_landscape_note_close = 0x7f0a070f;
        iv_landscape_tip_icon = 0x7f0a0710;
        iv_portrait_note_close = 0x7f0a0774;
        iv_retry = 0x7f0a0788;
        // These values are fetched from the field at run time, so changing a literal here reaches
        // readers once this class alone is rebuilt. A change to a constant field above also
        // requires rebuilding its readers.
        layout_api_error = 0x7f0a083f;
        layout_cancel = 0x7f0a0847;
        layout_export = 0x7f0a0877;
        layout_guide = 0x7f0a0886;
        layout_hand_mode_one = 0x7f0a0887;
        layout_hand_mode_two = 0x7f0a0888;
        layout_landscape_copy = 0x7f0a0895;
        layout_landscape_tip = 0x7f0a0896;
        layout_landscape_tip_card = 0x7f0a0897;
        layout_network_error = 0x7f0a08a7;
        layout_orientation = 0x7f0a08b1;
        layout_palette = 0x7f0a08b3;
        layout_portrait_copy = 0x7f0a08ba;
        layout_storage_explain = 0x7f0a08db;
        layout_toolbar = 0x7f0a08f8;
        line = 0x7f0a0925;
        ll_control_danger = 0x7f0a0967;
        ll_control_normal = 0x7f0a0968;
        rootContainer = 0x7f0a0c1a;
        rv_days = 0x7f0a0c36;
        rv_months = 0x7f0a0c46;
        rv_options = 0x7f0a0c50;
        rv_years = 0x7f0a0c6e;
        smooth_drawing_view = 0x7f0a0d3b;
        title_container = 0x7f0a0e3a;
        top_wrapper = 0x7f0a0e6d;
        transitionImageContainer = 0x7f0a0e7d;
        transitionImageView = 0x7f0a0e7e;
        tv_content = 0x7f0a0f1c;
        tv_error_code = 0x7f0a0f84;
        tv_landscape_note_title = 0x7f0a101a;
        tv_landscape_tip_action = 0x7f0a101b;
        tv_landscape_tip_desc = 0x7f0a101c;
        tv_landscape_tip_text = 0x7f0a101d;
        tv_landscape_tip_title = 0x7f0a101e;
        tv_name = 0x7f0a1081;
        tv_negative_btn = 0x7f0a1085;
        tv_notification_count = 0x7f0a10ac;
        tv_portrait_note_title = 0x7f0a10ea;
        tv_positive_btn = 0x7f0a10f0;
        tv_save = 0x7f0a1164;
        tv_subtitle = 0x7f0a11ce;
        tv_support = 0x7f0a11dc;
        tv_text = 0x7f0a11ff;
        // tv_title is set to 0x7f0a1219. Its neighbours by value are the constants tv_tip_info
        // (0x7f0a1211) below it and tv_update (0x7f0a1251) above it.
        tv_title = 0x7f0a1219;
        v_landscape_note_preview = 0x7f0a12af;
        v_landscape_tip_bullet_1 = 0x7f0a12b0;
        v_landscape_tip_bullet_2 = 0x7f0a12b1;
        v_portrait_note_preview = 0x7f0a12b8;
        v_replace_tv_content = 0x7f0a12bb;
        // If a new blank final were declared above without a matching assignment in this block,
        // compilation would stop with an error that the field might not have been initialized.
        vertical_line = 0x7f0a12c7;
    }

    /**
     * This private constructor is the only one, so no code outside the class can create a ViewIds
     * object. The class has no instance fields, so an instance would hold nothing.
     */
    private ViewIds() {}
}
