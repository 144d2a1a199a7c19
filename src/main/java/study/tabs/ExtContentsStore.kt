/*
 * Saves, per user id, the display order of six extension tabs as a JSON list of indexes into
 * allTabs, and getTabName maps an index to its name. When nothing is stored, the default order
 * puts index 5 before index 4.
 */
package study.tabs

import android.content.Context
import android.text.TextUtils
import com.google.gson.reflect.TypeToken
import com.solvilix.bay.biz.words.v2.base.utils.GsonUtil
import com.solvilix.biz.common.UserUtils
import prefs.PrefsHelper

object ExtContentsStore {


    private val basicTabs = listOf(
            "真题例句/场景例句", "智慧词根", "派生联想", "近义词"
    )

    private val tabsWithNotes = listOf(
            "真题例句/场景例句", "智慧词根", "派生联想", "近义词", "单词笔记"
    )

    private val allTabs = listOf(
            "真题例句/场景例句", "智慧词根", "派生联想", "近义词",
            "单词笔记", "关联短语"
    )
    @JvmStatic
    fun loadTabOrder(context: Context): List<Int> {
        val orderString:String? = PrefsHelper.getString(context, tabOrderKey(context), null)
        val order:List<Int>
        if (TextUtils.isEmpty(orderString)) {
            return defaultTabOrder()
        }else {
            order = GsonUtil.createGson().fromJson(orderString, object:TypeToken<List<Int>>(){}.type)
        }
        // A stored list shorter than six is padded with its own next indexes; for example, [1, 0,
        // 2, 3] becomes [1, 0, 2, 3, 4, 5]. A list of six or more is returned unchanged.
        val correctOrder = order.toMutableList()
        while (correctOrder.size < allTabs.size)
            correctOrder.add(correctOrder.size)
        return correctOrder
    }

    @JvmStatic
    fun getTabName(i: Int) = allTabs[i]

    @JvmStatic
    fun defaultTabOrder(): List<Int> = arrayListOf(0, 1, 2, 3,5, 4)

    private fun tabOrderKey(context:Context) = "KEY_EXT_CONTENTS_V2_" + UserUtils.getUserId(context)

    @JvmStatic
    fun saveTabOrder(context: Context, keys: List<Int>) {
        PrefsHelper.putString(context, tabOrderKey(context),  GsonUtil.createGson().toJson(keys))
    }

}
