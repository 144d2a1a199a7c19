package com.solvilix.bay.biz.words;

/**
 * Holds only constant drawable resource ids; the private constructor blocks instantiation.
 * Names that another holder gives a number keep that number; the others take the value of
 * the generated R.
 */
public final class DrawableIds {

    private DrawableIds() {
    }

    public static final int biz_words_icon_learning_setting_collins_show_tip = 0x7f080592;
    public static final int biz_words_icon_learning_setting_mobile_net_audio_cache_tip = 0x7f080594;
    public static final int biz_words_icon_learning_setting_study_order_tip = 0x7f080596;
    public static final int biz_words_icon_no_goal_avatar = 0x7f0805a4;
    public static final int biz_words_icon_user_declaration = 0x7f0805fe;
    public static final int biz_words_icon_user_target = 0x7f080602;
}
