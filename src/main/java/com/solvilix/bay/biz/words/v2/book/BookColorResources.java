/*
 * Holds the book module's color resource ids as int constants that other code reads by name; there
 * are no methods to call and no instances to make. Most ids are written inline, while twelve are
 * declared blank and filled in by the static initializer, which runs once when the class is first
 * used, before any field can be read.
 */
package com.solvilix.bay.biz.words.v2.book;

/**
 * Color resource ids of the book module.
 */
public final class BookColorResources {
    /**
     * Ids with an inline literal are compile-time constants, so javac copies their values into the
     * classes that use them and they may serve as switch case labels; changing one here means
     * rebuilding those users.
     */
    public static final int biz_words_book_00c389_ffffff = 2131100008;
    public static final int biz_words_book_666666_ffffff = 2131100009;
    public static final int biz_words_book_color_0A000000_1AFFFFFF = 2131100010;
    public static final int biz_words_book_color_0A000000_1F999999 = 2131100011;
    public static final int biz_words_book_color_0A28BEA0_0A22A288 = 2131100012;
    public static final int biz_words_book_color_0f000000_0fffffff = 2131100013;
    public static final int biz_words_book_color_1A000000_33FFFFFF = 2131100014;
    /**
     * Blank finals like this one get their value only in the static block below. They are not
     * compile-time constants, so users read them at run time and cannot use them as case labels.
     * Each must be assigned there exactly once or the class will not compile.
     */
    public static final int biz_words_book_color_1a000000_1affffff;
    public static final int biz_words_book_color_28BEA0_22A288;
    public static final int biz_words_book_color_33000000_33FFFFFF;
    public static final int biz_words_book_color_333333_999999 = 2131100018;
    public static final int biz_words_book_color_333333_cccccc = 2131100019;
    public static final int biz_words_book_color_333333_f0f0f0 = 2131100020;
    public static final int biz_words_book_color_4d000000_4dffffff = 2131100021;
    public static final int biz_words_book_color_4dcccccc_1Acccccc = 2131100022;
    public static final int biz_words_book_color_66000000_66FFFFFF = 2131100023;
    public static final int biz_words_book_color_999999_cccccc;
    public static final int biz_words_book_color_99ff0000_99ff2b00;
    public static final int biz_words_book_color_A3000000_A3FFFFFF = 2131100026;
    public static final int biz_words_book_color_B0B4BE_999999 = 2131100027;
    public static final int biz_words_book_color_CCCCCC_333333 = 2131100028;
    public static final int biz_words_book_color_D1D1D1_555555 = 2131100029;
    public static final int biz_words_book_color_E0000000_E5FFFFFF = 2131100030;
    public static final int biz_words_book_color_E5F7F4_2D2D2D = 2131100031;
    public static final int biz_words_book_color_E5FFFFFF_A3000000 = 2131100032;
    public static final int biz_words_book_color_E6E6E6_2c2c2c;
    public static final int biz_words_book_color_E6E6E6_383838 = 2131100034;
    public static final int biz_words_book_color_F5F5F5_26FFFFFF = 2131100035;
    public static final int biz_words_book_color_F6F6F6_333336 = 2131100036;
    public static final int biz_words_book_color_F6F6F6_3D767680 = 2131100037;
    public static final int biz_words_book_color_F8F8FA_202020 = 2131100038;
    public static final int biz_words_book_color_FDFDFD_1E1E1E = 2131100039;
    public static final int biz_words_book_color_FFFFFF_636366 = 2131100040;
    public static final int biz_words_book_color_eeeeee_2d2d2d = 2131100041;
    public static final int biz_words_book_color_f2f5f9_2d2d2d = 2131100042;
    public static final int biz_words_book_color_f4f9f8_2d2d2d = 2131100043;
    public static final int biz_words_book_color_f5f5f5_000000 = 2131100044;
    public static final int biz_words_book_color_f5f5f5_0C0C0C;
    public static final int biz_words_book_color_f6f6f6_222222 = 2131100046;
    public static final int biz_words_book_color_f8f8fa_000000 = 2131100047;
    public static final int biz_words_book_color_ff0000_ff0000 = 2131100048;
    public static final int biz_words_book_color_ffd655;
    public static final int biz_words_book_color_ffffff_202020 = 2131100050;
    public static final int biz_words_book_color_ffffff_999999;
    public static final int biz_words_book_item_user_sub_goal_text_color_v2;
    public static final int biz_words_book_selector_tag_normal_text_color = 2131100053;
    public static final int biz_words_book_selector_tag_normal_text_color_v2;
    public static final int biz_words_book_selector_tag_text_color = 2131100055;
    public static final int biz_words_book_selector_tag_text_color_v2;
    public static final int biz_words_book_selector_vocabulary_test_word_color = 2131100057;
    /**
     * These two names lack the module prefix, and their ids lie outside the run of prefixed ids.
     */
    public static final int color_333333_f0f0f0 = 2131100609;
    public static final int color_f4f5f6_2e2e2e = 2131101004;

    static {
        // The prefixed ids go up by one in field order, from 2131100008 to 2131100057, and the
        // statically assigned ones fill the gaps: 2131100015 to 2131100017 sit between 2131100014
        // and 2131100018.
        biz_words_book_color_1a000000_1affffff = 2131100015;
        biz_words_book_color_28BEA0_22A288 = 2131100016;
        biz_words_book_color_33000000_33FFFFFF = 2131100017;
        biz_words_book_color_999999_cccccc = 2131100024;
        biz_words_book_color_99ff0000_99ff2b00 = 2131100025;
        biz_words_book_color_E6E6E6_2c2c2c = 2131100033;
        biz_words_book_color_f5f5f5_0C0C0C = 2131100045;
        biz_words_book_color_ffd655 = 2131100049;
        biz_words_book_color_ffffff_999999 = 2131100051;
        biz_words_book_item_user_sub_goal_text_color_v2 = 2131100052;
        biz_words_book_selector_tag_normal_text_color_v2 = 2131100054;
        biz_words_book_selector_tag_text_color_v2 = 2131100056;
    }

  /**
   * Private, so this holder of constants is never instantiated.
   */
  private BookColorResources() {}
}
