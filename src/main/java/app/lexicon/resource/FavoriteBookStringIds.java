/*
 * Holds fifteen int constants named for favorite-book strings, with values rising by one down the
 * list, which is in ASCII name order. Each is a compile-time constant, so javac copies its number
 * into every class that reads it, and a changed value reaches those classes only when they are
 * recompiled.
 */
package app.lexicon.resource;

public final class FavoriteBookStringIds {

    /**
     * This is the first value. Each later field adds one, ending at 2131886354 for word_count,
     * fifteen entries in all.
     */
    public static final int biz_words_lexicon_favorite_book_create = 2131886340;
    public static final int biz_words_lexicon_favorite_book_create_label = 2131886341;
    public static final int biz_words_lexicon_favorite_book_default_dict = 2131886342;
    public static final int biz_words_lexicon_favorite_book_edit = 2131886343;
    public static final int biz_words_lexicon_favorite_book_edit_named = 2131886344;
    public static final int biz_words_lexicon_favorite_book_limit_description = 2131886345;
    public static final int biz_words_lexicon_favorite_book_limit_short = 2131886346;
    public static final int biz_words_lexicon_favorite_book_more = 2131886347;
    public static final int biz_words_lexicon_favorite_book_start_study = 2131886348;
    public static final int biz_words_lexicon_favorite_book_study_this = 2131886349;
    public static final int biz_words_lexicon_favorite_book_studying = 2131886350;
    public static final int biz_words_lexicon_favorite_book_unlock_more = 2131886351;
    public static final int biz_words_lexicon_favorite_book_unlock_more_short = 2131886352;
    public static final int biz_words_lexicon_favorite_book_vocab_list = 2131886353;
    public static final int biz_words_lexicon_favorite_book_word_count = 2131886354;

    /**
     * Private and empty, so this constants-only class cannot be instantiated.
     */
    private FavoriteBookStringIds() {
    }
}
