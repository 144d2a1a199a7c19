/*
 * Declares an empty final class that holds no fields or methods.
 */
package com.solvilix.bay.biz.words.v2.study.data.storage.load;

public final class WordErrorBinder {
}
