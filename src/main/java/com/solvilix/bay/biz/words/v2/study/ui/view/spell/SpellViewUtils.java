/*
 * Final utility class with a static initialize method whose body performs no work.
 */
package com.solvilix.bay.biz.words.v2.study.ui.view.spell;

public final class SpellViewUtils {
    public static void initialize(){

    }
}
