/*
 * Pixel rectangle of one underline below a letter cell, whose left edge also places the cursor.
 */
package com.solvilix.bay.biz.words.v2.test.view.spelledittext;

class CellRect {

    public int left;
    public int top;
    public int right;
    public int bottom;

}
