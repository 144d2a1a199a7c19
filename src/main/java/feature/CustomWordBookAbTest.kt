package feature

import android.content.Context
import com.solvilix.biz.common.UserUtils
import prefs.PrefsHelper

/**
 * Whether the book store offers creating a custom word book (group "visible", stored per user
 * like the other A/B tests); otherwise it links to the article on making one.
 */
object CustomWordBookAbTest {

    fun isVisible(context: Context): Boolean {
        val userId = UserUtils.getUserId(context)
        return "visible" == PrefsHelper.getString(context, "abtest_custom_word_book_$userId", "control")
    }
}
