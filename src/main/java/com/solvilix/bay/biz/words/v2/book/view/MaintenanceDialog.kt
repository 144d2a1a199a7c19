/*
 * Shows a maintenance notice. Init installs the bound layout, then sets the title and detail line
 * according to whether a completion time was given. Tapping tvKnow only dismisses the dialog.
 */
package com.solvilix.bay.biz.words.v2.book.view

import android.content.Context
import android.view.View
import com.solvilix.bay.biz.words.v2.book.databinding.BizWordsBookUgcPromptDialogBinding
import ui.dialog.NightModeDialog
import util.common.DateUtils

/**
 * 系统维护提示弹窗
 */
class MaintenanceDialog(context: Context, private val completionTime: String?) : NightModeDialog(context) {

    private val binding = BizWordsBookUgcPromptDialogBinding.inflate(layoutInflater)

    init {
        setContentView(binding.root)
        setupViews()
    }

    private fun formatCompletionTime(): String {
        return try {
            // Reformats from the year-month-day hour:minute:second pattern to a month-day
            // hour:minute form. On any exception this returns an empty string, so the detail line
            // reads 预计完成.
            DateUtils.convertDateFormat(completionTime, "yyyy-MM-dd HH:mm:ss", "MM月dd日HH:mm")
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }

    private fun setupViews() {
        binding.tvKnow.setOnClickListener {
            dismiss()
        }
        if (completionTime.isNullOrEmpty()) {
            // 未提供完成时间, 降级
            binding.tvTitle.text = "系统维护中，暂不可用"
            binding.tvContent.visibility = View.GONE
        } else {
            binding.tvTitle.text = "系统维护中"
            binding.tvContent.text = "预计${formatCompletionTime()}完成"
            binding.tvContent.visibility = View.VISIBLE
        }
    }

}
