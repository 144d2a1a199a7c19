/*
 * Holds one named int constant, which is inlined into each reader at compile time.
 */
package com.solvilix.bay.biz.words.v2.walkman;

public final class WalkmanIntegerIds {
    public static final int biz_words_walkman_nice_visible_card_count = 2131427333;

    private WalkmanIntegerIds() {
    }
}
