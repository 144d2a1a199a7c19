/*
 * Three compile-time int constants in a holder that cannot be instantiated, 2131623947, 2131623948
 * and 2131623950, with 2131623949 left unassigned.
 */
package com.solvilix.bay.biz.words;

public final class WordsMenuIds {
    public static final int biz_words_actionbar_note = 2131623947;
    public static final int biz_words_actionbar_vocab_detail = 2131623948;
    public static final int biz_words_import_words = 2131623950;

    private WordsMenuIds() {
    }
}
