/*
 * Declares an empty final class that has no fields or methods.
 */
package com.solvilix.bay.biz.words.speed.vocab.detail.mvp.view;

public final class VocabDetailPlaceholder {
}
