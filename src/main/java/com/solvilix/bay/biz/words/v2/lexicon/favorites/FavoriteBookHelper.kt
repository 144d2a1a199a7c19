/*
 * Declares a class with no members, fields or behavior of its own.
 */
package com.solvilix.bay.biz.words.v2.lexicon.favorites

class FavoriteBookHelper {
}
