/*
 * Implements WordsIntentFactory by turning each request into an Intent for a screen in the book
 * area. Several methods go through BookStoreActivity.IntentFactory with different tab or tag
 * arguments. The others either build a plain Intent for an activity class or call a launcher on
 * the target activity. Which activity each method opens is set only by the code here, not by its
 * name.
 */
package welvonex;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.Nullable;

import app.base.WordsIntentFactory;
import com.solvilix.bay.biz.words.speed.book.api.PrileVikApi;
import com.solvilix.bay.biz.words.v2.book.activity.BookPlanActivity;
import com.solvilix.bay.biz.words.v2.book.activity.BookTagActivity;
import com.solvilix.bay.biz.words.v2.book.activity.BookTagActivityV2;
import com.solvilix.bay.biz.words.v2.book.activity.mybook.MyWordBookV2Activity;
import com.solvilix.bay.biz.words.v2.book.bookstore.mvp.BookStoreActivity;
import com.solvilix.bay.biz.words.v2.book.recommend.RecommendQuestionActivity;
import com.solvilix.bay.biz.words.v2.book.recommend.RecommendQuestionActivityV2;
import com.solvilix.bay.biz.words.v2.book.takephotos.TakePhotosActivity;

public class BookIntentFactory implements WordsIntentFactory {
    @Override
    public Intent createStudyIntent(Context context, String bookId, String flowType, boolean forceNew) {
        // flowType and forceNew are passed on, and the last argument is always null.
        return BookStoreActivity.IntentFactory.newIntentWithTab(context, bookId, flowType, forceNew, null);
    }

    @Override
    public Intent createReviewIntent(Context context, String bookId, String pageInfo, boolean forceNew) {
        // Uses the V2 question activity's launcher; createExamIntent uses the older
        // RecommendQuestionActivity.
        return RecommendQuestionActivityV2.launcher.createIntent(context, bookId, pageInfo, forceNew);
    }

    @Override
    public Intent createPlanIntent(Context context) {
        // A plain Intent with no extras; any flags are up to the caller.
        return new Intent(context, TakePhotosActivity.class);
    }

    @Override
    public Intent createBookIntent(Context context, String bookId, boolean showPop) {
        // showPop is passed to the factory, and the last argument is null as in createStudyIntent.
        return BookStoreActivity.IntentFactory.newIntent(context, bookId, showPop, null);
    }

    @Override
    public Intent createHomeIntent(Context context) {
        return new Intent(context, BookTagActivity.class);
    }

    @Override
    public Intent createExamIntent(Context context, String bookId, String pageInfo, boolean showError) {
        // The error flag goes to RecommendQuestionActivity's router intent, unlike review, which
        // uses the V2 activity.
        return RecommendQuestionActivity.Companion.createRouterIntent(context, bookId, pageInfo, showError);
    }

    @Override
    public Intent createPracticeIntent(Context context, String bookId, String pageInfo, boolean showError) {
        // pageInfo fills the tag-name factory's third argument, and the tag name is always
        // "profile".
        return BookStoreActivity.IntentFactory.newIntentWithTagName(context, bookId, pageInfo, showError, "profile");
    }

    @Override
    public Intent createBookLearnIntent(Context context, @Nullable PrileVikApi.PrileVikData prileVikData, boolean isChangeBook, String pageInfo) {
        // prileVikData may be null and is forwarded to BookPlanActivity.makeIntent without a
        // check.
        return BookPlanActivity.makeIntent(context, prileVikData, isChangeBook, pageInfo);
    }

    @Override
    public Intent createVocabListIntent(Context context) {
        // Plain Intents like this one carry no extras, so the target screen starts from its own
        // defaults.
        return new Intent(context, MyWordBookV2Activity.class);
    }

    @Override
    public Intent createRankIntent(Context context) {
        return new Intent(context, BookTagActivityV2.class);
    }

    @Override
    public Intent createSettingsIntent(Context context) {
        // Opens the book store at its last tag, always with the flag set to true.
        return BookStoreActivity.IntentFactory.newLastTagIntent(context, true);
    }
}
