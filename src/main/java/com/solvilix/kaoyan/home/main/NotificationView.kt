package com.solvilix.kaoyan.home.main

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.cache.home.HomeCache
import com.solvilix.api.notification.NotificationApi
import com.solvilix.biz.message.center.MessageCenterActivity
import com.solvilix.kaoyan.databinding.LayoutHomeNativeBinding
import com.solvilix.kaoyan.home.SectionTracker
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.Logger

/**
 * 首页右上角的消息入口：有未读消息时显示红点，点击打开消息中心。
 * 先用缓存的红点状态，再以接口结果为准。
 */
class NotificationView(
    private val activity: Activity,
    private val binding: LayoutHomeNativeBinding,
    private val sectionTracker: SectionTracker
) {

    private val lifecycleOwner = activity as LifecycleOwner
    private var job: Job? = null

    init {
        binding.btnNotificationCenter.setOnClickListener {
            sectionTracker.onSectionClick(SECTION)
            activity.startActivity(Intent(activity, MessageCenterActivity::class.java))
        }
        refresh()
    }

    fun refresh() {
        job?.cancel()
        val cached = HomeCache.getNotificationEnabled(activity)
        sectionTracker.onSectionFailed(SECTION, cached != null)
        cached?.let { showRedDot(it) }
        job = lifecycleOwner.lifecycleScope.launch {
            try {
                sectionTracker.onSectionExpose(SECTION)
                val info = withContext(Dispatchers.IO) {
                    NotificationApi.from(activity).unreadMessages().toBlocking().first()
                }
                val hasUnread = info.total > 0
                HomeCache.saveNotificationEnabled(activity, hasUnread)
                sectionTracker.onSectionCached(SECTION, true)
                showRedDot(hasUnread)
                sectionTracker.onSectionRetry(SECTION)
                binding.root.post { sectionTracker.onSectionReady(SECTION, true) }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                Logger.error("NotificationView", "load unread messages failed", e)
                sectionTracker.onSectionCached(SECTION, false)
                sectionTracker.onSectionRetry(SECTION)
                binding.root.post { sectionTracker.onSectionReady(SECTION, false) }
            }
        }
    }

    private fun showRedDot(show: Boolean) {
        binding.vNotificationRedDot.visibility = if (show) View.VISIBLE else View.GONE
    }

    fun release() {
        job?.cancel()
        job = null
    }

    private companion object {
        const val SECTION = "message"
    }
}
