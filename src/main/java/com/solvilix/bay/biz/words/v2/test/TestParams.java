/*
 * Holds the settings for one word test as public fields and carries them across Android `Parcel`
 * boundaries. `writeToParcel` and `CREATOR` must keep the same field order, and booleans travel as
 * single bytes of 1 or 0. `clone` copies each field into a new instance.
 */
package com.solvilix.bay.biz.words.v2.test;

import android.os.Parcel;
import android.os.Parcelable;

public class TestParams implements Parcelable {

    public int mType;
    public int mMode;
    public String mBookId;
    public String mDictId;
    public boolean mUseExtExample;
    public boolean mUseOriginalExample;
    public int mAudioMode;
    public boolean mCollinsEnable;
    public boolean mIsVip;
    public String mDates;

    /**
     * Reads fields in exactly the order `writeToParcel` writes them. A field added, removed or
     * reordered in only one of the two would shift every later read.
     */
    public static final Creator<TestParams> CREATOR = new Creator<TestParams>() {
        @Override
        public TestParams createFromParcel(Parcel in) {
            TestParams params = new TestParams();
            params.mType = in.readInt();
            params.mMode = in.readInt();
            params.mBookId = in.readString();
            params.mDictId = in.readString();
            // Any nonzero byte becomes true; the writer only ever emits 1 or 0.
            params.mUseExtExample = in.readByte() != 0;
            params.mUseOriginalExample = in.readByte() != 0;
            params.mAudioMode = in.readInt();
            params.mCollinsEnable = in.readByte() != 0;
            params.mIsVip = in.readByte() != 0;
            params.mDates = in.readString();
            return params;
        }

        @Override
        public TestParams[] newArray(int size) {
            return new TestParams[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mType);
        dest.writeInt(mMode);
        dest.writeString(mBookId);
        dest.writeString(mDictId);
        dest.writeByte((byte) (mUseExtExample ? 1 : 0));
        dest.writeByte((byte) (mUseOriginalExample ? 1 : 0));
        dest.writeInt(mAudioMode);
        dest.writeByte((byte) (mCollinsEnable ? 1 : 0));
        dest.writeByte((byte) (mIsVip ? 1 : 0));
        dest.writeString(mDates);
    }

    /**
     * Builds a new instance directly instead of calling `super.clone`. The String fields are
     * shared, which is harmless because Strings are immutable.
     */
    @Override
    public TestParams clone() {
        TestParams params = new TestParams();
        params.mType = mType;
        params.mMode = mMode;
        params.mBookId = mBookId;
        params.mDictId = mDictId;
        params.mUseExtExample = mUseExtExample;
        params.mUseOriginalExample = mUseOriginalExample;
        params.mAudioMode = mAudioMode;
        params.mCollinsEnable = mCollinsEnable;
        params.mIsVip = mIsVip;
        params.mDates = mDates;
        return params;
    }
}
