/*
 * One letter cell, with its answer character, horizontal span and text baseline.
 */
package com.solvilix.bay.biz.words.v2.test.view.spelledittext;

class CharSlot {

    public char character;
    public float startX;
    public int baselineY;
    public float endX;


}
