/*
 * Shows one column's messages in a pull-to-refresh list where each row can be swiped open to
 * delete it, more rows load near the end of the list, and a popup offers "mark all read" and
 * settings. onCreate reads the intent extras, builds the views, creates the repository and view
 * model, starts collecting uiState, and only then asks for the first load. Each emitted state is
 * copied into logicAdapter, which rvAdapter reads for its count and its rows, and then the whole
 * list is redrawn. Taps, swipe deletes and dialog buttons call back into the view model. The
 * SlideCellController singleton tracks which row is swiped open and is closed from scrolling,
 * touch interception and binding.
 */
package com.solvilix.biz.message.list

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.solvilix.base.http.SBClient
import com.solvilix.biz.common.BizActivity
import com.solvilix.biz.common.utils.UrlHandlerRegistry
import com.solvilix.biz.message.center.helper.SlideCellController
import com.solvilix.biz.message.center.helper.SlideCellLayout
import com.solvilix.biz.message.common.api.MessageApi
import com.solvilix.biz.message.common.api.MessageRepository
import com.solvilix.biz.message.common.utils.MessageAnalytics
import com.solvilix.biz.message.common.utils.MessageListTracker
import com.solvilix.biz.message.common.utils.MessageTimeUtil
import com.solvilix.biz.message.detail.MessageDetailActivityNew
import com.solvilix.biz.message.settings.MessageSettingsActivity
import app.resources.DimenRes
import dialog.AlertDialogs
import kotlinx.coroutines.launch
import messageres.ColorRes
import messageres.DrawableRes
import messageres.IdRes
import messageres.LayoutRes
import solvilix.biz.res.MenuRes
import model.MessageItem

/**
 * 消息中心 - 消息列表页
 */
class MessageListActivity : BizActivity() {

    /**
     * Builds the launch intent for this screen. The extra keys here must match the keys onCreate
     * reads, or the screen silently falls back to an empty column and title.
     */
    companion object IntentFactory {

        fun newIntent(
            context: Context,
            columnId: String,
            columnTitle: String,
            showMessageSetting: Boolean
        ): Intent {
            return Intent(context, MessageListActivity::class.java).apply {
                putExtra("columnId", columnId)
                putExtra("columnTitle", columnTitle)
                putExtra("showMessageSetting", showMessageSetting)
            }
        }

    }


    // ----------------- view ---------------
    private lateinit var swipeRefreshLayout: SwipeRefreshLayout // 下拉刷新
    private lateinit var recyclerView: RecyclerView // 消息列表
    private lateinit var emptyView: View // 空列表样式

    // ----------------- data --------------
    private lateinit var viewModel: MessageListViewModel
    /**
     * Holds the current message list, and rvAdapter takes its item count and rows from it, so
     * positions used for binding and deleting refer to this list.
     */
    private lateinit var logicAdapter: MessageHolder
    private lateinit var rvAdapter: MessageAdapter // 消息列表adapter

    /**
     * Attached to the activity in initViews and told each time the more menu opens or closes.
     */
    private val listTracker = MessageListTracker(enabled = true)

    private var columnId = ""
    private var columnTitle = ""
    private var showMessageSetting = true // 是否展示"消息设置"菜单项
    /**
     * Non-null only while the popup is open. showMoreMenu uses it to toggle the menu, and
     * onMenuDismissed clears it.
     */
    private var moreMenuWindow: PopupWindow? = null // 更多菜单

    private fun trackMenuShown() {
        listTracker.menuShown()
    }

    private fun trackMenuDismissed() {
        listTracker.menuDismissed()
    }

    /**
     * Records the open and marks the message read first. A non-empty link goes to the URL handler,
     * and otherwise the detail screen gets the title, content and time. Null fields are passed as
     * empty strings.
     */
    private fun openMessage(msg: MessageItem) {
        MessageAnalytics.trackMessageOpened(msg.time.orEmpty(), msg.title.orEmpty())
        viewModel.markMessageRead(msg)
        val link = msg.link.orEmpty()
        if (link.isNotEmpty()) {
            UrlHandlerRegistry.open(this, link)
        } else {
            startActivity(MessageDetailActivityNew.createIntent(this, msg.title.orEmpty(), msg.content.orEmpty(), msg.time.orEmpty()))
        }
    }

    /**
     * The guard drops NO_POSITION (-1) and any index past the end. For example, position 5 with 5
     * messages is ignored instead of throwing.
     */
    private fun deleteMessage(position: Int) {
        if (position >= 0 && position < logicAdapter.messages.size) {
            val msg = logicAdapter.messages[position]
            viewModel.deleteMessage(msg)
        }
    }

    /**
     * Only the positive button reaches the view model. Cancel just closes the dialog.
     */
    private fun confirmMarkAllRead() {
        MessageAnalytics.trackMarkAllReadPrompt()
        AlertDialogs.create(this)
            .setTitle("标记全部消息为已读？")
            .setPositiveButton("确认") { di, which -> markAllRead(di, which) }
            .setNegativeButton("取消") { di, which -> cancelMarkAllRead(di, which) }
            .show()
    }

    /**
     * Dismisses before marking so the dialog is gone when the new state arrives, then records the
     * button press with the dialog and button id.
     */
    @SensorsDataInstrumented
    private fun markAllRead(di: DialogInterface, which: Int) {
        di.dismiss()
        viewModel.markAllRead()
        SensorsDataAutoTrackHelper.trackDialog(di, which)
    }

    @SensorsDataInstrumented
    private fun cancelMarkAllRead(di: DialogInterface, which: Int) {
        di.dismiss()
        SensorsDataAutoTrackHelper.trackDialog(di, which)
    }

    /**
     * The order matters. Views and adapters must exist before the collector writes to them, and
     * viewModel must be assigned before the collector and loadMessages use it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutRes.biz_message_activity_message_list)
        columnId = intent?.getStringExtra("columnId").orEmpty()
        columnTitle = intent?.getStringExtra("columnTitle").orEmpty()
        // A missing extra or a null intent both give true, so the settings entry is shown by
        // default.
        showMessageSetting = intent?.getBooleanExtra("showMessageSetting", true) ?: true
        supportActionBar?.title = columnTitle
        initViews()
        initRepository()
        observeUiState()
        viewModel.loadMessages()
    }

    private fun initRepository() {
        // The view model is constructed directly here, so every onCreate, including one after a
        // configuration change, gets a fresh instance and reloads.
        val api = SBClient.getInstanceV3(this).client.create(MessageApi::class.java)
        val repository = MessageRepository(api)
        viewModel = MessageListViewModel(columnId = columnId, repository = repository)
    }

    private fun initViews() {
        swipeRefreshLayout = findViewById(IdRes.swipe_refresh_message_list)
        recyclerView = findViewById(IdRes.rv_message_list)
        emptyView = findViewById(IdRes.layout_message_list_empty)
        // The refresh spinner uses the same color as unread titles.
        swipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(this, ColorRes.biz_message_28bea0_165e50))
        swipeRefreshLayout.setOnRefreshListener { refreshMessages() }
        logicAdapter = MessageHolder()
        rvAdapter = MessageAdapter()
        recyclerView.apply {
            layoutManager = LinearLayoutManager(this@MessageListActivity)
            adapter = rvAdapter
            // Adds a top gap of height4 only above adapter position 0, which leaves space before
            // the first card. Other rows get no offset.
            addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(
                    outRect: Rect,
                    view: View,
                    parent: RecyclerView,
                    state: RecyclerView.State
                ) {
                    val position = parent.getChildAdapterPosition(view)
                    val topMargin = this@MessageListActivity.resources.getDimensionPixelSize(DimenRes.height4)
                    if (position == 0) {
                        outRect.set(0, topMargin, 0, 0)
                    }
                }
            })
            // Decides whether a touch goes to the rows or only closes an open swiped row.
            addOnItemTouchListener(TouchInterceptor())
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    // Fires once when a drag starts, not on every scrolled pixel.
                    if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                        // 滚动时关闭所有滑开的项目
                        SlideCellController.getInstance().closeAll()
                    }
                }

                // Loads more once the last visible index is within two of the end. For example,
                // with total 20 and last visible 18, 18 >= 18 triggers. The check runs on every
                // scroll callback that passes, so one gesture can call loadMore many times.
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    val lm = recyclerView.layoutManager as LinearLayoutManager
                    val total = lm.itemCount
                    val lastVisiable = lm.findLastVisibleItemPosition()
                    // 提前2个item加载更多
                    if (total > 0 && lastVisiable >= total - 2) {
                        // 加载更多
                        viewModel.loadMore()
                    }
                }
            })
        }
        // Registered after the list is set up so the tracker sees a configured activity.
        listTracker.attach(this)
    }

    private fun refreshMessages() {
        // Waits for doLoadMessages to finish and then stops the spinner, so it also stops when no
        // new state is emitted.
        lifecycleScope.launch {
            viewModel.doLoadMessages()
            swipeRefreshLayout.isRefreshing = false
        }
    }

    private fun observeUiState() {
        // The collector lives in lifecycleScope and keeps running until the activity is destroyed.
        // Each state stops the spinner, replaces the data and rebinds every row.
        lifecycleScope.launch {
            viewModel.uiState.collect {
                swipeRefreshLayout.isRefreshing = false
                logicAdapter.updateMessages(it.messages)
                rvAdapter.notifyDataSetChanged()
                // When the list is empty the whole refresh layout is hidden, so pull-to-refresh
                // cannot be used while the empty view is showing.
                if (it.isEmpty) {
                    // 显示空页面
                    emptyView.visibility = View.VISIBLE
                    swipeRefreshLayout.visibility = View.GONE
                } else {
                    // 显示列表
                    emptyView.visibility = View.GONE
                    swipeRefreshLayout.visibility = View.VISIBLE
                }
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(MenuRes.biz_message_menu_message_list, menu)
        return true
    }

    /**
     * The more item is consumed here. Other items, such as the home button, go to the superclass,
     * and both paths record the tap.
     */
    @SensorsDataInstrumented
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            IdRes.more -> {
                showMoreMenu()
                SensorsDataAutoTrackHelper.trackMenuItem(this, item)
                true
            }
            else -> {
                val ret = super.onOptionsItemSelected(item)
                SensorsDataAutoTrackHelper.trackMenuItem(this, item)
                ret
            }
        }
    }

    private fun showMoreMenu() {
        // Tapping more while the popup is showing closes it instead of opening a second one.
        if (moreMenuWindow != null && moreMenuWindow!!.isShowing) {
            moreMenuWindow?.dismiss()
            return
        }
        // A new popup and content view are built each time the menu opens.
        val popupWindow = PopupWindow(this)
        val contentView = layoutInflater.inflate(LayoutRes.biz_message_layout_message_list_more_menu, null)
        popupWindow.apply {
            this.contentView = contentView
            width = ViewGroup.LayoutParams.WRAP_CONTENT
            height = ViewGroup.LayoutParams.WRAP_CONTENT
            // Outside touches, focus and a transparent background together let a tap outside the
            // popup dismiss it.
            isOutsideTouchable = true
            isTouchable = true
            isFocusable = true
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // The dismiss listener runs for every way the popup closes, so moreMenuWindow is
            // always cleared.
            setOnDismissListener { onMenuDismissed() }
        }
        contentView.findViewById<TextView>(IdRes.tv_message_list_more_menu_mark_all_read).setOnClickListener {
            onMarkAllReadClicked(popupWindow, it)
        }
        // When settings are off, the divider and the entry are hidden and no click listener is
        // set.
        if (showMessageSetting) {
            contentView.findViewById<TextView>(IdRes.tv_message_list_more_menu_setting).setOnClickListener {
                onSettingsClicked(popupWindow, it)
            }
        } else {
            contentView.findViewById<View>(IdRes.v_message_list_divider).visibility = View.GONE
            contentView.findViewById<View>(IdRes.tv_message_list_more_menu_setting).visibility = View.GONE
        }
        moreMenuWindow = popupWindow
        // Shifts the popup up by 10dp to overlap the toolbar. At density 3 that is -30 px.
        popupWindow.showAsDropDown(findViewById(IdRes.more), 0, -(resources.displayMetrics.density * 10).toInt())
        trackMenuShown()
    }

    /**
     * Clearing the reference lets the next tap on more open a new popup.
     */
    private fun onMenuDismissed() {
        moreMenuWindow = null
        trackMenuDismissed()
    }

    @SensorsDataInstrumented
    private fun onMarkAllReadClicked(popup: PopupWindow, view: View) {
        popup.dismiss()
        confirmMarkAllRead()
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    @SensorsDataInstrumented
    private fun onSettingsClicked(popup: PopupWindow, view: View) {
        // Records the click, closes the popup and opens the settings screen.
        MessageAnalytics.trackSettingsClicked()
        popup.dismiss()
        startActivity(MessageSettingsActivity.createIntent(this))
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    /**
     * 消息列表 adapter
     */
    inner class MessageAdapter :
        RecyclerView.Adapter<MessageViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MessageViewHolder {
            return MessageViewHolder(
                LayoutInflater.from(parent.context).inflate(LayoutRes.biz_message_item_message, parent, false)
            )
        }

        override fun onBindViewHolder(holder: MessageViewHolder, position: Int) {
            // Rows come from logicAdapter, which observeUiState refreshes before calling
            // notifyDataSetChanged.
            holder.bind(logicAdapter.messages[position])
        }

        /**
         * Uses the holder's count so it agrees with the list used in onBindViewHolder.
         */
        override fun getItemCount(): Int = logicAdapter.messageCount

    }

    /**
     * Binds one message card. It reaches the activity's resources, helpers and deleteMessage
     * through the inner-class reference.
     */
    inner class MessageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val slideCell: SlideCellLayout = itemView.findViewById(IdRes.slide_cell)
        private val timeView: TextView = itemView.findViewById(IdRes.tv_message_item_time)
        private val imageContainer: View = itemView.findViewById(IdRes.layout_message_item_image_container)
        private val imageView: ImageView = itemView.findViewById(IdRes.iv_message_item_image)
        private val textContainer: View = itemView.findViewById(IdRes.layout_message_item_text_content)
        private val unreadDot: View = itemView.findViewById(IdRes.view_message_item_unread_dot)
        private val titleView: TextView = itemView.findViewById(IdRes.tv_message_item_title)
        private val summaryView: TextView = itemView.findViewById(IdRes.tv_message_item_summary)
        private val arrowView: ImageView = itemView.findViewById(IdRes.iv_message_item_arrow)

        @SensorsDataInstrumented
        private fun onTextClicked(msg: MessageItem, view: View) {
            openMessage(msg)
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }

        @SensorsDataInstrumented
        private fun onImageClicked(msg: MessageItem, view: View) {
            openMessage(msg)
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }

        fun bind(msg: MessageItem) {
            // A recycled holder may still be swiped open, so it is closed before new data is
            // shown.
            slideCell.close()
            // 时间
            timeView.text = MessageTimeUtil.format(msg.time.orEmpty())

            // 标题
            titleView.text = msg.title.orEmpty()

            // 内容
            val content = msg.content.orEmpty()
            // The HTML body is turned into plain text, trimmed, and every run of two or more
            // newlines becomes one. For example, "a\n\n\nb" becomes "a\nb". Before API 24 the
            // single-argument overload is used.
            val contentText = if (content.isNotEmpty()) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    Html.fromHtml(content, Html.FROM_HTML_MODE_COMPACT)
                } else {
                    Html.fromHtml(content)
                }.toString()
                    .trim()
                    .replace("\n{2,}".toRegex(), "\n")
            } else {
                ""
            }
            summaryView.text = contentText

            // 已读
            unreadDot.visibility = if (msg.isUnread) View.VISIBLE else View.GONE
            // Unread rows get the accent color on the title and arrow, and read rows get the muted
            // colors.
            if (msg.isUnread) {
                val color = ContextCompat.getColor(this@MessageListActivity, ColorRes.biz_message_28bea0_165e50)
                titleView.setTextColor(color)
                arrowView.setColorFilter(color)
            } else {
                titleView.setTextColor(ContextCompat.getColor(this@MessageListActivity, ColorRes.biz_message_333333_666c76))
                arrowView.setColorFilter(
                    ContextCompat.getColor(this@MessageListActivity, ColorRes.biz_message_999999_5f646d)
                )
            }

            // 图片
            val imgUrl = msg.imageUrl.orEmpty()
            // A 4dp radius in pixels. At density 2.5 that is 10f.
            val width = resources.displayMetrics.density * 4
            // With an image, the image gets the rounded top corners and the slide cell gets the
            // rounded bottom corners. Without one, the cell rounds all four.
            if (imgUrl.isNotEmpty()) {
                imageContainer.visibility = View.VISIBLE
                textContainer.setBackgroundResource(DrawableRes.biz_message_shape_message_text_bg_with_image)
                slideCell.setCornerRadii(0f, 0f, width, width)
                Glide.with(this@MessageListActivity).load(imgUrl).transform(
                    CenterCrop(),
                    GranularRoundedCorners(width, width, 0f, 0f)
                ).into(imageView)
            } else {
                imageContainer.visibility = View.GONE
                textContainer.setBackgroundResource(DrawableRes.biz_message_shape_message_text_bg)
                slideCell.setCornerRadii(width, width, width, width)
            }

            // clickable
            textContainer.setOnClickListener { onTextClicked(msg, it) }
            imageContainer.setOnClickListener { onImageClicked(msg, it) }

            // 向左滑出菜单项
            val density = resources.displayMetrics.density
            // The position is captured at bind time, and the delete lambda uses this value rather
            // than the row's position when the button is tapped.
            val position = adapterPosition
            val delColor = ContextCompat.getColor(this@MessageListActivity, ColorRes.biz_message_ff6230)
            val labelSize = resources.getDimensionPixelSize(DimenRes.textsize12).toFloat()
            // A single red delete action, 48dp wide, is shown behind the row when it is swiped.
            val menuItemList = listOf(
                SlideCellLayout.MenuItem(
                    label = "删除",
                    backgroundColor = delColor,
                    width = 48 * density,
                    labelSize = labelSize
                ) {
                    onSwipeDeleteClicked(position)
                }
            )
            // Menu items are set again on every bind so the lambda holds this binding's position.
            slideCell.setMenuItems(menuItemList)
        }

        private fun onSwipeDeleteClicked(position: Int) {
            deleteMessage(position)
        }
    }

    /**
     * Acts only on ACTION_DOWN while a row is swiped open. A touch inside the open row passes
     * through to it. A touch elsewhere closes every open row and consumes the down event, so the
     * tap does not also reach the row underneath.
     */
    class TouchInterceptor : RecyclerView.SimpleOnItemTouchListener() {

        override fun onInterceptTouchEvent(rv: RecyclerView, event: MotionEvent): Boolean {
            if (event.actionMasked == MotionEvent.ACTION_DOWN && SlideCellController.getInstance().isOpen()) {
                var inside = SlideCellController.getInstance().isTouchInside(event.rawX, event.rawY)
                return if (inside) {
                    false
                } else {
                    SlideCellController.getInstance().closeAll()
                    true
                }
            }
            // All other events, and any down while no row is open, pass through to the list.
            return false
        }

    }
}
