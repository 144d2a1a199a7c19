/*
 * Carries one replay video's title, cover and video URL lists, name, privacy flag, and plan and
 * video ids between Android components through a Parcel. writeToParcel and the nested creator must
 * keep the same field order, because Parcel data carries no field names. Each Parcelable method is
 * bracketed by MethodTrace enter and exit calls that share one number.
 */
package com.solvilix.biz.broadcast.detail

import android.os.Parcel
import android.os.Parcelable
import com.solvilix.lib.anr.mt.MethodTrace

/**
 * 回放视频
 *
 */
class VModelLiveReplay(
        val title: String,
        val coverUrls: List<String> = emptyList(),
        val videoUrls: List<String> = emptyList(),
        var videoName: String,
        val isPrivate: Int = 0,
        val planId: String,
        val videoId: String) : Parcelable {

    class VModelLiveReplayCreator : Parcelable.Creator<VModelLiveReplay> {
        override fun newArray(size: Int): Array<VModelLiveReplay?> {
            MethodTrace.enter(3865)
            val arrayOfNulls = arrayOfNulls<VModelLiveReplay>(size)
            MethodTrace.exit(3865)
            return arrayOfNulls
        }

        override fun createFromParcel(parcel: Parcel): VModelLiveReplay {
            MethodTrace.enter(3866)
            // Reads the fields back in writeToParcel's order; swapping two of the string reads
            // would silently exchange those fields.
            val vModelLiveReplay = VModelLiveReplay(parcel.readString(), parcel.createStringArrayList(), parcel.createStringArrayList(), parcel.readString(), parcel.readInt(), parcel.readString(), parcel.readString())

            MethodTrace.exit(3866)
            return vModelLiveReplay
        }

    }

    override fun describeContents(): Int {
        MethodTrace.enter(3877)
        MethodTrace.exit(3877)
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        MethodTrace.enter(3878)
        parcel.writeString(title)
        parcel.writeStringList(coverUrls)
        parcel.writeStringList(videoUrls)
        parcel.writeString(videoName)
        parcel.writeInt(isPrivate)
        parcel.writeString(planId)
        parcel.writeString(videoId)
        MethodTrace.exit(3878)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<VModelLiveReplay> = VModelLiveReplayCreator()
    }
}
