/*
 * Shows a frameless, bottom-anchored dialog that loads a web page for the "code" argument, and
 * lets the user drag the dialog down to close it. show builds the fragment with the code stored in
 * its arguments. onCreateView inflates the binding and creates WebViewController, which configures
 * the web container, installs a page listener and a JavaScript height bridge, and starts the load.
 * The page reports its content height through the bridge, and the web view is resized to match.
 * The dialog closes on a tap on the root view, a long enough drag, a load error, or a RefreshEvent
 * from the bus, to which it is subscribed between onCreate and onDestroy.
 */
package ui.appletinfo

import android.annotation.SuppressLint
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import android.webkit.JavascriptInterface
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.solvilix.bay.biz.words.v2.base.speed.vip.VipWebListener
import com.solvilix.bay.biz.words.v2.study.databinding.BizWordsStudyDialogAppletInfoBinding
import com.solvilix.biz.wg.base.appcomponents.activity.WgActivity
import com.solvilix.biz.web.container.BayWebViewContainer
import app.activity.ActivityHolder
import app.display.DisplayUtils
import bus.EventBus
import app.res.Styles
import app.activity.lifecycle.ActivityHost
import com.solvilix.biz.web.handler.DefaultWebViewListener
import webview.WebPageView
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty
import vip.web.RefreshEvent

class AppletInfoDialog() : DialogFragment() {
    /**
     * Assigned in onCreateView; the listeners and the controller both read it, so both must be set
     * up after inflation.
     */
    private lateinit var binding: BizWordsStudyDialogAppletInfoBinding
    /**
     * Holds the controller created in onCreateView; that controller's init has already done all
     * the web setup.
     */
    private var webController: WebViewController? = null
    /**
     * Raw screen Y of the last ACTION_DOWN on topWrapper; drag distances are measured from it.
     */
    private var startY = 0f
    /**
     * Downward drag distance, in raw pixels, beyond which lifting the finger closes the dialog.
     */
    private val dismissThreshold = 200f

    /**
     * Reads and writes the "code" entry of the fragment arguments, using the property name as the
     * key; createInstance stores it there as a String.
     */
    private val code by ArgumentDelegate_(this)

    private fun buildAppletUri(): Uri {
        // Builds an https URL with a fixed path and the code as its only query parameter.
        // Uri.Builder encodes the value, so special characters in code are escaped.
        return Uri.Builder()
            .scheme("https")
            .authority("web.words-app.example")
            .appendPath("words")
            .appendPath("op")
            .appendPath("vip-applets")
            .appendQueryParameter("code", code)
            .build()
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun bindListeners() {
        binding.rootView.setOnClickListener { view ->
            dismiss()
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }

        // Returns true for every event, so topWrapper keeps receiving the gesture from down
        // through up.
        binding.topWrapper.setOnTouchListener { _, event ->
            when (event.action) {
                MotionEvent.ACTION_MOVE -> {
                    // Only downward movement shifts the window. For example, startY 400 and rawY
                    // 520 move the decor view down 120 px, while upward motion leaves it where it
                    // was.
                    val moved = event.rawY - startY
                    if (moved > 0) {
                        dialog?.window?.decorView?.translationY = moved
                    }
                }

                MotionEvent.ACTION_UP,
                MotionEvent.ACTION_CANCEL -> {
                    // With the 200 threshold, lifting 250 px below the start dismisses the dialog,
                    // while lifting at 150 px animates the window back to 0 over 200 ms.
                    if (event.rawY - startY > dismissThreshold) {
                        dismiss()
                    } else {
                        dialog?.window?.decorView
                            ?.animate()
                            ?.translationY(0f)
                            ?.setDuration(200)
                            ?.start()
                    }
                }

                MotionEvent.ACTION_DOWN -> {
                    startY = event.rawY
                }
            }
            true
        }
    }

    /**
     * Its init runs setupWebView, so constructing it configures the web view and starts loading
     * the page at once.
     */
    private inner class WebViewController {
        private lateinit var webViewContainer: BayWebViewContainer

        private inner class PageLoadListener(host: ActivityHost) : DefaultWebViewListener(host) {

            override fun onUrlLoading(url: String?): Boolean {
                return false
            }

            override fun onPageStarted(url: String?) {
                // The progress dialog is shown only when the host activity is a WgActivity;
                // onPageFinished hides it under the same check.
                if (activity is WgActivity) {
                    (activity as WgActivity).showProgressDialog()
                }
                super.onPageStarted(url)
            }

            override fun onReceivedError(view: WebPageView?, errorCode: Int, description: String?, failingUrl: String?) {
                Toast.makeText(requireContext(), "页面加载错误，请重新尝试", Toast.LENGTH_SHORT).show()
                super.onReceivedError(view, errorCode, description, failingUrl)
                // Runs after the toast and the base handling, so a failed load always closes the
                // dialog.
                dismiss()
            }

            override fun onPageFinished(url: String?) {
                if (activity is WgActivity) {
                    (activity as WgActivity).dismissProgressDialog()
                }
                super.onPageFinished(url)
            }
        }

        private inner class HeightBridge {
            @JavascriptInterface
            fun onWebHeightChanged(height: Double) {
                // Fractional heights are truncated toward zero, so 312.8 becomes 312 before
                // conversion.
                updateWebViewHeight(height.toInt())
            }
        }

        private fun loadAppletUrl() {
            webViewContainer.webView.loadUrl(buildAppletUri().toString())
        }

        private fun updateWebViewHeight(height: Int) {
            // JavaScript interface calls arrive off the main thread, so the layout change is
            // posted to the web view's UI queue.
            binding.webview.post {
                applyWebViewHeight(height)
            }
        }

        private fun applyWebViewHeight(dimen: Int) {
            val wrapper = binding.webview
            val layoutParams = wrapper.layoutParams
            layoutParams.height = DisplayUtils.dipToPxInt(dimen)
            // Reassigning layoutParams is what makes the view request a new layout with the new
            // height.
            wrapper.layoutParams = layoutParams
        }

        private fun setupWebView() {
            // A transparent background lets the dialog's own backdrop show through the areas the
            // page does not paint.
            binding.webview.rawWebView.setBackgroundColor(Color.TRANSPARENT)
            val activityHolder = ActivityHolder(requireActivity())
            webViewContainer = BayWebViewContainer.Builder(
                activityHolder,
                VipWebListener(activityHolder),
                binding.webview
            )
                .setToolbarEnabled(false)
                .setProgressEnabled(false)
                .setRefreshEnabled(false)
                .setShareEnabled(false)
                .build()
            webViewContainer.handleIntent(activity?.intent, null)
            webViewContainer.webView.setWebViewListener(PageLoadListener(activityHolder))
            // Exposes HeightBridge to page script under the name "android".
            binding.webview.addJavascriptInterface(HeightBridge(), "android")
            // Loading comes last, so the listener and the bridge are already in place when the
            // page starts and runs its script.
            loadAppletUrl()
        }

        init {
            setupWebView()
        }
    }

    private class ArgumentDelegate_(private val fragment: Fragment) : ReadWriteProperty<Any?, String> {
        override fun getValue(thisRef: Any?, property: KProperty<*>): String {
            // Creates an empty bundle when arguments are missing, so requireArguments cannot throw
            // here.
            if (fragment.arguments == null) {
                fragment.arguments = Bundle()
            }
            // If the key is absent, the lookup yields null and the cast to String throws.
            return fragment.requireArguments()[property.name] as String
        }

        override fun setValue(thisRef: Any?, property: KProperty<*>, value: String) {
            if (fragment.arguments == null) {
                fragment.arguments = Bundle()
            }
            fragment.requireArguments().putAll(bundleOf(property.name to value))
        }
    }

    companion object {
        /**
         * The key "code" matches the name of the delegated property, which is how the delegate
         * finds the value later.
         */
        private fun createInstance(code: String): DialogFragment {
            return AppletInfoDialog().apply {
                arguments = Bundle().apply {
                    putString("code", code)
                }
            }
        }

        fun show(manager: FragmentManager, code: String) {
            createInstance(code)
                .show(manager, "AppletInfoDialog")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Applies the frameless bottom-sheet style in onCreate, so it takes effect before the
        // dialog is built.
        setStyle(DialogFragment.STYLE_NO_FRAME, Styles.BottomSheetDialog)
        // Paired with unregister in onDestroy; only while registered can a RefreshEvent close the
        // dialog.
        EventBus.register(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = BizWordsStudyDialogAppletInfoBinding.inflate(
            inflater,
            container,
            false
        )

        // Must come after inflation, because the controller's init reads binding.webview
        // immediately.
        webController = WebViewController()
        bindListeners()

        return binding.root
    }

    override fun onDestroy() {
        EventBus.unregister(this)
        super.onDestroy()
    }

    /**
     * Any RefreshEvent closes the dialog; the event's contents are not read.
     */
    fun onEventMainThread(event: RefreshEvent) {
        dismiss()
    }

    /**
     * Each tracking override calls the superclass first and then reports the same lifecycle event
     * to FragmentTrackHelper.
     */
    @SensorsDataInstrumented
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden)
    }

    @SensorsDataInstrumented
    override fun onPause() {
        super.onPause()
        FragmentTrackHelper.trackFragmentPause(this)
    }

    @SensorsDataInstrumented
    override fun onResume() {
        super.onResume()
        FragmentTrackHelper.trackFragmentResume(this)
    }

    override fun onStart() {
        super.onStart()
        // Runs in onStart, when the dialog window exists. It fills the screen and anchors the
        // content at the bottom.
        dialog?.window?.run {
            setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            setGravity(Gravity.BOTTOM)
        }
    }

    @SensorsDataInstrumented
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState)
    }

    @SensorsDataInstrumented
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser)
    }
}
