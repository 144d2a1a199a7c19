/*
 * Holds 95 int constants whose names all start with sensors_analytics_ and are grouped by the next
 * part of the name. Their values rise by exactly one from 2131887236 to 2131887330 in declaration
 * order. The class carries only these numbers, with no state or behaviour. Each field is a static
 * final int set from a literal, so it is a compile-time constant that the Java compiler copies
 * into every class reading it. A value changed here therefore does not reach already compiled
 * callers until they are rebuilt.
 */
package app.sensors.res;

public final class SensorsAnalyticsStrings {

    /**
     * Empty and private, so the class serves only as a namespace for the constants below and no
     * instance can be made through ordinary code.
     */
    private SensorsAnalyticsStrings() {
    }

    /**
     * The ad_ group is the largest, 29 values from 2131887236 through 2131887264, covering
     * create_link, dialog, error and whitelist names. Every value here and below differs from
     * every other, so any of them can appear together in one switch as distinct case labels.
     */
    public static final int sensors_analytics_ad_channel = 2131887236;
    public static final int sensors_analytics_ad_create_link_callback_missing = 2131887237;
    public static final int sensors_analytics_ad_create_link_channel_name_missing = 2131887238;
    public static final int sensors_analytics_ad_create_link_common_redirect_url_missing = 2131887239;
    public static final int sensors_analytics_ad_create_link_custom_url_error = 2131887240;
    public static final int sensors_analytics_ad_create_link_no_network = 2131887241;
    public static final int sensors_analytics_ad_create_link_response_data_error = 2131887242;
    public static final int sensors_analytics_ad_create_link_success = 2131887243;
    public static final int sensors_analytics_ad_create_link_template_id_missing = 2131887244;
    public static final int sensors_analytics_ad_create_link_token_missing = 2131887245;
    public static final int sensors_analytics_ad_dialog_activate = 2131887246;
    public static final int sensors_analytics_ad_dialog_cancel = 2131887247;
    public static final int sensors_analytics_ad_dialog_content = 2131887248;
    public static final int sensors_analytics_ad_dialog_ok = 2131887249;
    public static final int sensors_analytics_ad_dialog_starting = 2131887250;
    public static final int sensors_analytics_ad_dialog_title = 2131887251;
    public static final int sensors_analytics_ad_error_debug_fail_content = 2131887252;
    public static final int sensors_analytics_ad_error_debug_fail_title = 2131887253;
    public static final int sensors_analytics_ad_error_network = 2131887254;
    public static final int sensors_analytics_ad_error_project = 2131887255;
    public static final int sensors_analytics_ad_error_request = 2131887256;
    public static final int sensors_analytics_ad_error_retry = 2131887257;
    public static final int sensors_analytics_ad_error_url = 2131887258;
    public static final int sensors_analytics_ad_error_whitelist = 2131887259;
    public static final int sensors_analytics_ad_listener = 2131887260;
    public static final int sensors_analytics_ad_whitelist_platform_error = 2131887261;
    public static final int sensors_analytics_ad_whitelist_project_error = 2131887262;
    public static final int sensors_analytics_ad_whitelist_request_falied = 2131887263;
    public static final int sensors_analytics_ad_whitelist_request_success = 2131887264;
    /**
     * The common_ group is five values, 2131887265 to 2131887269, continuing straight on from the
     * last ad_ value with no gap.
     */
    public static final int sensors_analytics_common_cancel = 2131887265;
    public static final int sensors_analytics_common_continue = 2131887266;
    public static final int sensors_analytics_common_no = 2131887267;
    public static final int sensors_analytics_common_ok = 2131887268;
    public static final int sensors_analytics_common_title = 2131887269;
    /**
     * The debug_ group takes nine values, 2131887270 to 2131887278; its name_ entries come as
     * default, only and track, and its tip_ entries as off, only and track.
     */
    public static final int sensors_analytics_debug_and_track = 2131887270;
    public static final int sensors_analytics_debug_name_default = 2131887271;
    public static final int sensors_analytics_debug_name_only = 2131887272;
    public static final int sensors_analytics_debug_name_track = 2131887273;
    public static final int sensors_analytics_debug_only = 2131887274;
    public static final int sensors_analytics_debug_tip_off = 2131887275;
    public static final int sensors_analytics_debug_tip_only = 2131887276;
    public static final int sensors_analytics_debug_tip_track = 2131887277;
    public static final int sensors_analytics_debug_view_title = 2131887278;
    /**
     * The encrypt_ group holds seven values, 2131887279 to 2131887285, ending with the two
     * verify_fail entries for type and version.
     */
    public static final int sensors_analytics_encrypt_disable = 2131887279;
    public static final int sensors_analytics_encrypt_fail = 2131887280;
    public static final int sensors_analytics_encrypt_key_null = 2131887281;
    public static final int sensors_analytics_encrypt_pass = 2131887282;
    public static final int sensors_analytics_encrypt_sdk_fail = 2131887283;
    public static final int sensors_analytics_encrypt_verify_fail_type = 2131887284;
    public static final int sensors_analytics_encrypt_verify_fail_version = 2131887285;
    /**
     * The heatmap_ group runs six values, 2131887286 to 2131887291, and has mobile_name and
     * wifi_name entries like the pair in the visual_ group.
     */
    public static final int sensors_analytics_heatmap = 2131887286;
    public static final int sensors_analytics_heatmap_dialog_error = 2131887287;
    public static final int sensors_analytics_heatmap_mobile_name = 2131887288;
    public static final int sensors_analytics_heatmap_network_fail = 2131887289;
    public static final int sensors_analytics_heatmap_sdk_fail = 2131887290;
    public static final int sensors_analytics_heatmap_wifi_name = 2131887291;
    /**
     * popwindow_fail is the only member of its group, the single value 2131887292.
     */
    public static final int sensors_analytics_popwindow_fail = 2131887292;
    /**
     * The remote_ group has 13 values, 2131887293 to 2131887305, and seven of them are tip_error_
     * names that differ only by their last part.
     */
    public static final int sensors_analytics_remote_config = 2131887293;
    public static final int sensors_analytics_remote_fail = 2131887294;
    public static final int sensors_analytics_remote_other_error = 2131887295;
    public static final int sensors_analytics_remote_succeed = 2131887296;
    public static final int sensors_analytics_remote_tip_error_appid = 2131887297;
    public static final int sensors_analytics_remote_tip_error_disable_network = 2131887298;
    public static final int sensors_analytics_remote_tip_error_disable_remote = 2131887299;
    public static final int sensors_analytics_remote_tip_error_network = 2131887300;
    public static final int sensors_analytics_remote_tip_error_os = 2131887301;
    public static final int sensors_analytics_remote_tip_error_project = 2131887302;
    public static final int sensors_analytics_remote_tip_error_qrcode = 2131887303;
    public static final int sensors_analytics_remote_version_error = 2131887304;
    public static final int sensors_analytics_remote_version_tip = 2131887305;
    /**
     * The visual_ group is the second largest, 25 values from 2131887306 up to 2131887330, the
     * highest value in the class.
     */
    public static final int sensors_analytics_visual = 2131887306;
    public static final int sensors_analytics_visual_appid_error = 2131887307;
    public static final int sensors_analytics_visual_cache_error = 2131887308;
    public static final int sensors_analytics_visual_cache_no_property_error = 2131887309;
    public static final int sensors_analytics_visual_code_loading = 2131887310;
    public static final int sensors_analytics_visual_code_title = 2131887311;
    public static final int sensors_analytics_visual_config_error = 2131887312;
    public static final int sensors_analytics_visual_dialog_error = 2131887313;
    public static final int sensors_analytics_visual_event_error = 2131887314;
    public static final int sensors_analytics_visual_getProperty_error = 2131887315;
    public static final int sensors_analytics_visual_heatmap_sdk_fail = 2131887316;
    public static final int sensors_analytics_visual_mobile_name = 2131887317;
    public static final int sensors_analytics_visual_network_fail = 2131887318;
    public static final int sensors_analytics_visual_other_error = 2131887319;
    public static final int sensors_analytics_visual_parseProperty_error = 2131887320;
    public static final int sensors_analytics_visual_property_error = 2131887321;
    public static final int sensors_analytics_visual_property_switch_error = 2131887322;
    public static final int sensors_analytics_visual_regex_error = 2131887323;
    public static final int sensors_analytics_visual_sa_flutter_error = 2131887324;
    public static final int sensors_analytics_visual_sa_h5 = 2131887325;
    public static final int sensors_analytics_visual_sa_h5_error = 2131887326;
    public static final int sensors_analytics_visual_sa_h5_error_link = 2131887327;
    public static final int sensors_analytics_visual_sdk_fail = 2131887328;
    public static final int sensors_analytics_visual_switch_error = 2131887329;
    /**
     * 2131887330 minus 2131887236 is 94, and adding one gives the 95 constants, so the run has no
     * gaps and no repeats.
     */
    public static final int sensors_analytics_visual_wifi_name = 2131887330;
}
