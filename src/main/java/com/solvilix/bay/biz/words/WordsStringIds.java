/*
 * Collects 19 compile-time int constants in a final class with a private constructor, so they are
 * read only by name and javac inlines each value into the classes that use it.
 */
package com.solvilix.bay.biz.words;

public final class WordsStringIds {
    public static final int biz_words_label_favorites = 2131886337;
    public static final int biz_words_label_favorites_detail = 2131886338;
    public static final int biz_words_label_favorites_finish_study = 2131886339;
    /**
     * Values come in three contiguous runs: 2131886337 to 2131886339, then 2131886355 to
     * 2131886360 starting here, then 2131886383 to 2131886392 from
     * biz_words_text_favorites_remove_warning onward.
     */
    public static final int biz_words_review_accessibility = 2131886355;
    public static final int biz_words_review_five = 2131886356;
    public static final int biz_words_review_one_two = 2131886357;
    public static final int biz_words_review_simple = 2131886358;
    public static final int biz_words_review_three_four = 2131886359;
    public static final int biz_words_review_title = 2131886360;
    public static final int biz_words_text_favorites_remove_warning = 2131886383;
    public static final int biz_words_text_spell_error = 2131886384;
    public static final int biz_words_text_spell_hint = 2131886385;
    public static final int biz_words_text_spell_look_over = 2131886386;
    public static final int biz_words_text_spell_next = 2131886387;
    public static final int biz_words_text_spell_original_form = 2131886388;
    public static final int biz_words_text_spell_right_answer = 2131886389;
    public static final int biz_words_text_spell_show_answer = 2131886390;
    public static final int biz_words_text_spell_tips = 2131886391;
    public static final int biz_words_text_spell_your_answer = 2131886392;

    private WordsStringIds() {
    }
}
