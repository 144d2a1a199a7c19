/*
 * Routes the user after a book-plan choice. With no word book yet, it goes home with a flag in the
 * bundle. Otherwise it opens the word-book screen and finishes the current activity.
 */
package com.solvilix.bay.biz.words.v2.book.bookselect

import android.content.Intent
import android.os.Bundle
import android.util.Log
import com.solvilix.bay.biz.words.v2.book.activity.mybook.MyWordBookV2Activity
import com.solvilix.biz.wg.base.appcomponents.activity.WgActivity

object BookPlanJumper {

private fun jumpToMyWordBook(activity: WgActivity) {
    activity.startActivity(Intent(activity, MyWordBookV2Activity::class.java))
    // Finishing takes the current screen off the back stack, so pressing back from the word book
    // does not return to it.
    activity.finish()
}

/**
 * 跳转到首页，并标记来自选书计划
 */
fun goHome(activity: WgActivity) {
    val bundle = Bundle()
    bundle.putBoolean("key_to_home_from_book_plan", true)
    activity.home(bundle)
}

fun handleBookPlanJump(
    activity: WgActivity,
    stillNoUserBook: Boolean,
) {
    Log.d("BookPlanJumper", "handleBookPlanJump: stillNoUserBook=$stillNoUserBook")
    if (stillNoUserBook) {
        goHome(activity)
    } else {
        jumpToMyWordBook(activity)
    }
}
}
