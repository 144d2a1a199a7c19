/*
 * Reads a user's exam level and plan ID from PrefsHelper, each under a key that buildPrefKey
 * prefixes with the current user's ID.
 */
package exam.plan

import android.content.Context
import com.solvilix.biz.common.UserUtils
import prefs.PrefsHelper

/**
 * 用户考试计划数据（按用户隔离存储）
 */
object ExamPlan {

    /**
     * 获取考试等级：1=四级，其他=六级
     */
    fun getLevel(context: Context): Int {
        // An unset level defaults to 1, so getExamType reports "cet4" until a level is stored.
        return PrefsHelper.getInt(context, buildPrefKey(context, "level"), 1)
    }

    /**
     * 获取考试类型：cet4 或 cet6
     */
    fun getExamType(context: Context): String {
        return if (getLevel(context) == 1) "cet4" else "cet6"
    }

    /**
     * 获取计划 ID
     */
    fun getPlanId(context: Context): String {
        return PrefsHelper.getString(context, buildPrefKey(context, "plan_id"), "")
    }

    /**
     * 按用户 ID 构造 Pref key，实现多用户数据隔离
     */
    fun buildPrefKey(context: Context, bizKey: String): String {
        // User ID 42 with "level" gives "exam_plan_42_level".
        return "exam_plan_${UserUtils.getUserId(context)}_$bizKey"
    }
}
