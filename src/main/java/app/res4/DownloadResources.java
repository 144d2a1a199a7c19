package app.res4;

/**
 * Holds only constant drawable resource ids; the private constructor blocks instantiation.
 * Names that another holder gives a number keep that number; the others take the value of
 * the generated R.
 */
public final class DownloadResources {

    private DownloadResources() {
    }

    public static final int biz_tp_base_icon_ws_indicator_collapse = com.solvilix.kaoyan.R.drawable.biz_tp_base_icon_ws_indicator_collapse;
    public static final int biz_tp_base_icon_ws_indicator_expand = com.solvilix.kaoyan.R.drawable.biz_tp_base_icon_ws_indicator_expand;
    public static final int biz_tp_words_bg_gradient_green_3 = com.solvilix.kaoyan.R.drawable.biz_tp_words_bg_gradient_green_3;
    public static final int biz_ws_anim_audio = com.solvilix.kaoyan.R.drawable.biz_ws_anim_audio;
    public static final int biz_ws_audio_04 = com.solvilix.kaoyan.R.drawable.biz_ws_audio_04;
    public static final int tp_icon_download_finish = com.solvilix.kaoyan.R.drawable.tp_icon_download_finish;
    public static final int tp_icon_download_pause = com.solvilix.kaoyan.R.drawable.tp_icon_download_pause;
    public static final int tp_icon_download_start = com.solvilix.kaoyan.R.drawable.tp_icon_download_start;
}
