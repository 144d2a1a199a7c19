/*
 * Drives a SynonymWidget by inflating a layout into it and switching among three private state
 * objects. Each state sets the visibility of the content area, the disabled view, the description
 * and the widget itself. attachWidget must run before any other call except isStatusVisible,
 * because it assigns the lateinit widget and views that the other methods and states read.
 * updateSynonyms picks a state from the status string and the data: list or count when the status
 * is enabled and the data has words, disabled when the status is suspended, and otherwise the
 * widget is hidden.
 */
package study.synonym

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.res5.StudySettings
import app.res5.ViewIds
import app.res5.WordStudyLayoutIds
import app.words.synonym.SynonymBuilder
import applet.AppletStatusUtils
import com.solvilix.bay.biz.words.v2.base.speed.applet.api.SynonymApi
import com.solvilix.bay.biz.words.v2.setting.font.FontStyleUtil
import com.solvilix.bay.biz.words.v2.study.setting.fontsize.StudyContentFontSizeController
import com.solvilix.bay.biz.words.v2.study.widget.synonym.SynonymWidget
import ui.synonym.SynonymAdapter

/**
 * <pre>
 *     desc   : 近义词组件
 * </pre>
 */
class SynonymViewImpl : SynonymView {

    /**
     * Assigned only in attachWidget; reading it or any view bound from it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var widget: SynonymWidget
    private lateinit var contentView: View
    private lateinit var rvSynonym: RecyclerView
    private lateinit var adapter: SynonymAdapter
    private lateinit var tvDesc: TextView
    private lateinit var tvTabSynonym: TextView
    private lateinit var rlSynonymDisable: View

    /**
     * When true, updateState picks countState; when false, it picks listState.
     */
    private var showCount: Boolean = false
    /**
     * Holds the isStatusVisible result from the most recent updateSynonyms call.
     */
    private var statusVisible: Boolean = false

    /**
     * Finds child views in the layout that attachWidget inflated, so it must run after that
     * inflate. It creates the adapter, keeps it in the field and applies a bold font and study
     * font-size scaling to the tab title.
     */
    private fun bindViews(widget: SynonymWidget) {
        tvTabSynonym = widget.findViewById(ViewIds.tv_tab_synonym)
        contentView = widget.findViewById(ViewIds.cl_synonym_content)

        rlSynonymDisable = widget.findViewById(ViewIds.rl_synonym_disable)
        this.rvSynonym = widget.findViewById<RecyclerView>(ViewIds.rv_synonyms).apply {
            adapter = SynonymAdapter(widget.context).also { adapter ->
                this@SynonymViewImpl.adapter = adapter
            }
            layoutManager = LinearLayoutManager(widget.context)
        }
        tvDesc = widget.findViewById(ViewIds.tv_desc)
        FontStyleUtil.bindTextViewByName(
            context = widget.context,
            textView = tvTabSynonym,
            postscriptName = "SourceHanSerifCN-Bold"
        )
        StudyContentFontSizeController.scaleTextView(widget.context, tvTabSynonym)
    }

    /**
     * Runs on every showSynonyms call, so a state left on disabledState goes back to list or count
     * once data is shown again.
     */
    private fun updateState() {
        state = if (showCount) countState else listState
    }

    private val listState: SynonymState = ListState()
    private val countState: SynonymState = CountState()
    private val disabledState: SynonymState = DisabledState()

    /**
     * Starts as listState; only updateState and the suspended branch of updateSynonyms change it.
     */
    private var state: SynonymState = listState


    override fun clear() {
        adapter.release()
    }

    override fun showSynonyms(synonymsData: SynonymApi.SynonymsData) {
        updateState()
        state.apply(synonymsData)
    }

    override fun isStatusVisible(synonymStatus: String): Boolean {
        return AppletStatusUtils.isEnabled(synonymStatus)
    }

    /**
     * Example: an enabled status with three synonym words shows them. An enabled status with a
     * null or empty word list falls through to the next branch. There it shows the disabled view
     * only if the status is also suspended, and otherwise hides the widget.
     */
    override fun updateSynonyms(synonymStatus: String, data: SynonymApi.SynonymsData?) {
        statusVisible = isStatusVisible(synonymStatus)
        val disabled = AppletStatusUtils.isSuspended(synonymStatus)
        val hasSynonymData = data?.synonymWords?.isNotEmpty() == true
        if (statusVisible && hasSynonymData) {
            // The non-null assertion holds because hasSynonymData is true only when data is
            // non-null.
            showSynonyms(data!!)
        } else if (disabled) {
            state = disabledState
            state.apply(null)
        } else {
            hideWidget()
        }
    }

    /**
     * Returns the adapter's isWindowShowing flag, not a count of items.
     */
    override fun hasItems(): Boolean = adapter.isWindowShowing

    override fun attachWidget(widget: SynonymWidget) {
        this.widget = widget
        // Inflates with attachToRoot set to true, so the layout becomes a child of the widget and
        // bindViews can find its views through the widget.
        LayoutInflater.from(widget.context).inflate(
            WordStudyLayoutIds.biz_words_study_widget_synonym_v2, widget, true
        )
        // The widget starts hidden; a state's apply shows it once there is something to display.
        widget.visibility = View.GONE
        bindViews(widget)
    }

    override fun hideWidget() {
        widget.visibility = View.GONE
    }

    override fun onDetachedFromWindow() {
        adapter.unregister()
    }

    private interface SynonymState {
        fun apply(data: SynonymApi.SynonymsData?)
    }

    private inner class ListState : SynonymState {

        override fun apply(data: SynonymApi.SynonymsData?) {
            // Null hides the widget. updateSynonyms only reaches this state with non-null data.
            if (data == null) {
                widget.visibility = View.GONE
                return
            }
            contentView.visibility = View.VISIBLE
            rlSynonymDisable.visibility = View.GONE
            adapter.setItems(SynonymBuilder.buildSynonymList(data))
            widget.visibility = View.VISIBLE
            tvDesc.visibility = View.GONE
        }

    }

    private inner class CountState : SynonymState {

        override fun apply(data: SynonymApi.SynonymsData?) {
            if (data == null) {
                widget.visibility = View.GONE
                return
            }
            // Example: total 5 appends "5" to the fixed prefix; a total of 1 or 0 leaves the
            // prefix with no number.
            val total: String = data.total.let {
                if (it > 1) it.toString() else ""
            }
            contentView.visibility = View.VISIBLE
            rlSynonymDisable.visibility = View.GONE
            tvDesc.text = "全部$total"
            tvDesc.visibility = View.VISIBLE
            val first = SynonymBuilder.buildFirstSynonym(data)
            // An empty first-synonym result hides the whole widget, even though the description
            // was already set visible above.
            if (first.isEmpty()) {
                widget.visibility = View.GONE
            } else {
                adapter.setItems(SynonymBuilder.buildFirstSynonym(data))
                widget.visibility = View.VISIBLE
            }
        }

    }

    private inner class DisabledState : SynonymState {

        override fun apply(data: SynonymApi.SynonymsData?) {
            // Ignores data. When either setting reports closure, the whole widget is hidden.
            // Otherwise the content is hidden and the disabled view and the widget are shown.
            if (StudySettings.isSynonymOutDateClosed(widget.context) || StudySettings.isAdTimeExpired(
                    widget.context
                )
            ) {
                widget.visibility = View.GONE
            } else {
                contentView.visibility = View.GONE
                rlSynonymDisable.visibility = View.VISIBLE
                widget.visibility = View.VISIBLE
            }
        }

    }


}
