/*
 * Builds a bar above a word list: a total-count label plus, in the inflated container,
 * caller-supplied item buttons, an optional sort toggle and an optional only-unknown filter chip.
 * Callers add views with addItem, addSortButton and addOnlyUnknownView. They then drive item looks
 * through setItemSelected, setItemUnSelected and setItemOpenContent, which restyle the mapped item
 * views and show or dismiss a highlight guide around the container. The sort direction is kept per
 * user by the SortPreferences companion, read once in init, flipped on each sort tap and reported
 * to the listener set by setOrderChange.
 */
package com.solvilix.bay.biz.words.v2.lexicon.common.view

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.annotation.DrawableRes

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.solvilix.bay.biz.words.v2.lexicon.databinding.BizWordsLexiconLayoutWordlistControllerBarBinding
import com.solvilix.biz.common.UserUtils
import com.solvilix.biz.wg.base.hightlight.HighlightGuide
import com.solvilix.biz.wg.base.hightlight.shape.RoundRectShape

import app.lexicon.resource.LexiconColorIds
import app.lexicon.resource.LexiconDrawableIds
import app.lexicon.resource.LexiconLayoutIds
import app.lexicon.resource.ViewIds
import app.model2.HighlightGuideOptions
import app.res.WgColorRes

import prefs.PrefsHelper
import androidx.core.content.ContextCompat
import density.DensityUtil

import kotlin.jvm.JvmOverloads

class WordListControllerBar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * Inflated with attachToRoot true, so the bar layout is already this frame's child when the
     * next initializer looks up container.
     */
    private var binding: BizWordsLexiconLayoutWordlistControllerBarBinding =
        BizWordsLexiconLayoutWordlistControllerBarBinding.inflate(LayoutInflater.from(context), this, true)
    private val container: ViewGroup = findViewById(ViewIds.container)
    /**
     * Called after each sort tap, once the new direction is saved; while null, taps only update
     * the label and icon.
     */
    private var orderChangeListener: (() -> Unit)? = null
    /**
     * Set by addSortButton; setSortVisible does nothing while it is null.
     */
    private var sortView: View? = null
    /**
     * Set by addOnlyUnknownView; while null, isOnlyUnknownSelected reports false.
     */
    private var onlyUnknownView: TextView? = null
    /**
     * Keyed by item, so items need stable equals/hashCode. Adding an equal item again replaces the
     * mapped view, and the earlier view stays in the container without further updates.
     */
    private val itemViews = hashMapOf<ControllerItem, View>()
    /**
     * Assigned by showHighLight and dismissed by clearHighLight; it stays null until open content
     * is shown, so dismissing before then does nothing.
     */
    private var highlight: HighlightGuide? = null

    /**
     * An icon id of 0 means no icon: bindItem hides the image, and the state methods skip icon
     * changes when the id they check is 0. Selected and open icons fall back to the default icon.
     */
    interface ControllerItem {
        // 点击
        fun onClick(view: View)

        // 默认icon
        @DrawableRes
        fun getIcon(): Int

        // 选中icon
        @DrawableRes
        fun getSelectedIcon(): Int = getIcon()

        // 展开icon
        @DrawableRes
        fun getOpenIcon(): Int = getIcon()

        // 名称
        fun getName(): String
    }

    /** The same item, under the name that the learning and favourites tabs use. */
    interface ControllerBarItem : ControllerItem

    /**
     * The map entry is written before bindItem because bindItem finds the view by item key and
     * returns early without it. Each tap passes the tapped view to the item's own onClick.
     */
    fun addItem(item: ControllerItem) {
        val itemView = LayoutInflater.from(context).inflate(
            LexiconLayoutIds.biz_words_lexicon_layout_wordlist_controller_bar_item,
            this,
            false
        ).apply {
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                gravity = Gravity.CENTER_VERTICAL
                leftMargin = DensityUtil.dp(context, 20)
            }
            setOnClickListener {
                onItemClick(item, it)
            }
        }
        itemViews[item] = itemView
        bindItem(item)
        container.addView(itemView)
    }

    /**
     * The chip starts unselected; each tap flips its selected state, restyles it and passes the
     * new state to onChange.
     */
    fun addOnlyUnknownView(onChange: (Boolean) -> Unit) {
        val tv = TextView(context)
        tv.text = "只看不认识"
        tv.textSize = 12F
        tv.includeFontPadding = false
        tv.gravity = Gravity.CENTER
        tv.isSelected = false
        applyFilterStyle(tv)

        tv.layoutParams = LinearLayout.LayoutParams(
            DensityUtil.dp(context, 68),
            DensityUtil.dp(context, 22)
        ).apply {
            gravity = Gravity.CENTER_VERTICAL
            leftMargin = DensityUtil.dp(context, 12)
        }
        tv.setOnClickListener {
            onOnlyUnknownClick(tv, this, onChange, it)
        }
        onlyUnknownView = tv
        container.addView(tv)
    }

    /**
     * Builds a fresh 4dp-rounded background from the current selected state: selected gives green
     * text on a tinted fill with no stroke, unselected gives muted text, a transparent fill and a
     * 1dp outline.
     */
    private fun applyFilterStyle(tv: TextView) {
        val gb = GradientDrawable()
        gb.cornerRadius = DensityUtil.dp(context, 4).toFloat()
        if (tv.isSelected) {
            tv.setTextColor(ContextCompat.getColor(context, WgColorRes.biz_wg_color_28bea0))
            gb.setColor(Color.parseColor("#1428BEA0"))
            gb.setStroke(0, 0)
        } else {
            tv.setTextColor(
                ContextCompat.getColor(
                    context,
                    LexiconColorIds.biz_words_lexicon_color_A3000000_A3FFFFFF
                )
            )
            gb.setColor(Color.TRANSPARENT)
            gb.setStroke(
                DensityUtil.dp(context, 1),
                ContextCompat.getColor(context, LexiconColorIds.biz_words_lexicon_color_33000000_33FFFFFF)
            )
        }
        tv.background = gb
    }

    /**
     * Starts true but is overwritten from the stored preference by init, which runs after this
     * initializer because it comes later in the class body.
     */
    private var isAscending: Boolean = true

    /**
     * Reuses the item layout for a sort toggle whose label and icon follow isAscending at call
     * time; onSortClick later updates the same two views. The view is not in itemViews, so the
     * item state methods leave it alone.
     */
    fun addSortButton() {
        val sortView = LayoutInflater.from(context).inflate(
            LexiconLayoutIds.biz_words_lexicon_layout_wordlist_controller_bar_item,
            this,
            false
        ).apply {
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                gravity = Gravity.CENTER_VERTICAL
                leftMargin = DensityUtil.dp(context, 12)
            }
        }
        val tvName = sortView.findViewById<TextView>(ViewIds.tv_name)
        tvName.setTextColor(
            ContextCompat.getColor(context, LexiconColorIds.biz_words_lexicon_color_333333_ffffff)
        )
        val iconView = sortView.findViewById<ImageView>(ViewIds.iv_icon)
        if (isAscending) {
            tvName.text = "顺序"
            iconView.setImageResource(LexiconDrawableIds.biz_words_lexicon_icon_sort_desc_up)
        } else {
            tvName.text = "倒序"
            iconView.setImageResource(LexiconDrawableIds.biz_words_lexicon_icon_sort_desc_down)
        }
        sortView.setOnClickListener {
            onSortClick(this, tvName, iconView, it)
        }
        this.sortView = sortView
        container.addView(sortView)

    }

    fun isOnlyUnknownSelected(): Boolean {
        return onlyUnknownView?.isSelected ?: false
    }

    /**
     * Does nothing for an item that was not added through addItem. A zero icon id hides the image
     * view; otherwise the default icon is shown.
     */
    fun bindItem(item: ControllerItem) {
        val itemView = itemViews[item] ?: return
        val icon = itemView.findViewById<ImageView>(ViewIds.iv_icon)
        if (item.getIcon() == 0) {
            icon.visibility = View.GONE
        } else {
            icon.setImageResource(item.getIcon())
        }
        itemView.findViewById<TextView>(ViewIds.tv_name).text = item.getName()
    }

    /**
     * Unknown items are ignored; GONE lets a hidden item take no space in the row.
     */
    fun setItemVisible(item: ControllerItem, visible: Boolean) {
        val v = itemViews[item] ?: return
        v.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun setSortVisible(visible: Boolean) {
        val v = sortView ?: return
        v.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * The chosen item shows its open icon when that id is non-zero, with a muted title for the
     * filter item and a green title otherwise. Every other mapped view goes back to its default
     * icon and resting title colour. A highlight around the container is then scheduled. If the
     * item was never added, itemView is null and every view is reset.
     */
    fun setItemOpenContent(item: ControllerItem) {
        val itemView = itemViews[item]
        if (itemView != null) {
            val icon = itemView.findViewById<ImageView>(ViewIds.iv_icon)
            val title = itemView.findViewById<TextView>(ViewIds.tv_name)
            icon.apply {
                if (item.getOpenIcon() != 0) {
                    setImageResource(item.getOpenIcon())
                }
            }
            if (isFilterItem(item)) {
                title.setTextColor(
                    ContextCompat.getColor(
                        context,
                        LexiconColorIds.biz_words_lexicon_color_A3000000_A3FFFFFF
                    )
                )
            } else {
                title.setTextColor(
                    ContextCompat.getColor(
                        context,
                        WgColorRes.biz_wg_color_28bea0
                    )
                )
            }
        }
        itemViews.forEach {
            val view = it.value
            val viewItem = it.key
            if (view != itemView) {
                val icon = view.findViewById<ImageView>(ViewIds.iv_icon)
                val title = view.findViewById<TextView>(ViewIds.tv_name)
                icon.apply {
                    if (viewItem.getSelectedIcon() != 0) {
                        setImageResource(viewItem.getIcon())
                    }
                }
                if (isFilterItem(viewItem)) {
                    title.setTextColor(
                        ContextCompat.getColor(
                            context,
                            LexiconColorIds.biz_words_lexicon_color_A3000000_A3FFFFFF
                        )
                    )
                } else {
                    title.setTextColor(
                        ContextCompat.getColor(
                            context,
                            LexiconColorIds.biz_words_lexicon_color_333333_f0f0f0
                        )
                    )
                }

            }

        }
        showHighLight()
    }

    /**
     * Resets the other views as setItemOpenContent does, but the chosen item gets its selected
     * icon and a dark title if it is the filter item, or green otherwise. Any highlight is
     * dismissed instead of shown.
     */
    fun setItemSelected(item: ControllerItem) {
        val itemView = itemViews[item]
        if (itemView != null) {
            val icon = itemView.findViewById<ImageView>(ViewIds.iv_icon)
            val title = itemView.findViewById<TextView>(ViewIds.tv_name)
            icon.apply {
                if (item.getSelectedIcon() != 0) {
                    setImageResource(item.getSelectedIcon())
                }
            }
            if (isFilterItem(item)) {
                title.setTextColor(
                    ContextCompat.getColor(
                        context,
                        LexiconColorIds.biz_words_lexicon_color_333333_f0f0f0
                    )
                )
            } else {
                title.setTextColor(
                    ContextCompat.getColor(
                        context,
                        WgColorRes.biz_wg_color_28bea0
                    )
                )
            }
        }

        itemViews.forEach {
            val view = it.value
            val viewItem = it.key
            if (view != itemView) {
                val icon = view.findViewById<ImageView>(ViewIds.iv_icon)
                val title = view.findViewById<TextView>(ViewIds.tv_name)
                icon.apply {
                    if (viewItem.getSelectedIcon() != 0) {
                        setImageResource(viewItem.getIcon())
                    }
                }
                if (isFilterItem(viewItem)) {
                    title.setTextColor(
                        ContextCompat.getColor(
                            context,
                            LexiconColorIds.biz_words_lexicon_color_A3000000_A3FFFFFF
                        )
                    )
                } else {
                    title.setTextColor(
                        ContextCompat.getColor(
                            context,
                            LexiconColorIds.biz_words_lexicon_color_333333_f0f0f0
                        )
                    )
                }

            }

        }
        clearHighLight()
    }

    /**
     * Only this item's icon and title colour are reset; other items keep their current look.
     */
    fun setItemUnSelected(item: ControllerItem) {
        val itemView = itemViews[item]
        if (itemView != null) {
            val icon = itemView.findViewById<ImageView>(ViewIds.iv_icon)
            val title = itemView.findViewById<TextView>(ViewIds.tv_name)
            icon.apply {
                if (item.getSelectedIcon() != 0) {
                    setImageResource(item.getIcon())
                }
            }
            if (isFilterItem(item)) {
                title.setTextColor(
                    ContextCompat.getColor(
                        context,
                        LexiconColorIds.biz_words_lexicon_color_A3000000_A3FFFFFF
                    )
                )
            } else {
                title.setTextColor(
                    ContextCompat.getColor(
                        context,
                        LexiconColorIds.biz_words_lexicon_color_333333_f0f0f0
                    )
                )
            }
        }
        clearHighLight()
    }

    private fun clearHighLight() {
        highlight?.dismiss()
    }

    /**
     * The filter item is recognised only by its default icon resource, so any item using that icon
     * gets the filter colours in every state method.
     */
    private fun isFilterItem(item: ControllerItem): Boolean {
        return item.getIcon() == LexiconDrawableIds.biz_words_lexicon_icon_filter_v2
    }

    /**
     * The cast requires the view's context to be an Activity. The guide is built at once but shown
     * 350 ms later through the view's message queue, and it replaces the stored reference.
     */
    private fun showHighLight() {
        highlight = HighlightGuide.with(context as Activity).addHighlight {
            HighlightGuideOptions.Builder().targetView(container)
                .shape(RoundRectShape())
                .build()
        }.maskColor(
            ContextCompat.getColor(context, LexiconColorIds.biz_words_lexicon_color_33000000)
        )
        postDelayed({ highlight?.show() }, 350)
    }

    fun setOrderChange(orderChange: () -> Unit) {
        this.orderChangeListener = orderChange
    }

    /**
     * A size of 120 is shown as "120 词".
     */
    fun setTotal(size: Int?) {
        binding.tvTotalCount.text = "$size 词"
    }

    @SensorsDataInstrumented
    private fun onItemClick(item: ControllerItem, v: View?) {
        item.onClick(v!!)
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    /**
     * The state is flipped before restyling and notifying, so onChange and isOnlyUnknownSelected
     * both see the new value.
     */
    @SensorsDataInstrumented
    private fun onOnlyUnknownClick(tv: TextView, bar: WordListControllerBar, onChange: (Boolean) -> Unit, view: View?) {
        tv.isSelected = !tv.isSelected
        bar.applyFilterStyle(tv)
        onChange.invoke(tv.isSelected)
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    /**
     * The new direction is saved before orderChangeListener runs, so a listener that reads
     * SortPreferences.isAscending gets the value just chosen.
     */
    @SensorsDataInstrumented
    private fun onSortClick(bar: WordListControllerBar, tvName: TextView, iconView: ImageView, v: View?) {
        bar.isAscending = !bar.isAscending
        SortPreferences.saveOrder(bar.context, bar.isAscending)
        if (bar.isAscending) {
            tvName.text = "顺序"
            iconView.setImageResource(LexiconDrawableIds.biz_words_lexicon_icon_sort_desc_up)
        } else {
            tvName.text = "倒序"
            iconView.setImageResource(LexiconDrawableIds.biz_words_lexicon_icon_sort_desc_down)
        }
        bar.orderChangeListener?.invoke()
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    /**
     * Keeps the direction per user under a key built from the user id: 0 means ascending and any
     * other value descending. With nothing stored the default is 1, so a new user starts
     * descending.
     */
    companion object SortPreferences {
        private fun readOrder(context: Context): Int {
            return PrefsHelper.getInt(context, "key_order_${UserUtils.getUserId(context)}", 1)
        }

        fun isAscending(context: Context): Boolean {
            return readOrder(context) == 0
        }

        fun saveOrder(context: Context, isAscending: Boolean) {
            PrefsHelper.putInt(context, "key_order_${UserUtils.getUserId(context)}", if (isAscending) 0 else 1)
        }
    }

    /**
     * Reads the stored direction once; values saved from elsewhere after construction are not
     * picked up.
     */
    init {
        isAscending = SortPreferences.isAscending(context)
    }
}
