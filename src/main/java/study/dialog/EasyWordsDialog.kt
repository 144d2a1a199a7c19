/*
 * Easy-words prompt with cancel, add and a no-remind toggle. The toggle's state lives in the image
 * view's tag and is written to preferences on every tap and again on every dismiss, so however the
 * dialog closes, the stored flag matches the icon. NoRemindStore reads and writes that flag under
 * a key made of NO_REMIND_KEY plus the current user id, so each user keeps a separate flag.
 */
package study.dialog

import android.content.Context
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import app.res5.StudyDrawableIds
import app.res5.ViewIds
import app.res5.WordStudyLayoutIds
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.solvilix.biz.common.UserUtils
import prefs.PrefsHelper
import ui.dialog.NightModeDialog
import functions.VoidAction

/**
 * 「简单词汇」提示弹窗
 */
class EasyWordsDialog(context: Context) : NightModeDialog(context, WordStudyLayoutIds.biz_words_study_quick_easy_sure) {

    private lateinit var tvCancel: AppCompatTextView
    private lateinit var tvAdd: AppCompatTextView
    private lateinit var ivNoRemind: AppCompatImageView

    private var onAddCallback: VoidAction<Unit>? = null

    init {
        initViews()
        // 就决定这里没有黑幕，不需要额外覆盖是吧...
        setNightCoverVisible(false)
    }

    private fun initViews() {
        tvCancel = findViewById(ViewIds.tv_cancel)
        tvAdd = findViewById(ViewIds.tv_add)
        ivNoRemind = findViewById(ViewIds.iv_no_remind)

        tvCancel.setOnClickListener {
            dismiss()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        tvAdd.setOnClickListener {
            // The callback runs before dismiss; with no callback set, tapping add just closes the
            // dialog.
            onAddCallback?.invoke()
            dismiss()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        ivNoRemind.setOnClickListener {
            // The tag starts null, so the icon counts as unselected and the first tap selects it.
            if (ivNoRemind.tag == "selected") {
                ivNoRemind.tag = "unselected"
                ivNoRemind.setImageResource(StudyDrawableIds.biz_words_study_quick_easy_sure_unselected)
                NoRemindStore.setNoRemind(context, false)
            } else {
                ivNoRemind.tag = "selected"
                ivNoRemind.setImageResource(StudyDrawableIds.biz_words_study_quick_easy_sure_selected)
                NoRemindStore.setNoRemind(context, true)
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }

    override fun dismiss() {
        // Any tag other than "selected", including the initial null, stores false.
        super.dismiss()
        if (ivNoRemind.tag == "selected") {
            NoRemindStore.setNoRemind(context, true)
        } else {
            NoRemindStore.setNoRemind(context, false)
        }

    }


    fun setOnAddCallback(callback: VoidAction<Unit>) {
        onAddCallback = callback
    }


    companion object NoRemindStore {

        fun isNoRemind(context: Context): Boolean {
            // Defaults to false when no value was ever stored for this user.
            return PrefsHelper.getBoolean(context, NO_REMIND_KEY + UserUtils.getUserId(context), false)
        }

        fun setNoRemind(context: Context, noRemind: Boolean) {
            PrefsHelper.putBoolean(context, NO_REMIND_KEY + UserUtils.getUserId(context), noRemind)
        }

    }

}


private const val NO_REMIND_KEY = "easy_words_no_remind"
