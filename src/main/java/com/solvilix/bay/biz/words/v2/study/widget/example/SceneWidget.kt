/*
 * Shows a sense's example context under a source title, collapsed to six lines with expand and
 * collapse toggles, and routes taps on its link to another app, the in-app URL handler, a news
 * article or a web page. setData passes the scene sense to bindSense, which fills the views and
 * posts updateContentLayout so line counting runs once the text view has a width. Selecting a word
 * shows a popup that is registered with WindowRegistry only while the widget is attached, and
 * dismissing the popup clears the selection. Font-size changes arrive through onScaleChanged and
 * re-run the layout while keeping the current expanded state.
 */
package com.solvilix.bay.biz.words.v2.study.widget.example

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.text.Layout
import android.text.StaticLayout
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.Toast
import app.prinemex.WindowPanel
import app.words.popup.WindowRegistry
import app.words.popup.WordNewsPopup
import app.words.popup.WordWindows
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.solvilix.bay.biz.words.v2.base.speed.vocab.api.VocabApi
import com.solvilix.bay.biz.words.v2.study.databinding.BizWordsStudyWidgetSceneBinding
import com.solvilix.bay.biz.words.v2.study.setting.fontsize.StudyContentFontSizeController
import com.solvilix.bay.biz.words.v2.study.widget.textview.WordSelectionView
import com.solvilix.biz.common.utils.UrlHandlerRegistry
import com.solvilix.biz.web.WebIntentBuilder
import com.solvilix.biz.web.handler.DefaultWebViewListener
import com.solvilix.biz.wg.base.appcomponents.activity.WgActivity
import com.solvilix.biz.ws.window.WindowAttribute
import device.Activatable
import kotlin.jvm.JvmOverloads
import ui.dialog.ConfirmDialog
import java.util.regex.Pattern

class SceneWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr),
    Activatable,
    StudyContentFontSizeController.FontSizeListener {

    /**
     * Inflated into this widget on first access, which happens in init.
     */
    private val mBinding: BizWordsStudyWidgetSceneBinding by lazy {
        BizWordsStudyWidgetSceneBinding.inflate(
            LayoutInflater.from(context),
            this,
            true
        )
    }

    /**
     * Requires the widget's context to be an Activity; the cast throws otherwise.
     */
    private val mWSDialog: WordNewsPopup by lazy {
        WordWindows.create(context as Activity)
    }
    /**
     * Created on the first failed attempt to open a news article and reused afterwards; confirming
     * opens the market page for the fixed package.
     */
    private val mNewsInstallDialog: ReadingDescDialog by lazy {
        ReadingDescDialog(context).apply {
            setListener(object : ReadingDescDialog.ConfirmDialogListener {
                override fun onConfirm() {
                    dismiss()
                    openMarketDetails(this@SceneWidget.context, "com.solvilix.news")
                }

                override fun onCancel() {
                    dismiss()
                }
            })
        }
    }
    /**
     * When the popup closes, clears the selection in whichever view last owned it.
     */
    private val selectionListener = object : WindowPanel.WindowListener {
        override fun onWindowDismiss(window: WindowPanel<*>?) {
            mCurrentSelectionTextView?.clearSelection()
        }

        override fun onWindowAttribute(
            wsWindow: WindowPanel<*>?,
            attribute: WindowAttribute?
        ) {
        }
    }
    /**
     * Last measured line count of the content; the expand toggle uses it as maxLines, so it must
     * be measured before that toggle can be shown.
     */
    private var lineCount = 6
    /**
     * The selection view that currently owns the popup; compared in the word-selected listener to
     * decide what is passed to refreshOthers.
     */
    var mCurrentSelectionTextView: WordSelectionView? = null

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Paired with the unregister on detach, so the registry knows the popup only while the
        // widget is in a window.
        WindowRegistry.getInstance().register(mWSDialog)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        WindowRegistry.getInstance().unregister(mWSDialog)
    }


    /**
     * Runs after the field initializers declared above it, so selectionListener already exists
     * when handed to the popup. The widget stays hidden until bindSense gets a non-empty sense.
     */
    init {
        visibility = View.GONE
        mWSDialog.setListener(selectionListener)
        StudyContentFontSizeController.setTextSizeLevel(context, mBinding.tvContent, 2)
        StudyContentFontSizeController.scaleTextView(context, mBinding.tvSourceTitle)
        StudyContentFontSizeController.scaleImageView(context, mBinding.ivTitle)
        mBinding.containerExpand.setOnClickListener { view ->
            mBinding.tvContent.ellipsize = null
            // Uses the count from the last measurement, so every line fits.
            mBinding.tvContent.maxLines = lineCount
            mBinding.tvContent.isSingleLine = false
            mBinding.containerNotExpand.visibility = View.VISIBLE
            mBinding.containerExpand.visibility = View.GONE
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
        mBinding.containerNotExpand.setOnClickListener { view ->
            mBinding.tvContent.ellipsize = TextUtils.TruncateAt.END
            // Six matches the threshold used in applyContentLayout.
            mBinding.tvContent.maxLines = 6
            mBinding.containerNotExpand.visibility = View.GONE
            mBinding.containerExpand.visibility = View.VISIBLE
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
        // From here on, font-size changes call onScaleChanged.
        StudyContentFontSizeController.registerListener(context, this)
    }

    /**
     * Lays the text out at the given width with the text view's own paint, break, hyphenation,
     * padding and spacing settings and no line limit. The count therefore matches what the view
     * needs to show everything.
     */
    private fun measureLineCount(content: CharSequence, width: Int): Int {
        val tv = mBinding.tvContent
        val layout = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // 当SDK版本大于等于6.0 用新的方法create(API23+)
            StaticLayout.Builder.obtain(content, 0, content.length, tv.paint, width).apply {
                setAlignment(Layout.Alignment.ALIGN_NORMAL)
                setBreakStrategy(tv.breakStrategy)
                setHyphenationFrequency(tv.hyphenationFrequency)
                setIncludePad(tv.includeFontPadding)
                setLineSpacing(tv.lineSpacingExtra, tv.lineSpacingMultiplier)
            }.build()
        } else {
            // The older constructor takes the spacing multiplier before the extra spacing, the
            // reverse of the builder's setLineSpacing.
            StaticLayout(
                content, tv.paint, width, Layout.Alignment.ALIGN_NORMAL,
                tv.lineSpacingMultiplier,
                tv.lineSpacingExtra, tv.includeFontPadding
            )
        }
        return layout.lineCount
    }

    private fun bindSense(sense: VocabApi.Sense?) {
        // A missing sense or empty context hides the whole widget; listeners from an earlier bind
        // are left in place.
        if (sense == null || sense.context.isEmpty()) {
            visibility = View.GONE
            return
        }
        visibility = View.VISIBLE
        mBinding.tvContent.setContent(sense.context)
        // New content always starts collapsed.
        updateContentLayout(false)
        mBinding.tvContent.setWordSelectable(true)
        // When this view already owns the popup, the popup itself is passed to refreshOthers.
        // Otherwise null is passed and this view takes ownership before the popup shows the word.
        mBinding.tvContent.setOnWordSelectedListener { view, word: String ->
            if (mCurrentSelectionTextView == mBinding.tvContent) {
                WindowRegistry.getInstance().refreshOthers(mWSDialog)
            } else {
                WindowRegistry.getInstance().refreshOthers(null)
                mCurrentSelectionTextView = mBinding.tvContent
            }
            mWSDialog.show(word)
        }
        mBinding.tvSourceTitle.text = "◆ 来源：${sense.source}"
        if (sense.nextUrl?.isNotEmpty() == true) {
            mBinding.ivGotoLink.visibility = View.VISIBLE
            // Prefixes are checked in order: listen/speak schemes, then solvilix.native.app, then
            // shanbaynews, and anything else opens in the web view.
            mBinding.linkWrapper.setOnClickListener { view ->
                if (sense.nextUrl.startsWith("com.solvilix.listen://listen") ||
                    sense.nextUrl.startsWith("com.solvilix.speak://speak")
                ) {
                    openNativeApp(sense.nextUrl, sense.businessId)
                } else if (sense.nextUrl.startsWith("solvilix.native.app")) {
                    UrlHandlerRegistry.openUrl(
                        context as WgActivity,
                        sense.nextUrl, true
                    )
                } else if (isNewsUrl(sense.nextUrl)) {
                    openNewsArticle(sense.nextUrl.replace("shanbaynews:", "solvilix.native.app:"))
                } else {
                    context.startActivity(
                        WebIntentBuilder(context)
                            .url(sense.nextUrl)
                            .listener(DefaultWebViewListener::class.java).build()
                    )
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view)

            }
        } else {
            mBinding.ivGotoLink.visibility = View.GONE
        }
    }

    private fun openNativeApp(nextUrl: String, businessId: String?) {
        // Both app schemes become the native-app scheme, and the intent is limited to pkg, so only
        // that package's activities are queried.
        val url = nextUrl.replace(
            "com.solvilix.listen:",
            "solvilix.native.app:"
        ).replace("com.solvilix.speak:", "solvilix.native.app:")
        // The package depends on businessId alone, not on which scheme the URL had; any value
        // other than "9" picks the listen package.
        val pkg = if (businessId == "9") {
            "com.solvilix.speak"
        } else {
            "com.solvilix.listen"
        }
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url)).apply {
            `package` = pkg
        }
        val packageManager = context.packageManager
        val availableApp = packageManager.queryIntentActivities(intent, 0)
        // 检查是否有可处理的Activity
        if (availableApp.isNotEmpty()) {
            context.startActivity(intent)
        } else {
            // Same fallback order as AppInstallHelper.launchOrInstall: matching activity, then the
            // package launcher, then the install dialog.
            val launchIntent = packageManager.getLaunchIntentForPackage(pkg)
            if (launchIntent != null) {
                context.startActivity(packageManager.getLaunchIntentForPackage(pkg)!!)
            } else {
                showInstallDialog(pkg)
            }
        }
    }

    private fun openNewsArticle(uri: String) {
        // The patterns are anchored with ^, so find works as a prefix check, and a URI matching
        // none of them is ignored. If starting the intent throws, the news install dialog is
        // shown.
        if (newsArticlePattern.matcher(uri).find() ||
            bookArticleSimplePattern.matcher(uri).find() ||
            bookArticlePattern.matcher(uri).find()
        ) {
            try {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(uri))
                context.startActivity(intent)
            } catch (e: Exception) {
                mNewsInstallDialog.show()
            }
        }
    }

    private fun isNewsUrl(url: String): Boolean {
        return url.startsWith("shanbaynews://news/")
    }

    private fun openMarketDetails(context: Context, pkg: String) {
        try {
            val uri = Uri.parse("market://details?id=$pkg")
            val intent = Intent(Intent.ACTION_VIEW, uri)
            context.startActivity(intent)
        } catch (e: Exception) {
            Toast.makeText(context, "请在应用市场中下载", Toast.LENGTH_SHORT).show()
        }
    }

    private fun showInstallDialog(pkg: String) {
        // Any package other than the speak one gets the second name and description.
        val adPair = if (pkg == "com.solvilix.speak") {
            "小鹿口语" to "一站式陪练，重塑你的地道口语"
        } else {
            "小鹿听力" to "海量素材，英语听懂为止"
        }
        val adName = adPair.first
        val desc = adPair.second
        val view = AppInstallHelper.createInstallDialogView(context, adName, desc)
        ConfirmDialog(context, view, "暂时不用", "去下载").also { dialog ->
            dialog.setListener(object : ConfirmDialog.ConfirmDialogListener {
                override fun onLeftClick() {
                    dialog.dismiss()
                }

                override fun onRightClick() {
                    dialog.dismiss()
                    // The toast fallback in openMarketDetails covers devices with no market app.
                    this@SceneWidget.openMarketDetails(dialog.context, pkg)
                }

            })
            dialog.show()
        }
    }

    private fun updateContentLayout(expanded: Boolean) {
        // Posted so measurement runs after the text view is laid out. Before that its width is
        // zero, and applyContentLayout returns without changes.
        mBinding.tvContent.post {
            applyContentLayout(this, expanded)
        }
    }

    override fun onScaleChanged(scale: Int) {
        // The collapse toggle is visible only while expanded, so its visibility carries the
        // current state into the re-layout at the new font size.
        updateContentLayout(mBinding.containerNotExpand.visibility == View.VISIBLE)
    }

    companion object {
        private val newsArticlePattern =
            Pattern.compile("^solvilix.native.app://news/news_article")
        private val bookArticleSimplePattern =
            Pattern.compile("^solvilix.native.app://news/book_article_simple")
        private val bookArticlePattern =
            Pattern.compile("^solvilix.native.app://news/book_article")

        /**
         * The width is the content area inside the compound padding. With 8 measured lines,
         * collapsed gives maxLines 6, an end ellipsis and the expand toggle, while expanded gives
         * maxLines 8 and the collapse toggle. With 4 lines, the limit is removed and both toggles
         * are hidden.
         */
        private fun applyContentLayout(widget: SceneWidget, expanded: Boolean) {
            val text = widget.mBinding.tvContent.text
            val textWidth =
                widget.mBinding.tvContent.width - widget.mBinding.tvContent.compoundPaddingLeft - widget.mBinding.tvContent.compoundPaddingRight
            if (text == null || text.isEmpty() || textWidth <= 0) {
                return
            }

            // Stored so the expand toggle can reuse it.
            widget.lineCount = widget.measureLineCount(text, textWidth)
            if (widget.lineCount > 6) {
                if (expanded) {
                    widget.mBinding.tvContent.ellipsize = null
                    widget.mBinding.tvContent.maxLines = widget.lineCount
                    widget.mBinding.containerNotExpand.visibility = View.VISIBLE
                    widget.mBinding.containerExpand.visibility = View.GONE
                } else {
                    widget.mBinding.tvContent.ellipsize = TextUtils.TruncateAt.END
                    widget.mBinding.tvContent.maxLines = 6
                    widget.mBinding.containerNotExpand.visibility = View.GONE
                    widget.mBinding.containerExpand.visibility = View.VISIBLE
                }
            } else {
                widget.mBinding.tvContent.ellipsize = null
                widget.mBinding.tvContent.maxLines = Int.MAX_VALUE
                widget.mBinding.containerNotExpand.visibility = View.GONE
                widget.mBinding.containerExpand.visibility = View.GONE
            }
        }
    }

    fun setData(data: VocabApi.WordLogAggs) {
        // Only the scene sense of the aggregate is shown.
        bindSense(data.scene)
    }
}
