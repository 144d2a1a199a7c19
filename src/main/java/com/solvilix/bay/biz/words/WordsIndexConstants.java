/*
 * Names three int positions, 0, 1 and 2, set in a static block so that they are not compile-time
 * constants.
 */
package com.solvilix.bay.biz.words;

public class WordsIndexConstants {
    public static final int firstIndex;
    public static final int secondIndex;
    public static final int thirdIndex;

    static {
        firstIndex = 0;
        secondIndex = 1;
        thirdIndex = 2;
    }
}
