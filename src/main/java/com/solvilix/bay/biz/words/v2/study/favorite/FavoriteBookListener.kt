/*
 * An empty interface, so implementers gain no members through it.
 */
package com.solvilix.bay.biz.words.v2.study.favorite

interface FavoriteBookListener {
}
