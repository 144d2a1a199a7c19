// Stand-in for the set-up of the IM service behind the live courses' chat (stubs/imcore): the in-process
// service needs no set-up; this keeps the application context that the app hands it.
package com.solvilix.biz.broadcast.sdk.im.core

import android.content.Context

object ImSdk {
    var context: Context? = null
        private set

    fun initialize(context: Context) {
        this.context = context.applicationContext
    }
}
