/*
 * Empty class that declares no fields or methods and carries no behaviour.
 */
package com.solvilix.bay.biz.words.v2.study.favorite.dialog;

public class FavoriteDialogHelper {
}
