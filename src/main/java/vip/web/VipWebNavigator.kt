/*
 * Gathers VIP helpers: fetching VIP info and status through VipService, and building intents that
 * open VIP web pages. Each intent builder sets a fixed URL carrying tracking query parameters,
 * plus DefaultWebViewListener. Only openBenefitPackage starts the activity itself, and the other
 * builders return the intent for the caller to launch. isWithinPeriod interprets a fetched
 * VipStatus.
 */
package vip.web

import android.content.Context
import android.content.Intent
import app.vip.VipService
import com.solvilix.bay.biz.words.v2.base.speed.vip.api.VipInfo
import com.solvilix.bay.biz.words.v2.base.speed.vip.api.VipStatus
import com.solvilix.biz.web.WebIntentBuilder
import com.solvilix.biz.web.handler.DefaultWebViewListener
import rx.Observable
import vip.entry.VipEntry

object VipWebNavigator {

    /**
     * Returns a new VipEntry on every call, and nothing is cached here.
     */
    fun createVipEntry(): VipEntry = VipEntry()

    /**
     * Delegates to the VipService instance for this context and returns its Observable unchanged.
     */
    fun fetchVipInfo(context: Context): Observable<VipInfo> =
        VipService.getInstance(context).fetchVipInfo()

    /**
     * The three remind intents differ only in their query values, mainly utm_term and the tracking
     * key.
     */
    fun expiredRemindIntent(context: Context): Intent =
        WebIntentBuilder(context)
                .url("https://web.wordsapp.example/words/app/vip?utm_term=expired_remind&utm_campaign=wordsapp_wordsvip&utm_medium=Walkman&_channel_track_key=Q51boy10&utm_source=FunctionPage&utm_content=wordsvip")
                .listener(DefaultWebViewListener::class.java)
                .createIntent()

    fun upcomingExpirationIntent(context: Context): Intent =
        WebIntentBuilder(context)
            .url("https://web.wordsapp.example/words/app/vip?utm_source=FunctionPage&utm_medium=Walkman&utm_term=upcoming_expiration_remind&utm_content=wordsvip&utm_campaign=wordsapp_wordsvip&_channel_track_key=p9BztVId")
            .listener(DefaultWebViewListener::class.java)
            .createIntent()

    fun trialUnclaimedIntent(context: Context): Intent =
        WebIntentBuilder(context)
                .url("https://web.wordsapp.example/words/app/vip?utm_term=trial_unclaimed&utm_campaign=wordsapp_wordsvip&utm_medium=Walkman&_channel_track_key=BAbnfkDK&utm_source=FunctionPage&utm_content=wordsvip")
                .listener(DefaultWebViewListener::class.java)
                .createIntent()

    fun fetchVipStatus(context: Context): Observable<VipStatus> =
        VipService.getInstance(context).fetchVipStatus()

    /**
     * Launches the page directly through the given context instead of returning an intent.
     */
    fun openBenefitPackage(context: Context) {
        context.startActivity(
            WebIntentBuilder(context)
            .url("https://web.wordsapp.example/postgraduate/camp/marketing/benefit-package-new-landing?benefit_package_id=ksxwl&utm_source=kaoyan_app&utm_medium=product&utm_term=words_paid_book&utm_content=product_sale&utm_campaign=25ky_vip_sale&_channel_track_key=2G771PX3")
            .listener(DefaultWebViewListener::class.java)
            .createIntent())
    }

    /**
     * An exact, case-sensitive match, so any other value gives false, including null or a
     * different case.
     */
    fun isWithinPeriod(vipStatus: VipStatus): Boolean {
        return vipStatus.status == "WITHIN_PERIOD"
    }
}
