/*
 * Filters byte updates before handleByte: a value equal to the previous one is dropped, except
 * 0x12 and 0x19, which always pass.
 */
package com.solvilix.bay.biz.words.v2.study.ui;

public abstract class ByteStateHandler implements NoteSyncListener {

    private byte lastValue;

    @Override
    public void onByteChanged(byte value) {
        boolean same = lastValue == value;
        lastValue = value;

        //强制更新
        if (value == 0x12) {
            handleByte(value);
            return;
        }

        //value相同不更新
        if (same && value != (byte)0x19) {
            return;
        }

        //更新
        handleByte(value);
    }

    /**
     * After reset, an incoming 0 counts as a repeat and is dropped.
     */
    public void reset(){
        lastValue = 0;
    }

    protected abstract void handleByte(byte mode);
}
