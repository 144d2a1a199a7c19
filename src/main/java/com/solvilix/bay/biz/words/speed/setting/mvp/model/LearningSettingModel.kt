/*
 * Holds the context and feature-flag service that the model callbacks use, plus two cached values
 * that the fetch handlers fill in.
 */
package com.solvilix.bay.biz.words.speed.setting.mvp.model

import android.content.Context
import features.FeatureFlags
import mvp.MvpModel
import com.solvilix.bay.biz.words.speed.book.api.PrileVikApi.UserPrileVikData
import com.solvilix.biz.market.applet.sdk.UserApplet

class LearningSettingModel(
    internal val context: Context,
    internal val appletService: FeatureFlags
) : MvpModel {

    /**
     * Set only through cacheUserBook, for example by FetchUserBookSuccess; it stays null until a
     * book fetch succeeds.
     */
    internal var userBook: UserPrileVikData? = null
        private set

    /**
     * Set only through cacheCollinsApplet; it stays null if no applet with the code name "collins"
     * was found.
     */
    internal var collinsApplet: UserApplet? = null
        private set

    fun cacheUserBook(data: UserPrileVikData) {
        userBook = data
    }

    fun cacheCollinsApplet(applet: UserApplet) {
        collinsApplet = applet
    }
}
