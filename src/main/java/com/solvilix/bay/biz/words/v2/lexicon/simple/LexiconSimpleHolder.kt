/*
 * Declares an empty class with no members or behavior.
 */
package com.solvilix.bay.biz.words.v2.lexicon.simple

class LexiconSimpleHolder
