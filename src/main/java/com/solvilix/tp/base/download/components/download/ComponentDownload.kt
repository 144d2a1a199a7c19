/*
 * Builds a download list inside a given parent view. It uses a RecyclerView driven by a
 * MultiTypeAdapter, an empty-state view, and a bottom bar with select-all and delete. setDownloads
 * rebuilds the shared items list and the key-to-position index, and updateItem uses that index to
 * refresh one row in place. Row callbacks from DownloadAdapter look up the item at the reported
 * position in items and pass its key to the constructor callbacks. Deleting removes the selected
 * rows locally, drops headers left without data, rebuilds the index, then reports the removed keys
 * through onDelete.
 */
package com.solvilix.tp.base.download.components.download

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import app.download2.DownloadAdapter
import app.download2.DownloadHeadAdapter
import app.res4.DownloadResources
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.solvilix.tp.base.download.components.download.model.VModelDownload
import com.solvilix.tp.base.ktx.getDrawableOrThrow
import com.solvilix.tp.base.ktx.setVisible
import com.solvilix.tp.base.ktx.showConfirmDialog
import com.solvilix.tp.databinding.BizTpBaseComponentDownloadBinding
import util.DensityUtils
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentMap
import me.drakeet.multitype.MultiTypeAdapter
import org.apache.commons.lang3.StringUtils
import items.DataDownloadItem
import items.DownloadHeadItem
import items.DownloadItem

/**
 * The constructor removes every existing child of parent and puts this component's layout in their
 * place. Each callback is optional and receives DataDownloadItem keys.
 */
class ComponentDownload(
    private val context: Context,
    parent: ViewGroup,
    private val emptyLabel: String,
    private val onDelete: ((List<String>) -> Unit)?,
    private val onItemClick: ((String) -> Unit)?,
    private val onItemCheckedChange: ((String, Boolean) -> Unit)?,
    private val onItemToggle: ((String) -> Unit)?,
) {

    private lateinit var binding: BizTpBaseComponentDownloadBinding
    private lateinit var adapter: MultiTypeAdapter

    private val items = ArrayList<DownloadItem>()
    /**
     * Maps each DataDownloadItem key to its index in items, while header rows are left out. It
     * must be rebuilt after every change to items, or updateItem will refresh the wrong row.
     */
    private val positionByKey: ConcurrentMap<String, Int> = ConcurrentHashMap()

    /**
     * initView must run first because the listeners are attached to views of the lateinit binding
     * it creates.
     */
    init {
        initView(parent)
        setupClickListeners()
    }

    fun showBottomLayout() {
        binding.widgetDownloadLayoutBottom.setVisible(true)
        val params = binding.widgetDownloadLayoutRv.layoutParams as ViewGroup.MarginLayoutParams
        // A 56dp bottom margin keeps the last rows from sitting under the bottom bar while it is
        // shown.
        params.bottomMargin = DensityUtils.dpToPx(context, 56f)
    }

    fun replaceKey(oldKey: String, newKey: String) {
        // oldKey must already be indexed, otherwise the !! throws a NullPointerException. The
        // position itself stays the same; only the key that leads to it changes.
        positionByKey[newKey] = positionByKey[oldKey]!!
        positionByKey.remove(oldKey)
    }

    fun hideBottomLayout() {
        binding.widgetDownloadLayoutBottom.setVisible(false)
        val params = binding.widgetDownloadLayoutRv.layoutParams as ViewGroup.MarginLayoutParams
        params.bottomMargin = DensityUtils.dpToPx(context, 0f)
    }


    @Synchronized
    fun updateItem(vModelDownload: VModelDownload) {

        val position = findPositionByKey(vModelDownload.downloadId)

        // The result is -1 for an unknown key. The size check guards against an index that is out
        // of step with items.
        if (position == -1 || position >= items.size) {
            return
        }
        val item = items[position]

        // Header rows are never indexed, but the type check keeps a mismatched position from being
        // cast.
        if (item is DataDownloadItem) {
            DataDownloadItem.update(vModelDownload, item)
            adapter.notifyItemChanged(position)
        }
    }

    @Synchronized
    fun setDownloads(downloadList: List<VModelDownload>) {
        items.clear()
        items.addAll(buildItems(downloadList))
        rebuildIndex()
        // For an empty list the adapter is not handed the new items. Instead the RecyclerView is
        // hidden and the empty view is shown.
        updateVisibility(items.isEmpty())
        if (items.isNotEmpty()) {
            adapter.setItems(items)
            adapter.notifyDataSetChanged()
        }
    }

    private fun buildSection(
        data: List<VModelDownload>,
        title: String
    ): List<DownloadItem> {
        // A group with no downloads produces no header, so that section disappears entirely.
        if (data.isEmpty()) return emptyList()

        val section = ArrayList<DownloadItem>()

        // 添加头部
        val headItem = DownloadHeadItem().apply {
            this.title = title
        }
        section.add(headItem)

        // 添加数据项
        val dataItems = data.map { DataDownloadItem.fromModel(it) }
        section.addAll(dataItems)

        return section
    }

    private fun buildItems(items: List<VModelDownload>): List<DownloadItem> {
        // 按是否已完成分流
        val (processing, finished) = items.partition { !it.isFinished }

        val result = ArrayList<DownloadItem>()

        // 添加正在下载区域
        result.addAll(buildSection(processing, "正在下载"))

        // 添加已完成下载区域
        result.addAll(buildSection(finished, "已下载"))

        return result
    }

    private fun removeItems(items: List<DownloadItem>) {

        this.items.removeAll(items)

        // This records the last header found after index 0. With at most two sections, that is the
        // finished-section header.
        var head2Position: Int? = null

        this.items.indices.forEach { i ->
            // 查找第二个头部项的位置
            if (i != 0) {
                if (this.items[i] is DownloadHeadItem) {
                    head2Position = i
                }
            }
        }
        var lastHeadPosition = 0
        // A second header at index 1 means the first section has lost all its data, so its header
        // is removed. Example: deleting A from [H1, A, H2, B] leaves [H1, H2, B], and then [H2,
        // B].
        if (head2Position == 1) {
            // 第一组已全部删除，移除第一组的头部
            this.items.removeAt(0)
        } else {
            lastHeadPosition = head2Position ?: 0
        }
        // 末尾只剩头部时将其移除
        if (lastHeadPosition == this.items.size - 1) {
            this.items.removeAt(this.items.size - 1)
        }
        rebuildIndex()
        updateEmptyState()
    }

    /**
     * 收集选中项的 key
     */
    private fun collectSelectedIds(items: List<DownloadItem>): List<String> {
        // This runs on the selected list passed in, not on this.items, so it still sees rows that
        // were already removed.
        return items.filterIsInstance<DataDownloadItem>().map { it.key }
    }

    /**
     * 根据 key 查找位置
     */
    private fun findPositionByKey(key: String): Int {
        // The key is compared against every indexed key. The stored position is returned on a
        // match, and -1 otherwise.
        for (i in positionByKey.keys) {
            if (StringUtils.equals(key, i)) {
                return positionByKey[key]!!
            }
        }
        return -1
    }

    /**
     * 设置点击监听器
     */
    private fun setupClickListeners() {

        // Every data row is marked selected and the whole list is redrawn so the checkboxes match.
        // onItemCheckedChange is not called here.
        binding.widgetDownloadTvSelectAll.setOnClickListener { view ->

            items.forEach { item ->
                if (item is DataDownloadItem) {
                    item.isSelected = true
                }
            }
            adapter.notifyDataSetChanged()

            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }

        binding.widgetDownloadTvDelete.setOnClickListener { view ->

            val selectedItems = items.filter { it is DataDownloadItem && it.isSelected }

            if (selectedItems.isEmpty()) {

                Toast.makeText(context, "您还没有选中视频", Toast.LENGTH_SHORT).show()

            } else {
                // Rows are removed and onDelete is called only after the user confirms.
                context.showConfirmDialog("是否删除选中任务") {

                    // Local removal happens before the callback, so onDelete gets keys of rows
                    // that are already gone from the list.
                    removeItems(selectedItems)

                    val selectedIds = collectSelectedIds(selectedItems)

                    onDelete?.invoke(selectedIds)
                }

            }

            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }

    }

    /**
     * 构建索引映射
     */
    private fun rebuildIndex() {
        // Each DataDownloadItem key maps to its current index. For example, [header, A, C, header,
        // B] gives A→1, C→2, B→4.
        positionByKey.clear()
        for (position in items.indices) {
            val item = items[position]
            if (item is DataDownloadItem) {
                positionByKey[item.key] = position
            }
        }
    }

    /**
     * 初始化视图组件
     */
    private fun initView(parent: ViewGroup) {

        // 初始化适配器
        adapter = MultiTypeAdapter()

        // 注册头部适配器
        adapter.register(
            DownloadHeadItem::class.java,
            DownloadHeadAdapter()
        )

        // 注册下载项适配器
        adapter.register(
            DataDownloadItem::class.java, DownloadAdapter(
                switchToggleAction = { v, position ->

                    val item = items[position]
                    if (item is DataDownloadItem) {
                        // The icon and the item's flag change before onItemToggle runs, so the row
                        // shows the new state at once.
                        applyToggleIcon(v, item)
                        onItemToggle?.invoke(item.key)
                    }

                },
                itemClickAction = { position ->

                    val item = items[position]
                    if (item is DataDownloadItem) {
                        onItemClick?.invoke(item.key)
                    }
                },
                cbSelectAction = { isSelected, position ->
                    val item = items[position]
                    if (item is DataDownloadItem) {
                        // The selection flag is stored on the item so that delete can later filter
                        // by isSelected.
                        item.isSelected = isSelected
                        onItemCheckedChange?.invoke(item.key, isSelected)
                    }
                }
            )
        )

        // 获取布局服务
        val layoutInflate =
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

        // 绑定布局
        binding = BizTpBaseComponentDownloadBinding.inflate(layoutInflate, parent, false)

        // 设置RecyclerView
        binding.widgetDownloadLayoutRv.apply {
            layoutManager = LinearLayoutManager(this@ComponentDownload.context)
            (itemAnimator as SimpleItemAnimator).setSupportsChangeAnimations(false)
            adapter = this@ComponentDownload.adapter
        }

        // 添加视图到父容器
        parent.removeAllViews()
        parent.addView(binding.root)
    }

    /**
     * 更新空状态
     */
    private fun updateEmptyState() {
        if (items.isEmpty()) {
            updateVisibility(true)
            // When the list is empty, the bottom bar and its list margin are removed as well.
            hideBottomLayout()
        } else {
            updateVisibility(false)
            adapter.notifyDataSetChanged()
        }
    }

    /**
     * 更新可见性
     */
    @Synchronized
    private fun updateVisibility(isEmpty: Boolean) {

        binding.widgetDownloadLayoutRv.setVisible(!isEmpty)
        binding.widgetDownloadLayoutEmpty.setVisible(isEmpty)

        // The label is set on every call, whether or not the empty view is visible.
        binding.widgetDownloadTvEmptyLabel.setText(emptyLabel)
    }

    /**
     * 应用切换图标
     */
    private fun applyToggleIcon(targetView: ImageView, item: DataDownloadItem) {

        // A downloading item gets the pause icon and is marked not downloading. Any other item
        // gets the start icon and is marked downloading, so each tap flips the flag.
        if (item.isDownloading) {
            targetView.setImageDrawable(context.getDrawableOrThrow(DownloadResources.tp_icon_download_pause))
            item.isDownloading = false
        } else {
            targetView.setImageDrawable(context.getDrawableOrThrow(DownloadResources.tp_icon_download_start))
            item.isDownloading = true
        }
    }
}
