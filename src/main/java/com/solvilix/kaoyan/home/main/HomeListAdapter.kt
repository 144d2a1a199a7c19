/*
 * Drives a RecyclerView home list whose rows are category headers, product cards and a footer,
 * each row type mapped to one view holder. updateData swaps in a new item list while carrying over
 * which product cards were expanded, matched by product id. The adapter also holds one
 * words-progress state. applyState and its wrappers replace that state and rebind only the words
 * card, which then shows either a review bar, a completion bar or its plain description. Product
 * cards can expand a grid of sub-products. Cards tagged with an identity:group key report an
 * analytics exposure once per key through the shared trackedKeys set, checked after layout via
 * posted callbacks.
 */
package com.solvilix.kaoyan.home.main

import android.graphics.Rect
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.GridLayout
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.solvilix.biz.common.utils.ThemeUtils
import com.solvilix.kaoyan.databinding.ItemHomeListCategoryBinding
import com.solvilix.kaoyan.databinding.ItemHomeListFooterBinding
import com.solvilix.kaoyan.databinding.ItemHomeListProductBinding
import com.solvilix.kaoyan.databinding.ItemHomeListSubproductBinding
import com.solvilix.kaoyan.home.KaoyanAnalytics
import com.solvilix.kaoyan.home.api.BgColorGradient
import com.solvilix.kaoyan.home.api.CornerLabel
import com.solvilix.kaoyan.home.api.Product
import com.solvilix.kaoyan.home.api.SubProduct
import com.solvilix.kaoyan.home.utils.GradientHelper
import com.solvilix.kaoyan.home.utils.LayoutInflaterProvider
import com.solvilix.kaoyan.home.utils.ScreenUtils

/**
 * The three callbacks are only forwarded from click listeners: a card tap, a sub-product tap (with
 * its parent product) and the footer's manage entry.
 */
class HomeListAdapter(
    private val onProductClick: (product: Product) -> Unit,
    private val onSubProductClick: (product: Product, subProduct: SubProduct) -> Unit,
    private val onFooterManageClick: () -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Each constant matches exactly one HomeListItem subclass in getItemViewType, and
     * onCreateViewHolder turns it back into the holder type; EmptyItem rows use the footer type.
     */
    companion object {
        private const val VIEW_TYPE_CATEGORY = 1
        private const val VIEW_TYPE_PRODUCT = 2
        private const val VIEW_TYPE_FOOTER = 3

        // 业务层识别“单词卡片”的固定 code
        private const val PRODUCT_CODE_WORDS = "MEMORIZE_WORDS"
    }

    /**
     * Replaced only by updateData; every adapter position is an index into this list.
     */
    private var items: List<HomeListItem> = emptyList()

    /**
     * 单词模块进度状态。
     * 为 null 时单词卡片显示默认描述。
     */
    private var state: WordsProgress? = null

    /**
     * 已上报的曝光 key（identity + ":" + group），
     * 保证每个 key 只上报一次。
     */
    private val trackedKeys = mutableSetOf<String>()

    /**
     * Read by FooterViewHolder.bind, so the footer has height 0 until setFooterHeight passes a
     * value.
     */
    private var footerHeight = 0

    /**
     * Keeps identity and progress but drops review and experimentGroup, which hides Bar A, clears
     * the card tag and makes trackExposure return early; with no state it is a no-op, since null
     * equals null.
     */
    fun resetState() = applyState(state?.copy(review = null, experimentGroup = null))

    /**
     * Returns adapter positions of headers, e.g. [Category, Product, Product, Category] gives [0,
     * 3].
     */
    fun getCategoryPositions(): List<Int> {
        return items.mapIndexedNotNull { index, item ->
            if (item is HomeListItem.CategoryItem) {
                index
            } else {
                null
            }
        }
    }

    /** 当前进度状态是否属于给定的 identity。 */
    fun isStateIdentity(identity: String): Boolean = state?.identity == identity

    /** 当列表尚无进度状态时才写入。 */
    fun setStateIfEmpty(newState: WordsProgress?) {
        // Once a state exists, later calls are ignored, even with null; use applyState to
        // overwrite.
        if (state == null) {
            applyState(newState)
        }
    }

    fun setFooterHeight(height: Int) {
        // Skipping an unchanged height avoids a needless footer rebind.
        if (footerHeight == height) return
        footerHeight = height
        // Only the last EmptyItem is refreshed; if there is none, the height is just stored and
        // used when a footer is next bound.
        val footerIdx = items.indexOfLast { it is HomeListItem.EmptyItem }
        if (footerIdx >= 0) notifyItemChanged(footerIdx)
    }

    /**
     * 写入进度状态。
     * @param merge true = 沿用当前状态中的 review；
     *              false = 原样写入。
     */
    fun applyState(newState: WordsProgress?, merge: Boolean = false) {
        // With merge, a null newState still yields null, so merging can never keep an old state
        // alive.
        val next = if (merge) newState?.withReviewFrom(state) else newState
        // The equality check skips the refresh when nothing changed, so repeated identical states
        // cause no rebinds.
        if (state == next) return
        state = next

        // Only the first words card is refreshed. Because no payload-aware bind is overridden,
        // RecyclerView's default falls back to the full bind below.
        val wordsIdx = items.indexOfFirst {
            it is HomeListItem.ProductItem && it.product.code == PRODUCT_CODE_WORDS
        }
        if (wordsIdx >= 0) notifyItemChanged(wordsIdx, "words_progress")
    }

    /**
     * The casts are safe only because getItemViewType picks the holder from the same item class;
     * the footer binds no item data.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is CategoryViewHolder -> holder.bind(items[position] as HomeListItem.CategoryItem)
            is ProductViewHolder -> holder.bind(items[position] as HomeListItem.ProductItem, position)
            is FooterViewHolder -> holder.bind()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Bindings are inflated with attachToRoot false because RecyclerView attaches item views
        // itself; an unmapped view type throws.
        val inflater = LayoutInflaterProvider.getInflater(parent.context)
        return when (viewType) {
            VIEW_TYPE_CATEGORY -> {
                CategoryViewHolder(
                    ItemHomeListCategoryBinding.inflate(
                        inflater,
                        parent,
                        false
                    )
                )
            }
            VIEW_TYPE_PRODUCT -> {
                ProductViewHolder(
                    ItemHomeListProductBinding.inflate(
                        inflater,
                        parent,
                        false
                    )
                )
            }
            VIEW_TYPE_FOOTER -> {
                FooterViewHolder(
                    ItemHomeListFooterBinding.inflate(
                        inflater,
                        parent,
                        false
                    )
                )
            }
            else -> throw IllegalArgumentException("Unknown view type: $viewType")
        }
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
        // A recycled holder can be re-attached without a new bind, so exposure is checked here
        // too. Posting waits until the view has been laid out.
        if (holder is ProductViewHolder) {
            // 延后到 post 中再判断可见性并上报曝光
            holder.itemView.post { holder.trackExposure() }
        }
    }

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int {
        // The when has no else branch, so every new HomeListItem subclass must get a view type
        // here.
        return when (items[position]) {
            is HomeListItem.CategoryItem -> VIEW_TYPE_CATEGORY
            is HomeListItem.ProductItem -> VIEW_TYPE_PRODUCT
            is HomeListItem.EmptyItem -> VIEW_TYPE_FOOTER
        }
    }

    fun updateData(newItems: List<HomeListItem>) {
        // 获取展开的ProductItem
        val expandedItems =
            items.filterIsInstance<HomeListItem.ProductItem>().filter { it.isExpanded }.associateBy {
                it.product.id
            }

        val updatedItems = newItems.map { item ->
            when (item) {
                is HomeListItem.ProductItem -> {
                    val expandedItem = expandedItems[item.product.id]
                    val isExpanded = expandedItem != null && expandedItem.isExpanded
                    // The copy always overrides the incoming isExpanded: new ids and previously
                    // collapsed cards come back collapsed.
                    item.copy(isExpanded = isExpanded)
                }
                else -> item
            }
        }
        this.items = updatedItems
        // Full refresh with no diffing; the words-progress state is kept across data updates.
        notifyDataSetChanged()
    }

    inner class CategoryViewHolder(private val binding: ItemHomeListCategoryBinding) :
        RecyclerView.ViewHolder(
            binding.root
        ) {

        fun bind(item: HomeListItem.CategoryItem) {
            binding.title.text = item.name
        }
    }

    inner class ProductViewHolder(private val binding: ItemHomeListProductBinding) :
        RecyclerView.ViewHolder(
            binding.root
        ) {

        fun bind(item: HomeListItem.ProductItem, position: Int) {
            val product = item.product
            val display = product.display
            // Wide landscape screens lay out sub-products in 6 columns, others in 4.
            val columns = if (ScreenUtils.isLandscapeWithWidthAtLeast(binding.root.context)) {
                6
            } else {
                4
            }
            // Children are cleared before the column count changes; they are re-added only if
            // bindSubProducts runs for an expanded card.
            if (binding.expandLayout.columnCount != columns && binding.expandLayout.childCount > 0) {
                binding.expandLayout.removeAllViews()
            }
            binding.expandLayout.columnCount = columns
            bindBackground(display.bgColorGradient)
            binding.title.text = display.title

            val progress = state
            val isWordsCard = product.code == PRODUCT_CODE_WORDS

            // === Bar A：复盘进度模式 =========================================================
            // 仅对单词卡片生效，无 review 时不展示。
            val barReviewProgress = progress?.review.takeIf { isWordsCard }

            binding.reviewProgressContainer.visibility =
                if (barReviewProgress != null) View.VISIBLE else View.GONE
            barReviewProgress?.let { binding.reviewProgressContainer.bind(it) }

            // === Bar B：boutique 进度模式 ===================================================
            // 单词卡片且有进度状态时使用；Bar A 展示时隐藏本进度条。
            if (isWordsCard && progress != null) {
                binding.description.visibility = View.GONE
                binding.wordsProgressContainer.visibility =
                    if (barReviewProgress == null) View.VISIBLE else View.GONE
                binding.tvWordsProgressPercent.text = "已学 ${progress.getProgressPercentText()}"
                binding.tvWordsProgressCount.text = progress.getProgressText()
                // A max of 1000 gives 0.1% steps; a ratio of 0.4567 becomes 456, since toInt
                // truncates.
                binding.wordsProgressBar.max = 1000
                binding.wordsProgressBar.progress = (progress.getCompletionRatio() * 1000).toInt()
            } else {
                binding.description.visibility = View.VISIBLE
                binding.wordsProgressContainer.visibility = View.GONE
                binding.description.text = display.description
            }

            // 记录当前卡片属哪个 identity+group，供滚动时按需触发曝光上报。
            binding.root.tag = if (isWordsCard && progress?.experimentGroup != null)
                "${progress.identity}:${progress.experimentGroup}"
            else
                null
            // post{} 在本轮 layout 之后再判断可见性
            binding.root.post { trackExposure() }

            Glide
                .with(binding.root.context)
                .load(display.logoUrl)
                .into(binding.icon)

            display.cornerLabel?.let {
                binding.cornerLayout.visibility = View.VISIBLE
                bindCornerLabel(it)
            } ?: run {
                binding.cornerLayout.visibility = View.GONE
            }

            // Cards without sub-products hide both toggles and the grid.
            if (product.subProducts.isNotEmpty()) {
                if (item.isExpanded) {
                    binding.openExpandLayout.visibility = View.GONE
                    binding.closeExpandLayout.visibility = View.VISIBLE
                    binding.expandLayout.visibility = View.VISIBLE
                    // 绑定SubProduct
                    bindSubProducts(product)
                } else {
                    binding.openExpandLayout.visibility = View.VISIBLE
                    binding.closeExpandLayout.visibility = View.GONE
                    binding.expandLayout.visibility = View.GONE
                }

                // The listener sets isExpanded on the item object stored in items, so updateData
                // later sees it and keeps the card expanded.
                binding.openExpandLayout.setOnClickListener {
                    item.isExpanded = true
                    // 刷新当前的子项
                    notifyItemChanged(position)
                }

                binding.closeExpandLayout.setOnClickListener {
                    item.isExpanded = false
                    // 刷新当前的子项
                    notifyItemChanged(position)
                }
            } else {
                binding.openExpandLayout.visibility = View.GONE
                binding.closeExpandLayout.visibility = View.GONE
                binding.expandLayout.visibility = View.GONE
            }

            // A tap anywhere on the card that no child view handles reports the whole product.
            binding.root.setOnClickListener {
                onProductClick.invoke(product)
            }
        }

        /**
         * The grid is rebuilt from scratch on every bind of an expanded card; nothing is reused
         * between binds.
         */
        private fun bindSubProducts(product: Product) {
            val subProducts = product.subProducts
            // 填充SubProduct项
            binding.expandLayout.removeAllViews()
            val inflater = LayoutInflaterProvider.getInflater(binding.root.context)
            // Falling back to 1 keeps the index / columnCount and index % columnCount math below
            // from dividing by zero.
            val columnCount = binding.expandLayout.columnCount.takeIf { it > 0 } ?: 1
            val spacingPx = ScreenUtils.dpToPx(binding.root.context, 8f)
            subProducts.forEachIndexed { index, subProduct ->
                val childBinding = ItemHomeListSubproductBinding.inflate(
                    inflater,
                    binding.expandLayout,
                    false
                )
                childBinding.title.text = subProduct.name

                // 深色模式优先加载 darkIconUrl，无则兜底 iconUrl
                val iconUrl = if (ThemeUtils.isDarkMode() && subProduct.darkIconUrl.isNotEmpty()) {
                    subProduct.darkIconUrl
                } else {
                    subProduct.iconUrl
                }
                Glide
                    .with(binding.root.context)
                    .load(iconUrl)
                    .into(childBinding.icon)

                // 设置GridLayout.LayoutParams
                childBinding.root.layoutParams?.let {
                    if (it is GridLayout.LayoutParams) {
                        // 只有第一列设置左边距，只有第一行设置上边距
                        val column = index % columnCount
                        val row = index / columnCount
                        it.leftMargin = if (column == 0) spacingPx else 0
                        it.rightMargin = spacingPx
                        it.topMargin = if (row == 0) spacingPx else 0
                        it.bottomMargin = spacingPx
                        // Assigning the params back applies the margin changes.
                        childBinding.root.layoutParams = it
                    }
                }

                childBinding.root.setOnClickListener {
                    onSubProductClick.invoke(product, subProduct)
                }

                // Wide landscape also shrinks sub-product titles to 13dp, matching the denser
                // 6-column grid.
                if (ScreenUtils.isLandscapeWithWidthAtLeast(binding.root.context)) {
                    childBinding.title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13f)
                }

                binding.expandLayout.addView(childBinding.root)
            }
        }

        /**
         * The corner label and its icon follow the same dark/light rule as the card background.
         */
        private fun bindCornerLabel(cornerLabel: CornerLabel) {
            binding.cornerTitle.text = cornerLabel.text
            // 深色模式使用 dark 色，否则使用 light 色
            val gradientColor = if (ThemeUtils.isDarkMode()) {
                cornerLabel.bgColorGradient.dark
            } else {
                cornerLabel.bgColorGradient.light
            }
            GradientHelper.applyGradient(binding.cornerLayout, gradientColor)

            // 加载 SVG 图标，无 URL 时隐藏
            if (cornerLabel.svgUrl.isNotEmpty()) {
                binding.cornerIcon.visibility = View.VISIBLE
                Glide
                    .with(binding.root.context)
                    .load(cornerLabel.svgUrl)
                    .into(binding.cornerIcon)
            } else {
                binding.cornerIcon.visibility = View.GONE
            }
        }

        private fun bindBackground(bgColorGradient: BgColorGradient) {
            // 深色模式使用 dark 色，否则使用 light 色
            val gradientColor = if (ThemeUtils.isDarkMode()) {
                bgColorGradient.dark
            } else {
                bgColorGradient.light
            }
            GradientHelper.applyGradient(binding.itemLayout, gradientColor)
        }

        /**
         * 曝光上报：卡片可见且 tag 与当前 identity+group 一致时触发；
         * 非 NoBar 组还要求 review 存在且不为空。
         * trackedKeys 保证每个 identity+group 在本 Adapter 内只上报一次。
         */
        fun trackExposure() {
            // With no state or no experiment group, nothing is reported.
            val progress = state ?: return
            val group = progress.experimentGroup ?: return
            val key = "${progress.identity}:$group"
            // A tag mismatch means a stale post from an earlier binding. isShown needs the view
            // and all ancestors visible, and getGlobalVisibleRect is false when the card is
            // entirely clipped.
            if (binding.root.tag != key || !binding.root.isShown || !binding.root.getGlobalVisibleRect(
                    Rect()
                )
            ) return
            // Only the NoBar group reports without a non-empty review; every other group needs
            // one.
            if (group != "NoBar") {
                val review = progress.review
                if (review == null || review.isEmpty) return
            }
            // add returns false for a key already present, so repeated binds, attaches and posts
            // for, say, key u1:A report it only once per adapter.
            if (trackedKeys.add(key)) {
                KaoyanAnalytics.trackWordsAbtestEnter(group)
            }
        }
    }

    inner class FooterViewHolder(private val binding: ItemHomeListFooterBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind() {
            // 设置高度
            binding.root.layoutParams = binding.root.layoutParams.apply {
                height = footerHeight
            }
            // 点击管理入口，回调 onFooterManageClick
            binding.homeManage.setOnClickListener {
                onFooterManageClick.invoke()
            }
        }
    }
}
