/*
 * Holds the study screens' color resource ids as static final int constants with literal values,
 * in a class that cannot be instantiated. Each is a compile-time constant, so javac copies the
 * number into every class that reads it, and a changed value reaches callers only once they are
 * recompiled. The values are unique and strictly ascending in declaration order.
 */
package app.res5;

// 学习页使用的颜色资源 id
public final class StudyColorIds {

    /**
     * Each constant is only an id: it holds no color itself and must be resolved through the app's
     * resources, for example with Context.getColor, to get a color int.
     */
    public static final int biz_words_study_button_bg_color_orange = 2131100232;
    public static final int biz_words_study_button_text1_v2 = 2131100233;
    public static final int biz_words_study_button_text2 = 2131100234;
    public static final int biz_words_study_button_text2_v2 = 2131100235;
    /**
     * Names across the whole class are sorted in character-code order (digits, then uppercase,
     * then lowercase), and the ids rise along with that order.
     */
    public static final int biz_words_study_color_00c389 = 2131100236;
    public static final int biz_words_study_color_00ffc652 = 2131100237;
    public static final int biz_words_study_color_00ffe49d = 2131100238;
    public static final int biz_words_study_color_00ffffff_00000000 = 2131100239;
    public static final int biz_words_study_color_00ffffff_002e2e2e = 2131100240;
    public static final int biz_words_study_color_0A000000_0AFFFFFF = 2131100241;
    public static final int biz_words_study_color_0A000000_1AFFFFFF = 2131100242;
    public static final int biz_words_study_color_0A000000_A3FFFFFF = 2131100243;
    public static final int biz_words_study_color_1A000000_1AFFFFFF = 2131100244;
    public static final int biz_words_study_color_1A000000_26FFFFFF = 2131100245;
    public static final int biz_words_study_color_1e00c389 = 2131100246;
    public static final int biz_words_study_color_252727 = 2131100247;
    public static final int biz_words_study_color_333333_f0f0f0 = 2131100248;
    public static final int biz_words_study_color_333333_ffffff = 2131100249;
    public static final int biz_words_study_color_33cccccc_33666666 = 2131100250;
    public static final int biz_words_study_color_33cccccc_666666 = 2131100251;
    public static final int biz_words_study_color_34cccccc = 2131100252;
    public static final int biz_words_study_color_34cccccc_33666666 = 2131100253;
    public static final int biz_words_study_color_4dcccccc_1Acccccc = 2131100254;
    public static final int biz_words_study_color_57AEFF_7F57AEFF = 2131100255;
    public static final int biz_words_study_color_66000000_66FFFFFF = 2131100256;
    public static final int biz_words_study_color_666666_999999 = 2131100257;
    public static final int biz_words_study_color_666666_f0f0f0 = 2131100258;
    public static final int biz_words_study_color_666666_f5f5f5 = 2131100259;
    public static final int biz_words_study_color_66ffffff_661e1e1e = 2131100260;
    public static final int biz_words_study_color_7f00c389 = 2131100261;
    public static final int biz_words_study_color_7fcccccc_19ffffff = 2131100262;
    public static final int biz_words_study_color_7fffffff_19ffffff = 2131100263;
    public static final int biz_words_study_color_80cccccc_19ffffff = 2131100264;
    public static final int biz_words_study_color_80ffffff_802e2e2e = 2131100265;
    public static final int biz_words_study_color_999999 = 2131100266;
    public static final int biz_words_study_color_999999_666666 = 2131100267;
    public static final int biz_words_study_color_CCCCCC_1ACCCCCC = 2131100268;
    public static final int biz_words_study_color_CCCCCC_3F4141 = 2131100269;
    public static final int biz_words_study_color_CCCCCC_666666 = 2131100270;
    public static final int biz_words_study_color_CCCCCC_888888 = 2131100271;
    public static final int biz_words_study_color_D4F2EC_384241 = 2131100272;
    public static final int biz_words_study_color_E0000000_A3FFFFFF = 2131100273;
    public static final int biz_words_study_color_E0000000_E5FFFFFF = 2131100274;
    public static final int biz_words_study_color_E5333333_F5F5F5 = 2131100275;
    public static final int biz_words_study_color_E5E5E5_3D3D3D = 2131100276;
    public static final int biz_words_study_color_E6F1AC_C7D095 = 2131100277;
    public static final int biz_words_study_color_E8E8E8_313131 = 2131100278;
    public static final int biz_words_study_color_E9E9FC_2F2F34 = 2131100279;
    public static final int biz_words_study_color_F0F4F4F4_F01E1E1E = 2131100280;
    public static final int biz_words_study_color_F0F5F4_1C1F1F = 2131100281;
    public static final int biz_words_study_color_F2F1F6_33CCCCCC = 2131100282;
    public static final int biz_words_study_color_F3F6F7_252727 = 2131100283;
    public static final int biz_words_study_color_F3F6F7_3D3D3D = 2131100284;
    public static final int biz_words_study_color_F4EAE8_33302F = 2131100285;
    public static final int biz_words_study_color_F4F4F4_1E1E1E = 2131100286;
    public static final int biz_words_study_color_F5F5F5_151515 = 2131100287;
    public static final int biz_words_study_color_FFCC33 = 2131100288;
    public static final int biz_words_study_color_FFFFFF_2D2D2D = 2131100289;
    public static final int biz_words_study_color_FFFFFF_333333 = 2131100290;
    public static final int biz_words_study_color_FFFFFF_999999 = 2131100291;
    public static final int biz_words_study_color_cc000000_000000 = 2131100292;
    public static final int biz_words_study_color_cccccc_666666 = 2131100293;
    public static final int biz_words_study_color_ccffffff_00000000 = 2131100294;
    public static final int biz_words_study_color_ccffffff_cc2e2e2e = 2131100295;
    public static final int biz_words_study_color_cff0fcf8_cc2e2e2e = 2131100296;
    public static final int biz_words_study_color_cffff9f0_cc2e2e2e = 2131100297;
    public static final int biz_words_study_color_d1e1f8f2_1800c389 = 2131100298;
    public static final int biz_words_study_color_f0f0f0_26ffffff = 2131100299;
    public static final int biz_words_study_color_f4fdfa_1c2522 = 2131100300;
    public static final int biz_words_study_color_fa8c16 = 2131100301;
    public static final int biz_words_study_color_fafafa_b1b1b1 = 2131100302;
    public static final int biz_words_study_color_ff6230f = 2131100303;
    public static final int biz_words_study_color_ff9800_ff9800 = 2131100304;
    public static final int biz_words_study_color_ffc652 = 2131100305;
    public static final int biz_words_study_color_ffe49d = 2131100306;
    public static final int biz_words_study_color_fff7e6 = 2131100307;
    /**
     * These two names differ only in their last character and map to separate ids, so each
     * resolves to its own resource.
     */
    public static final int biz_words_study_color_fffaf3_29241c = 2131100308;
    public static final int biz_words_study_color_fffaf3_29241d = 2131100309;
    public static final int biz_words_study_color_ffffff_000000 = 2131100310;
    public static final int biz_words_study_color_ffffff_00000000 = 2131100311;
    public static final int biz_words_study_color_ffffff_1e1e1e = 2131100312;
    public static final int biz_words_study_color_ffffff_26ffffff = 2131100313;
    public static final int biz_words_study_color_ffffff_2a3833 = 2131100314;
    public static final int biz_words_study_color_ffffff_2e2e2e = 2131100315;
    public static final int biz_words_study_color_ffffff_f5f5f5 = 2131100316;
    public static final int biz_words_study_color_ffffff_ffffff = 2131100317;
    /**
     * Ids named after the element they color start here and run to the end of the class: skip
     * button, note chips, quit reason tags, relax popup and undo controls.
     */
    public static final int biz_words_study_color_skip_btn_bg = 2131100318;
    /**
     * The values are distinct compile-time constants, so any of them can serve as a case label in
     * a switch over an id without a duplicate-label error.
     */
    public static final int biz_words_study_note_filter_chip_text = 2131100319;
    public static final int biz_words_study_note_type_chip_text = 2131100320;
    public static final int biz_words_study_quit_reason_selector_tag_text_color = 2131100322;
    public static final int biz_words_study_relax_popup_brand_bg = 2131100323;
    public static final int biz_words_study_relax_popup_brand_text = 2131100324;
    public static final int biz_words_study_relax_popup_handle = 2131100325;
    public static final int biz_words_study_relax_popup_number = 2131100326;
    public static final int biz_words_study_relax_popup_text_btn = 2131100327;
    public static final int biz_words_study_undo_cancel_bg = 2131100328;
    public static final int biz_words_study_undo_deep_green = 2131100329;
    public static final int biz_words_study_undo_guide_bg = 2131100330;
    public static final int biz_words_study_undo_guide_border = 2131100331;
    public static final int biz_words_study_undo_guide_text = 2131100332;
    public static final int biz_words_study_undo_prev_bg = 2131100333;
    public static final int biz_words_study_undo_prev_border = 2131100334;

    /**
     * A private constructor keeps other classes from creating instances, so the class is used only
     * through its static fields.
     */
    private StudyColorIds() {
    }
}
