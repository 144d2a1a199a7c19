/*
 * Holds named int constants in a holder that cannot be instantiated, each with a distinct value,
 * and the values rise in declaration order. Most fields are compile-time constants, but four are
 * blank finals that the static block assigns, so those four are read from this class at run time
 * rather than copied into callers. Nothing here computes or checks a value; callers simply read
 * the fields by name.
 */
package com.solvilix.bay.biz.words;

/**
 * Being final with a private constructor, the class can be neither extended nor instantiated, so
 * callers use only its static fields.
 */
public final class WordsColorIds {
  /**
   * A field with a literal initializer is a constant variable: javac copies its value into each
   * class that reads it, so changing it here has no effect on those classes until they are
   * recompiled too.
   */
  public static final int biz_words_b0b4be_28bea0 = 2131100006;

  public static final int biz_words_b0b4be_ffffff = 2131100007;

  public static final int biz_words_button_bg_color = 2131100058;

  public static final int biz_words_color_000000_666666 = 2131100059;

  public static final int biz_words_color_000000_transparent = 2131100060;

  public static final int biz_words_color_00342a = 2131100061;

  public static final int biz_words_color_007a56 = 2131100062;

  public static final int biz_words_color_00c389 = 2131100063;

  public static final int biz_words_color_00c389_6600c389 = 2131100064;

  public static final int biz_words_color_00c389_ffffff = 2131100065;

  public static final int biz_words_color_00cdcdcd = 2131100066;

  public static final int biz_words_color_00ffe49d = 2131100067;

  public static final int biz_words_color_00ffffff_00000000 = 2131100068;

  public static final int biz_words_color_00ffffff_002e2e2e = 2131100069;

  public static final int biz_words_color_0a4d3d = 2131100070;

  public static final int biz_words_color_0cff9800_29241d = 2131100071;

  public static final int biz_words_color_124e40 = 2131100072;

  public static final int biz_words_color_135e4f = 2131100073;

  public static final int biz_words_color_13c695 = 2131100074;

  public static final int biz_words_color_145f50 = 2131100075;

  public static final int biz_words_color_1900c389_1900c389f = 2131100076;

  /**
   * Field names mix upper- and lower-case letters, and Java names are case-sensitive, so callers
   * must spell each one exactly as declared.
   */
  public static final int biz_words_color_1A000000_33FFFFFF = 2131100077;

  public static final int biz_words_color_1a000000_transparent = 2131100078;

  public static final int biz_words_color_28BEA0_7F28BEA0 = 2131100079;

  public static final int biz_words_color_28bea0 = 2131100080;

  public static final int biz_words_color_28bea_2e2e2e = 2131100081;

  public static final int biz_words_color_28cea0 = 2131100082;

  public static final int biz_words_color_33000000_000000 = 2131100083;

  public static final int biz_words_color_333333_7F999999 = 2131100084;

  public static final int biz_words_color_333333_E5F0F0F0 = 2131100085;

  public static final int biz_words_color_333333_f0f0f0 = 2131100086;

  /**
   * No initializer here because the static block assigns this field, so it is not a constant
   * variable and cannot be used as a switch case label.
   */
  public static final int biz_words_color_333333_f5f5f5;

  public static final int biz_words_color_333333_ffffff = 2131100088;

  /**
   * This value is 2131100090 while the field above holds 2131100088, so the sequence skips a
   * number; one constant cannot be derived from its neighbour by adding 1.
   */
  public static final int biz_words_color_33cccccc_33666666 = 2131100090;

  public static final int biz_words_color_33cccccc_666666 = 2131100091;

  public static final int biz_words_color_34cccccc = 2131100092;

  public static final int biz_words_color_34cccccc_33666666 = 2131100093;

  public static final int biz_words_color_36ad8c = 2131100094;

  public static final int biz_words_color_3cdbc0_663cdbc0 = 2131100095;

  public static final int biz_words_color_47d7ac = 2131100096;

  public static final int biz_words_color_4c28bea0 = 2131100097;

  public static final int biz_words_color_4ccccccc_4c666666 = 2131100098;

  public static final int biz_words_color_57AEFF_7F57AEFF = 2131100099;

  public static final int biz_words_color_66000000_66FFFFFF = 2131100100;

  public static final int biz_words_color_666666_999999 = 2131100101;

  public static final int biz_words_color_666666_cccccc = 2131100102;

  public static final int biz_words_color_666666_f0f0f0 = 2131100103;

  public static final int biz_words_color_666666_f5f5f5 = 2131100104;

  public static final int biz_words_color_66ffffff_661e1e1e = 2131100105;

  public static final int biz_words_color_7fcccccc_19ffffff = 2131100106;

  public static final int biz_words_color_7fffffff_19ffffff = 2131100107;

  public static final int biz_words_color_7fffffff_33ffffff = 2131100108;

  public static final int biz_words_color_80cccccc_19ffffff = 2131100109;

  public static final int biz_words_color_80ffffff_802e2e2e = 2131100110;

  public static final int biz_words_color_90e7cd = 2131100111;

  public static final int biz_words_color_999999 = 2131100112;

  public static final int biz_words_color_A3000000_A3FFFFFF = 2131100113;

  public static final int biz_words_color_D4F2EC_2616CC9E = 2131100114;

  public static final int biz_words_color_E0000000_E5FFFFFF = 2131100115;

  public static final int biz_words_color_E6E6E6_383838 = 2131100116;

  public static final int biz_words_color_EEEEEE_121212 = 2131100117;

  public static final int biz_words_color_F1F1F1_1E1E1E = 2131100118;

  public static final int biz_words_color_FFB034_7fFFB034 = 2131100119;

  public static final int biz_words_color_FFFFFF_2616CC9E = 2131100120;

  public static final int biz_words_color_b2eeeeee_b20f0f0f = 2131100121;

  public static final int biz_words_color_b2ffffff = 2131100122;

  public static final int biz_words_color_b2ffffff_a61e1e1e = 2131100123;

  public static final int biz_words_color_cc000000_000000 = 2131100124;

  public static final int biz_words_color_cccccc_666666 = 2131100125;

  public static final int biz_words_color_cccccc_999999 = 2131100126;

  public static final int biz_words_color_ccffffff_00000000 = 2131100127;

  public static final int biz_words_color_ccffffff_cc2e2e2e = 2131100128;

  public static final int biz_words_color_cdcdcd = 2131100129;

  public static final int biz_words_color_cff0fcf8_cc2e2e2e = 2131100130;

  public static final int biz_words_color_cffff9f0_cc2e2e2e = 2131100131;

  public static final int biz_words_color_d1e1f8f2_1800c389 = 2131100132;

  public static final int biz_words_color_d9000000 = 2131100133;

  public static final int biz_words_color_d900342a = 2131100134;

  public static final int biz_words_color_e6f9f3_00c389 = 2131100135;

  public static final int biz_words_color_e6faf4 = 2131100136;

  public static final int biz_words_color_e9f8f5 = 2131100137;

  public static final int biz_words_color_ebebeb = 2131100138;

  public static final int biz_words_color_f0f0f0_1e1e1e = 2131100139;

  public static final int biz_words_color_f0f0f0_26ffffff = 2131100140;

  public static final int biz_words_color_f1fbf8_2c3533 = 2131100141;

  public static final int biz_words_color_f4fdfa_1c2522 = 2131100142;

  public static final int biz_words_color_f5f5f5_000000 = 2131100143;

  public static final int biz_words_color_f5f5f5_26ffffff = 2131100144;

  public static final int biz_words_color_f5f5f5_333333 = 2131100145;

  public static final int biz_words_color_fa8c16 = 2131100146;

  public static final int biz_words_color_fefffe = 2131100147;

  public static final int biz_words_color_ff6230f = 2131100148;

  public static final int biz_words_color_ff9800_ff9800 = 2131100149;

  public static final int biz_words_color_ff9800_ffffff = 2131100150;

  public static final int biz_words_color_ffb743 = 2131100151;

  /**
   * Assigned 2131100152 in the static block, which keeps it in the rising order between 2131100151
   * above and 2131100153 below.
   */
  public static final int biz_words_color_ffd655;

  public static final int biz_words_color_ffdb33 = 2131100153;

  public static final int biz_words_color_fff7e6 = 2131100154;

  public static final int biz_words_color_fffaf3_29241c = 2131100155;

  public static final int biz_words_color_fffaf3_29241d = 2131100156;

  public static final int biz_words_color_ffffff_000000 = 2131100157;

  public static final int biz_words_color_ffffff_00000000 = 2131100158;

  public static final int biz_words_color_ffffff_1e1e1e = 2131100159;

  public static final int biz_words_color_ffffff_222222 = 2131100160;

  public static final int biz_words_color_ffffff_26ffffff = 2131100161;

  public static final int biz_words_color_ffffff_2d2d2d = 2131100162;

  public static final int biz_words_color_ffffff_2e2e2e = 2131100163;

  public static final int biz_words_color_ffffff_33FFFFFF = 2131100164;

  public static final int biz_words_color_ffffff_FFFFFF33 = 2131100165;

  public static final int biz_words_color_ffffff_ffffff = 2131100166;

  public static final int biz_words_color_ffffff_transparent = 2131100167;

  /**
   * From here to the end the names describe a use rather than carrying suffixes, but the values
   * keep the same rising order.
   */
  public static final int biz_words_color_walkman_dialog_background = 2131100168;

  public static final int biz_words_color_walkman_dialog_item_border = 2131100169;

  public static final int biz_words_color_walkman_dialog_line = 2131100170;

  public static final int biz_words_color_words_entry_easy_review = 2131100171;

  public static final int biz_words_color_words_entry_favorites = 2131100172;

  public static final int biz_words_color_words_entry_more_group = 2131100173;

  public static final int biz_words_color_words_entry_test = 2131100174;

  public static final int biz_words_item_user_sub_goal_text_color = 2131100175;

  public static final int biz_words_item_user_sub_goal_text_color_v2 = 2131100176;

  /**
   * Values jump from 2131100176 on the field above to 2131100321 here and then to 2131100485 on
   * the next field, so the constants form several separate runs of numbers.
   */
  public static final int biz_words_study_profile_card_text_color = 2131100321;

  /**
   * Another blank final assigned in the static block; code that needs it in a switch must compare
   * it with if statements instead of a case label.
   */
  public static final int biz_words_wordbook_selector_green_tag;

  public static final int biz_words_wordbook_selector_tag_normal_text_color = 2131100486;

  public static final int biz_words_wordbook_selector_tag_normal_text_color_v2;

  /**
   * Last and largest value, 2131100488; keeping the rising order means any field added after it
   * needs a larger value.
   */
  public static final int biz_words_wordbook_selector_tag_text_color = 2131100488;

  static {
    // Each blank final must be assigned exactly once in this block or compilation fails; the block
    // runs during class initialization, which completes before another class can read these
    // fields.
    biz_words_color_333333_f5f5f5 = 2131100087;
    biz_words_color_ffd655 = 2131100152;
    biz_words_wordbook_selector_green_tag = 2131100485;
    biz_words_wordbook_selector_tag_normal_text_color_v2 = 2131100487;
  }

  /**
   * Private and empty, so no instance can be created from outside; the class serves only as a
   * namespace.
   */
  private WordsColorIds() {
  }
}
