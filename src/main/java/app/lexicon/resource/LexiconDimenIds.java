/*
 * Holds 45 int constants, all named with the prefix biz_words_lexicon_favorite_book_, and no
 * behaviour. As compile-time constants their values are copied by Java into each class that uses
 * them, so an edited number only reaches classes recompiled afterwards. Names are listed in
 * alphabetical order and values rise by exactly one per line, from 2131166158 to 2131166202, so
 * both orders agree and no value repeats.
 */
package app.lexicon.resource;

/**
 * Final with a private constructor: it exists only to group the static fields and can be neither
 * subclassed nor instantiated.
 */
public final class LexiconDimenIds {
    /**
     * Lowest value; every other field equals it plus its zero-based place in the list, e.g.
     * action_top_spacing, at place five, is 2131166163.
     */
    public static final int biz_words_lexicon_favorite_book_action_gap = 2131166158;
    public static final int biz_words_lexicon_favorite_book_action_height = 2131166159;
    public static final int biz_words_lexicon_favorite_book_action_radius = 2131166160;
    public static final int biz_words_lexicon_favorite_book_action_stroke_width = 2131166161;
    public static final int biz_words_lexicon_favorite_book_action_text_size = 2131166162;
    public static final int biz_words_lexicon_favorite_book_action_top_spacing = 2131166163;
    public static final int biz_words_lexicon_favorite_book_card_bottom_inset = 2131166164;
    public static final int biz_words_lexicon_favorite_book_card_content_inset = 2131166165;
    public static final int biz_words_lexicon_favorite_book_card_radius = 2131166166;
    public static final int biz_words_lexicon_favorite_book_card_top_inset = 2131166167;
    public static final int biz_words_lexicon_favorite_book_cover_height = 2131166168;
    public static final int biz_words_lexicon_favorite_book_cover_width = 2131166169;
    /**
     * current_row_height, 2131166170, and normal_row_height, 2131166189, are 19 apart because each
     * place follows the alphabet.
     */
    public static final int biz_words_lexicon_favorite_book_current_row_height = 2131166170;
    public static final int biz_words_lexicon_favorite_book_header_action_height = 2131166171;
    public static final int biz_words_lexicon_favorite_book_header_action_horizontal_padding = 2131166172;
    public static final int biz_words_lexicon_favorite_book_header_action_radius = 2131166173;
    public static final int biz_words_lexicon_favorite_book_header_action_stroke_width = 2131166174;
    public static final int biz_words_lexicon_favorite_book_header_action_text_size = 2131166175;
    /**
     * horizontal_inset sits between the header_action and inline runs by spelling alone, and its
     * value 2131166176 is one above header_action_text_size.
     */
    public static final int biz_words_lexicon_favorite_book_horizontal_inset = 2131166176;
    public static final int biz_words_lexicon_favorite_book_inline_content_gap = 2131166177;
    public static final int biz_words_lexicon_favorite_book_inline_icon_size = 2131166178;
    public static final int biz_words_lexicon_favorite_book_inline_radius = 2131166179;
    public static final int biz_words_lexicon_favorite_book_inline_row_height = 2131166180;
    public static final int biz_words_lexicon_favorite_book_inline_surface_height = 2131166181;
    public static final int biz_words_lexicon_favorite_book_inline_text_size = 2131166182;
    public static final int biz_words_lexicon_favorite_book_list_bottom_padding = 2131166183;
    public static final int biz_words_lexicon_favorite_book_list_top_padding = 2131166184;
    public static final int biz_words_lexicon_favorite_book_metadata_divider_height = 2131166185;
    public static final int biz_words_lexicon_favorite_book_metadata_gap = 2131166186;
    public static final int biz_words_lexicon_favorite_book_metadata_top_inset = 2131166187;
    public static final int biz_words_lexicon_favorite_book_more_icon_size = 2131166188;
    public static final int biz_words_lexicon_favorite_book_normal_row_height = 2131166189;
    public static final int biz_words_lexicon_favorite_book_secondary_text_size = 2131166190;
    /**
     * The three section_ header fields and section_title_size take 2131166191 to 2131166194 in
     * turn, matching their alphabetical order.
     */
    public static final int biz_words_lexicon_favorite_book_section_header_bottom_spacing = 2131166191;
    public static final int biz_words_lexicon_favorite_book_section_more_header_height = 2131166192;
    public static final int biz_words_lexicon_favorite_book_section_studying_header_height = 2131166193;
    public static final int biz_words_lexicon_favorite_book_section_title_size = 2131166194;
    public static final int biz_words_lexicon_favorite_book_study_button_height = 2131166195;
    public static final int biz_words_lexicon_favorite_book_study_button_horizontal_padding = 2131166196;
    public static final int biz_words_lexicon_favorite_book_study_button_radius = 2131166197;
    public static final int biz_words_lexicon_favorite_book_study_button_text_size = 2131166198;
    /**
     * text_start_inset, 2131166199, precedes title_size because its second letter e sorts before
     * i.
     */
    public static final int biz_words_lexicon_favorite_book_text_start_inset = 2131166199;
    public static final int biz_words_lexicon_favorite_book_title_size = 2131166200;
    public static final int biz_words_lexicon_favorite_book_title_top_inset = 2131166201;
    /**
     * Highest value; the class uses all 45 numbers from 2131166158 to here, so inserting a name in
     * alphabetical order while keeping values rising one per line would mean renumbering every
     * field after it.
     */
    public static final int biz_words_lexicon_favorite_book_vocab_action_width = 2131166202;

    /**
     * Private and empty; the class keeps no instance state.
     */
    private LexiconDimenIds() {
    }
}
