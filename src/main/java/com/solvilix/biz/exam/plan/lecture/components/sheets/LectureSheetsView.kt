package com.solvilix.biz.exam.plan.lecture.components.sheets

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.solvilix.biz.exam.plan.R

/**
 * 讲义资料列表：每个讲义链接一行（图标和标题，一份讲义有多个链接时标题后加序号），点一行把它的链接交给点击监听。
 */
class LectureSheetsView(private val context: Context, root: View, init: LectureSheetsView.() -> Unit) {

    private val container = root as ViewGroup
    private var onSheetClick: ((String) -> Unit)? = null

    init {
        init()
    }

    fun setOnSheetClickListener(listener: (String) -> Unit) {
        onSheetClick = listener
    }

    fun setSheets(sheets: List<VModelLectureSheet>) {
        container.removeAllViews()
        sheets.forEach { sheet ->
            sheet.urls.forEachIndexed { index, url ->
                val row = LayoutInflater.from(context).inflate(R.layout.biz_exam_plan_item_lecture_sheet, container, false)
                row.findViewById<ImageView>(R.id.iv_sheet_icon).setImageDrawable(sheet.titleIcon)
                row.findViewById<TextView>(R.id.tv_sheet_title).text =
                    if (sheet.urls.size > 1) "${sheet.title} (${index + 1})" else sheet.title
                row.setOnClickListener { onSheetClick?.invoke(url) }
                container.addView(row)
            }
        }
    }
}
