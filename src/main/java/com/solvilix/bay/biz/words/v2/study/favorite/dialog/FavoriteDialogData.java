/*
 * Plain holder with a single public, mutable text field and no behaviour.
 */
package com.solvilix.bay.biz.words.v2.study.favorite.dialog;

public class FavoriteDialogData {

    public String text;
}
