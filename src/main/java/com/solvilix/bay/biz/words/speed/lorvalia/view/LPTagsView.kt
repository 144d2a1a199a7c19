/*
 * Shows recommended learning-preference tags as clickable chips in two flow layouts, one for hot
 * tags and one for normal tags. setData splits the tags from one source by tagType. setDataV2
 * turns book tabs into tags and places them all in the normal layout. Both entry points clear the
 * tag lists and both layouts before filling them, so calling either again replaces the previous
 * content. A click anywhere unselects every chip in both layouts, selects the clicked chip and
 * passes its TagData to the current listener. Only one chip is selected at a time.
 */
package com.solvilix.bay.biz.words.speed.lorvalia.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView

import com.solvilix.bay.biz.words.R
import com.solvilix.bay.biz.words.speed.book.api.PrileVikApi.TagData
import com.solvilix.bay.biz.words.v2.base.speed.book.api.PrileVikInnerApi
import com.solvilix.bay.biz.words.v2.book.api.BookFissionApi
import com.solvilix.biz.misc.cview.SimpleFlowLayout

/**
 * 学习偏好推荐标签
 */
class LPTagsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Container for chips built from tagType 3 tags in setData. setDataV2 leaves it empty.
     */
    private lateinit var mHotTagsWrapper: SimpleFlowLayout

    /**
     * Container for setData's tagType 4 tags and for every chip that setDataV2 builds.
     */
    private lateinit var mNormalTagsWrapper: SimpleFlowLayout

    /**
     * Read when a chip is clicked rather than when the chip is built, so a listener set after the
     * data still receives clicks. Clicks are dropped while it is null.
     */
    private var listener: OnTagSelectedListener? = null

    /**
     * Filled only by setData and setDataV2, each of which clears tags and views from earlier calls
     * first.
     */
    private val hotTags = mutableListOf<TagData>()
    /**
     * In setDataV2 this list holds the converted book tabs, even though they carry tagType 3.
     */
    private val normalTags = mutableListOf<TagData>()

    /**
     * The layout is inflated with this view as root, which attaches its children. It has to run
     * before initViews, because the wrapper lookups depend on those children.
     */
    init {
        LayoutInflater.from(context).inflate(R.layout.biz_words_view_lp_recommend_tags_v2, this)
        initViews()
    }

    /**
     * Enforces single selection across both layouts. Every chip's tv_tag is reset before the click
     * handler selects the clicked one. It expects each child of the wrappers to be a tag item that
     * contains tv_tag.
     */
    private fun clearSelection() {
        // hot tags
        (0 until mHotTagsWrapper.childCount).forEach {
            val child = mHotTagsWrapper.getChildAt(it)
            val tvTag = child.findViewById<TextView>(R.id.tv_tag)
            tvTag.isSelected = false
        }
        // normal tags
        (0 until mNormalTagsWrapper.childCount).forEach {
            val child = mNormalTagsWrapper.getChildAt(it)
            val tvTag = child.findViewById<TextView>(R.id.tv_tag)
            tvTag.isSelected = false
        }
    }

    /**
     * Appends without clearing, so callers have to empty the lists first. For example, types 3, 4
     * and 5 put one tag in hotTags, one in normalTags and ignore the third.
     */
    private fun classifyTags(data: PrileVikInnerApi.GetAllTagsData) {
        data.objects.forEach { tag ->
            when (tag.tagType) {
                3 -> hotTags.add(tag)
                4 -> normalTags.add(tag)
            }
        }
    }

    private fun initViews() {
        mHotTagsWrapper = findViewById(R.id.lp_hot_tags)
        mNormalTagsWrapper = findViewById(R.id.lp_normal_tags)
    }

    /**
     * Builds one chip per tag in the order given, and isHot picks both the target wrapper and the
     * selector style. The inflate parent only provides layout params because attachToRoot is
     * false. The item joins the chosen wrapper through addView.
     */
    private fun addTagViews(tags: List<TagData>, isHot: Boolean) {
        val wrapper = if (isHot) mHotTagsWrapper else mNormalTagsWrapper
        tags.forEach { tag ->
            val layout = LayoutInflater.from(context).inflate(
                R.layout.biz_words_wordbook_tag_item_v2,
                mNormalTagsWrapper, false
            )
            val tvTag = layout.findViewById<TextView>(R.id.tv_tag)
            tvTag.text = tag.name
            if (isHot) {
                tvTag.setTextColor(resources.getColorStateList(R.color.biz_words_wordbook_selector_green_tag))
                tvTag.setBackgroundResource(R.drawable.biz_words_wordbook_selector_btn_tag_bg)
            } else {
                tvTag.setTextColor(resources.getColorStateList(R.color.biz_words_wordbook_selector_tag_normal_text_color_v2))
                tvTag.setBackgroundResource(R.drawable.biz_words_wordbook_selector_btn_normal_tag_bg)
            }
            // The click handler captures this chip's own TagData, so the listener receives the tag
            // that was clicked.
            tvTag.setOnClickListener {
                clearSelection()
                it.isSelected = true
                listener?.onTagSelected(tag)
            }
            wrapper.addView(layout)
        }
    }

    /**
     * 添加V2接口样式
     */
    private fun addV2TagViews(tags: List<TagData>) {
        // Every V2 chip gets the hot-tag color and background yet goes into the normal wrapper.
        tags.forEach { tag ->
            val layout = LayoutInflater.from(context).inflate(
                R.layout.biz_words_wordbook_tag_item_v2,
                mNormalTagsWrapper, false
            )
            val tvTag = layout.findViewById<TextView>(R.id.tv_tag)
            tvTag.text = tag.name
            tvTag.setTextColor(resources.getColorStateList(R.color.biz_words_wordbook_selector_green_tag))
            tvTag.setBackgroundResource(R.drawable.biz_words_wordbook_selector_btn_tag_bg)
            tvTag.setOnClickListener {
                clearSelection()
                it.isSelected = true
                listener?.onTagSelected(tag)
            }
            mNormalTagsWrapper.addView(layout)
        }
    }

    /**
     * 设置数据
     *
     * @param tags 数据源
     */
    fun setData(tags: PrileVikInnerApi.GetAllTagsData) {
        // Both the lists and the views are cleared first, so repeated calls do not duplicate
        // chips. This also discards any chip that was selected.
        hotTags.clear()
        normalTags.clear()
        mHotTagsWrapper.removeAllViews()
        mNormalTagsWrapper.removeAllViews()
        classifyTags(tags)
        addTagViews(hotTags, true)
        addTagViews(normalTags, false)
    }

    /**
     * 将V2接口的书籍分类转换为标签
     */
    private fun collectBookTabs(data: BookFissionApi.BookTabs) {
        // Copies only name and id from each book tab and sets tagType to 3 by hand. The tabs skip
        // classifyTags and go straight into normalTags.
        data.objects.forEach {
            val tmp = TagData()
            tmp.name = it.name
            tmp.id = it.id
            tmp.tagType = 3
            normalTags.add(tmp)
        }
    }

    /**
     * Leaves the hot wrapper empty. All converted tabs appear in the normal wrapper with the hot
     * style.
     */
    fun setDataV2(tags: BookFissionApi.BookTabs) {
        hotTags.clear()
        normalTags.clear()
        mHotTagsWrapper.removeAllViews()
        mNormalTagsWrapper.removeAllViews()
        collectBookTabs(tags)
        addV2TagViews(normalTags)
    }

    /**
     * Only one listener is kept. A later call replaces the earlier one, including for chips that
     * already exist.
     */
    fun setListener(listener: OnTagSelectedListener) {
        this.listener = listener
    }

    interface OnTagSelectedListener {

        fun onTagSelected(tag: TagData)
    }
}
