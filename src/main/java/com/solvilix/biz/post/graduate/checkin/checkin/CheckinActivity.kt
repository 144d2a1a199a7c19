/*
 * Shows a study plan's check-in web page inside a CheckinComponent. onCreate resets the component,
 * then takes one of two paths. If the caller supplied a URL, it binds that URL directly, taking
 * plan_id from its query or falling back to the stored plan id. Otherwise it calls the checkIn API
 * first and, on success, binds a fixed check-in page built from the plan id. On the API path the
 * indicator wrapper shows loading, content or failure, and its retry button re-runs the call. The
 * component is created lazily on first use and released in onDestroy.
 */
package com.solvilix.biz.post.graduate.checkin.checkin

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import com.solvilix.biz.base.ktx.bindActivity
import com.solvilix.biz.base.ktx.subscribe
import com.solvilix.biz.common.BizActivity
import com.solvilix.biz.common.error.ErrorHandler
import com.solvilix.biz.post.graduate.R
import com.solvilix.biz.post.graduate.checkin.checkin.components.CheckinComponent
import com.solvilix.biz.post.graduate.checkin.checkin.components.VModelCheckin
import com.solvilix.biz.post.graduate.common.constant.GraduateConstant
import com.solvilix.biz.post.graduate.common.api.GraduateApiProvider
import com.solvilix.lib.anr.mt.MethodTrace
import com.solvilix.ui.cview.indicator.IndicatorFailureListener
import java.util.Locale
import android.view.View
import com.solvilix.biz.common.cview.IndicatorWrapper

class CheckinActivity : BizActivity() {

    /**
     * Looked up with findViewById on every access, so it can be used only after setContentView has
     * run in onCreate.
     */
    private val indicator_wrapper: IndicatorWrapper get() = findViewById(R.id.indicator_wrapper)
    private val check_in_view_root: View get() = findViewById(R.id.check_in_view_root)

    companion object {

        // The URL goes into the extra that onCreate reads, which makes it skip the checkIn API
        // call and bind the URL directly.
        fun createIntent(context: Context, url: String): Intent {
            MethodTrace.enter(9090)
            val intent = Intent(context, CheckinActivity::class.java)
            intent.putExtra("key_data_checkin_url", url)
            MethodTrace.exit(9090)
            return intent
        }
    }


    /**
     * Stays empty when the intent carries no task id, and is passed to checkIn as it is.
     */
    private var userTaskId = ""

    /**
     * Lazy, so the view root is looked up only after setContentView, when resetCheckIn first
     * touches it.
     */
    private val componentCheckIn by lazy {
        CheckinComponent(this, check_in_view_root)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        MethodTrace.enter(9105)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.biz_post_graduate_activity_checkin)
        // With no intent, the component is never reset or bound and the screen shows only the
        // inflated layout.
        if (intent == null) {
            MethodTrace.exit(9105)
            return
        }
        setTitle("")
        userTaskId = requireNotNull(intent).getStringExtra("key_data_user_task_id") ?: ""

        resetCheckIn()
        val url = requireNotNull(intent).getStringExtra("key_data_checkin_url")
        // A null or empty URL takes the API path. Only that path installs the retry listener.
        if (!TextUtils.isEmpty(url)) {
            loadCheckInFromUrl(url!!)
        } else {
            bindRetryListener()
            createCheckIn()
        }
        MethodTrace.exit(9105)
    }

    private fun bindRetryListener() {
        MethodTrace.enter(9106)
        indicator_wrapper.setOnHandleFailureListener(object : IndicatorFailureListener {
            override fun onTryAgain() {
                MethodTrace.enter(9099)
                createCheckIn()
                MethodTrace.exit(9099)
            }
        })
        MethodTrace.exit(9106)
    }

    private fun createCheckIn() {
        MethodTrace.enter(9107)
        val planId = GraduateConstant.getPlanId(this)

        // Loading is shown before the request starts. The success and failure callbacks swap it
        // for content or for the failure view that offers retry.
        indicator_wrapper.showLoading()
        GraduateApiProvider.getApi(this)
                .checkIn(planId, userTaskId)
                .bindActivity(this)
                .subscribe(
                        onSuccess = {
                            indicator_wrapper.showContent()
                            openCheckInWeb(planId)
                        },
                        onFailure = {
                            indicator_wrapper.showFailure()
                            ErrorHandler.handle(it)
                        })
        MethodTrace.exit(9107)
    }

    private fun openCheckInWeb(planId: String) {
        MethodTrace.enter(9108)
        // Locale.US keeps the %s formatting independent of the device locale.
        val url = String.format(Locale.US, "https://web.learning.example/postgraduate/camp/checkin?plan_id=%s", planId)
        getCheckInComponent().bind(VModelCheckin(planId, url))
        MethodTrace.exit(9108)
    }

    private fun loadCheckInFromUrl(url: String) {
        MethodTrace.enter(9109)
        val parsed = Uri.parse(url)
        val param = parsed.getQueryParameter("plan_id")

        // For example, a URL with plan_id=abc binds abc, while a missing or blank plan_id falls
        // back to the stored plan id. The original URL is bound unchanged either way.
        val planId = param?.takeIf { !it.isBlank() } ?: GraduateConstant.getPlanId(this)
        getCheckInComponent().bind(VModelCheckin(planId, url))
        MethodTrace.exit(9109)
    }


    private fun resetCheckIn() {
        MethodTrace.enter(9110)
        getCheckInComponent().reset()
        MethodTrace.exit(9110)
    }

    override fun onOpenBottomWindow() {
        MethodTrace.enter(9111)
        openBottomWindow.open()
        MethodTrace.exit(9111)
    }

    override fun onDestroy() {
        MethodTrace.enter(9112)
        super.onDestroy()
        // If onCreate returned early, this first access creates the component only to release it.
        getCheckInComponent().release()
        MethodTrace.exit(9112)
    }

    private fun getCheckInComponent(): CheckinComponent {
        MethodTrace.enter(9104)
        val checkIn = componentCheckIn
        MethodTrace.exit(9104)
        return checkIn
    }
}
