/*
 * Holds 52 int constants and no behaviour; other code reads them by name as static fields. Each is
 * a compile-time constant, so Java copies its value into every class that uses it, and a changed
 * number only takes effect in classes compiled again afterwards. All 52 values differ and together
 * fill every number from 2131100177 to 2131100228, though declaration order and numeric order
 * disagree in places.
 */
package app.lexicon.resource;

/**
 * Final, with only a private constructor, so it cannot be subclassed or instantiated and acts
 * purely as a namespace for the fields below.
 */
public final class LexiconColorIds {
    /**
     * A field's place in the list does not give its value: this field is 2131100178, while the one
     * below it is one lower at 2131100177.
     */
    public static final int biz_words_lexicon_color_0A000000_1AFFFFFF = 2131100178;
    public static final int biz_words_lexicon_1900c389 = 2131100177;
    /**
     * From here to biz_words_lexicon_color_ffffff_f0f0f0 the values rise by exactly one per line,
     * 2131100179 through 2131100213.
     */
    public static final int biz_words_lexicon_color_19ff9800 = 2131100179;
    public static final int biz_words_lexicon_color_1A000000_1AFFFFFF = 2131100180;
    public static final int biz_words_lexicon_color_1A000000_33FFFFFF = 2131100181;
    public static final int biz_words_lexicon_color_33000000 = 2131100182;
    public static final int biz_words_lexicon_color_33000000_000000 = 2131100183;
    public static final int biz_words_lexicon_color_33000000_33FFFFFF = 2131100184;
    public static final int biz_words_lexicon_color_33000000_4DFFFFFF = 2131100185;
    public static final int biz_words_lexicon_color_333333_999999 = 2131100186;
    public static final int biz_words_lexicon_color_333333_f0f0f0 = 2131100187;
    public static final int biz_words_lexicon_color_333333_ffffff = 2131100188;
    public static final int biz_words_lexicon_color_4d000000_4dffffff = 2131100189;
    public static final int biz_words_lexicon_color_7f8490_999999 = 2131100190;
    public static final int biz_words_lexicon_color_80cccccc = 2131100191;
    public static final int biz_words_lexicon_color_999999 = 2131100192;
    public static final int biz_words_lexicon_color_999999_666666 = 2131100193;
    public static final int biz_words_lexicon_color_99ff0000_99ff2b00 = 2131100194;
    public static final int biz_words_lexicon_color_A3000000_A3FFFFFF = 2131100195;
    public static final int biz_words_lexicon_color_CCCCCC_333333 = 2131100196;
    public static final int biz_words_lexicon_color_DFE2EB_343434 = 2131100197;
    public static final int biz_words_lexicon_color_E5E5E5_1E1E1E = 2131100198;
    public static final int biz_words_lexicon_color_E5F7F4_1AFFFFFF = 2131100199;
    public static final int biz_words_lexicon_color_E6E6E6_2c2c2c = 2131100200;
    public static final int biz_words_lexicon_color_EEEEEE_404040 = 2131100201;
    public static final int biz_words_lexicon_color_F3F6FE_1AFFFFFF = 2131100202;
    public static final int biz_words_lexicon_color_FDFDFD_1E1E1E = 2131100203;
    public static final int biz_words_lexicon_color_FFFFFF_202020 = 2131100204;
    public static final int biz_words_lexicon_color_f0f0f0_1e1e1e = 2131100205;
    public static final int biz_words_lexicon_color_f0f0f0_26ffffff = 2131100206;
    public static final int biz_words_lexicon_color_f1f5f8_1e2124 = 2131100207;
    public static final int biz_words_lexicon_color_f5f5f5_000000 = 2131100208;
    public static final int biz_words_lexicon_color_ff0000_ff0000 = 2131100209;
    public static final int biz_words_lexicon_color_ff9800 = 2131100210;
    public static final int biz_words_lexicon_color_ffffff_333333 = 2131100211;
    public static final int biz_words_lexicon_color_ffffff_999999 = 2131100212;
    public static final int biz_words_lexicon_color_ffffff_f0f0f0 = 2131100213;

    /**
     * This group carries straight on from 2131100213 and holds 2131100214 to 2131100228, so no
     * number is free between the two blocks; inside it the order is mixed, e.g. card_background,
     * fifth in the group, has 2131100215.
     */
    public static final int biz_words_lexicon_favorite_book_brand_green = 2131100214;
    /**
     * Its value, 2131100224, sits between page_background at 2131100223 and secondary_text at
     * 2131100225 further down, not next to its neighbours in the list.
     */
    public static final int biz_words_lexicon_favorite_book_primary_text = 2131100224;
    public static final int biz_words_lexicon_favorite_book_disabled_text = 2131100216;
    public static final int biz_words_lexicon_favorite_book_header_action_green = 2131100217;
    public static final int biz_words_lexicon_favorite_book_card_background = 2131100215;
    public static final int biz_words_lexicon_favorite_book_inline_disabled_text = 2131100218;
    public static final int biz_words_lexicon_favorite_book_inline_surface = 2131100219;
    public static final int biz_words_lexicon_favorite_book_inline_surface_pressed = 2131100220;
    public static final int biz_words_lexicon_favorite_book_limit_text = 2131100221;
    public static final int biz_words_lexicon_favorite_book_on_brand_text = 2131100222;
    public static final int biz_words_lexicon_favorite_book_page_background = 2131100223;
    public static final int biz_words_lexicon_favorite_book_secondary_text = 2131100225;
    public static final int biz_words_lexicon_favorite_book_section_text = 2131100226;
    public static final int biz_words_lexicon_favorite_book_study_disabled_fill = 2131100227;
    /**
     * Highest value in the class; since every number from 2131100177 up to this one is taken, a
     * further constant inside that span would repeat an existing value.
     */
    public static final int biz_words_lexicon_favorite_book_vocab_action_fill = 2131100228;

    /**
     * The class holds no instance state, and private access keeps code outside it from creating an
     * instance.
     */
    private LexiconColorIds() {
    }
}
