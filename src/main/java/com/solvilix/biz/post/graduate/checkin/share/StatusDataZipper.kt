/*
 * Pairs a check-in status with share data. It is used as the zip function in fetchCheckinStatus so
 * that the subscriber receives both values together; either may be null and is passed through
 * unchanged.
 */
package com.solvilix.biz.post.graduate.checkin.share

import com.solvilix.biz.checkin.sdk.v3.CheckinStatus
import com.solvilix.biz.post.graduate.checkin.share.data.CheckinShareData
import com.solvilix.lib.anr.mt.MethodTrace

import rx.functions.Func2

class StatusDataZipper : Func2<CheckinStatus?, CheckinShareData?, Pair<CheckinStatus?, CheckinShareData?>> {
    override fun call(status: CheckinStatus?, shareData: CheckinShareData?): Pair<CheckinStatus?, CheckinShareData?> {
        MethodTrace.enter(9174);
        val pairStatusAndData = pairStatusAndData(status, shareData)
        MethodTrace.exit(9174);
        return pairStatusAndData
    }

    fun pairStatusAndData(status: CheckinStatus?, shareData: CheckinShareData?): Pair<CheckinStatus?, CheckinShareData?> {
        MethodTrace.enter(9175);
        // The status goes into first and the data into second, which is how the subscriber in
        // fetchCheckinStatus reads them.
        val pairStatusAndData = status to shareData
        MethodTrace.exit(9175);
        return pairStatusAndData
    }
}
