/*
 * A no-title dialog showing one inflated layout whose close icon, the only view wired here,
 * dismisses it.
 */
package com.solvilix.bay.biz.words.v2.book.view

import android.app.Dialog
import android.content.Context
import com.solvilix.bay.biz.words.v2.book.databinding.BizWordsBookDialogBookPlanPgModeTipBinding
import app.resources.StyleResources.SolvilixBase_Dialog_NoTitle

/**
 * 考研模式说明弹窗：展示考研模式的说明图，点关闭收起。
 */
class PgModeTipDialog(context: Context) : Dialog(context, SolvilixBase_Dialog_NoTitle) {

    init {
        // The binding is local, so no other code can reach these views after init.
        val binding = BizWordsBookDialogBookPlanPgModeTipBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.ivClose.setOnClickListener { dismiss() }
    }
}
