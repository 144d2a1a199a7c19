package com.solvilix.biz.pg.daily.paper.common.api

import android.content.Context
import com.solvilix.base.http.SBClient

/** The daily paper's requests, on the app's V3 client. */
class PaperApi private constructor(context: Context) :
    WriteExerciseApi by SBClient.getInstanceV3(context).client.create(WriteExerciseApi::class.java) {

    companion object {
        fun getInstance(context: Context) = PaperApi(context.applicationContext)
    }
}
