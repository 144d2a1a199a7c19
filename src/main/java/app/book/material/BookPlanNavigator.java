/*
 * Opens the screen that follows picking a material. If the hosting activity was launched with a
 * "from" extra equal to "profile", it starts the vocabulary test. Otherwise it starts the book
 * plan page with a fixed source label.
 */
package app.book.material;

import android.content.Intent;
import android.text.TextUtils;

import com.solvilix.bay.biz.words.speed.book.api.PrileVikApi;
import com.solvilix.bay.biz.words.v2.book.activity.BookPlanActivity;
import com.solvilix.bay.biz.words.v2.book.activity.VocabularyTestActivity;
import com.solvilix.biz.wg.base.appcomponents.activity.WgActivity;

//各种图书页导航
public class BookPlanNavigator {

	private final WgActivity activity;

	public BookPlanNavigator(WgActivity activity) {
		this.activity = activity;
	}

	public void openBookPage(PrileVikApi.PrileVikData material, boolean autoStart) {
		if (TextUtils.equals(activity.getIntent().getStringExtra("from"), "profile")) {
			Intent intent = VocabularyTestActivity.Companion.createIntent(activity, material, autoStart);
			activity.startActivity(intent);
		} else {
		Intent intent = BookPlanActivity.makeIntent(activity, material, autoStart, "用户档案");
		activity.startActivity(intent);
		}
	}

}
