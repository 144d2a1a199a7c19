/*
 * Routes in-app deep links and some web links to the matching screen, web page, dialog or data
 * lookup. Each open method checks its link against a fixed prefix and returns false when the
 * prefix does not match. On a match it reads query parameters and starts an activity, either
 * straight away or after an Rx fetch that runs on the io scheduler and is delivered on the main
 * thread. handleUri calls these open methods in a fixed order and stops at the first one that
 * returns true. isSupportedUri answers the same question from the prefix predicates alone. The
 * current user book is shared through PrileVikCache: withCurrentBook reads and fills that cache,
 * and startFamiliarityFilter only reads it.
 */
package app.deeplink;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.TypedValue;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import app.base.AppNavigator;
import app.base.WordsIntentFactory;
import bus.EventBus;
import app.res.WgColorRes;
import ui.dialog.ConfirmDialog;
import app.resources.DimenRes;
import vip.web.RefreshEvent;
import page.ListenHost;
import app.logging.WordsEventLogger;
import app.prilevik.cache.PrileVikCache;
import registry.ComponentRegistryImpl;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import subscriber.ResultCallback;
import subscriber.SubscriberFactory;
import app.test.launch.TestLauncher;
import app.util.IntentResolver;

import com.solvilix.bay.biz.words.WordsTestEntry;
import com.solvilix.bay.biz.words.speed.book.api.PrileVikApi;
import com.solvilix.bay.biz.words.speed.easyreview.mvvm.view.FilmEasyReviewActivityV2;
import com.solvilix.bay.biz.words.speed.easyreview.mvvm.view.SentenceEasyReviewActivityV2;
import com.solvilix.bay.biz.words.speed.lorvalia.activity.LorvaLiaActivity;
import com.solvilix.bay.biz.words.speed.lorvalia.activity.LorvaLiaActivityV3;
import com.solvilix.bay.biz.words.speed.main.home.banner.HomeBannerView;
import com.solvilix.bay.biz.words.speed.note.v2.OtherSharedNoteBookActivity;
import com.solvilix.bay.biz.words.speed.setting.LearningSettingActivity;
import com.solvilix.bay.biz.words.v2.base.speed.book.api.PrileVikService;
import com.solvilix.bay.biz.words.v2.base.speed.vip.VipWebListener;
import com.solvilix.bay.biz.words.v2.book.activity.CustomWordBookActivity;
import com.solvilix.bay.biz.words.v2.book.activity.ActivityHolder;
import com.solvilix.bay.biz.words.v2.book.recommend.RecommendQuestionActivityV2;
import com.solvilix.bay.biz.words.v2.lexicon.common.WordListFilterByFamiliarActivity;
import com.solvilix.bay.biz.words.v2.lexicon.favorites.wordlist.FavoritesActivity;
import com.solvilix.bay.biz.words.v2.lexicon.wordlist.LexiconActivity;
import com.solvilix.bay.biz.words.v2.study.StudyActivity;
import com.solvilix.bay.biz.words.v2.study.quick.QuickLearningActivity;
import com.solvilix.bay.biz.words.v2.test.integration.IntegrationSpellActivity;
import com.solvilix.bay.biz.words.v2.walkman.ListenLaucherKt;
import com.solvilix.biz.common.BizActivity;
import com.solvilix.biz.web.WebIntentBuilder;
import com.solvilix.biz.web.handler.DefaultWebViewListener;
import com.solvilix.biz.wg.base.appcomponents.activity.WgActivity;

import java.util.HashMap;
import java.util.Objects;

/**
 * Implements the two UriHandler entry points, isSupportedUri and handleUri. The class keeps no
 * fields, so every call works only from the Context and link string it is given.
 */
public class DeepLinkRouter implements UriHandler {
    /**
     * Opens the custom word book screen and ignores any query parameters.
     */
    private boolean openCustomWordBook(Context context, String url) {
        if (isCustomUserBookUri(url)) {
            context.startActivity(CustomWordBookActivity.FACTORY.createIntent(context));
            return true;
        }
        return false;
    }

    /**
     * Builds a partial user book holding only the two ids and does not fetch the full book. For
     * "?bookID=12&dictID=34" the intent carries prilevikId "12" and dictionaryId "34".
     * openFilmReview starts the same activity with the full current book instead.
     */
    private boolean openEasyReviewBook(@NonNull Context context, @NonNull String url) {
        if (isEasyReviewUri(url)) {
            String bookId = Uri.parse(url).getQueryParameter("bookID");
            String dictId = Uri.parse(url).getQueryParameter("dictID");
            // TextUtils.isEmpty treats null and "" alike, so a missing or blank id falls through
            // to false and the chain moves on.
            if (!TextUtils.isEmpty(bookId) && !TextUtils.isEmpty(dictId)) {
                PrileVikApi.UserPrileVikData userBook = new PrileVikApi.UserPrileVikData();
                userBook.prilevikId = bookId;
                PrileVikApi.PrileVikData book = new PrileVikApi.PrileVikData();
                book.dictionaryId = dictId;
                userBook.prilevik = book;
                context.startActivity(FilmEasyReviewActivityV2.Companion.createIntent(context, userBook));
                return true;
            }
        }
        return false;
    }

    /**
     * Returns true at once, even when the book still has to be fetched and the screen opens only
     * after that request succeeds.
     */
    private boolean openSentenceEasyReview(Context context, String url) {
        if (!isSentenceReviewUri(url)) {
            return false;
        }
        withCurrentBook(context, book -> context.startActivity(SentenceEasyReviewActivityV2.Companion.createIntent(context, book)));
        return true;
    }

    /**
     * Hands the current book to open: the cached copy, or, while nothing has cached it yet (the start doesn't), the
     * server's, which is cached then.
     */
    private void withCurrentBook(Context context, Action1<PrileVikApi.UserPrileVikData> open) {
        // A cache hit opens the screen synchronously, on the calling thread.
        PrileVikApi.UserPrileVikData cached = PrileVikCache.getUserPrileVik(context);
        if (cached != null) {
            open.call(cached);
            return;
        }
        // On a cache miss the request runs on the io scheduler and the result arrives on the main
        // thread, where starting an activity is allowed. Only onSuccess is overridden here, so a
        // failed request opens nothing.
        PrileVikService.getInstance(context).getCurrentUserBook().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(SubscriberFactory.create(context, new ResultCallback<PrileVikApi.UserPrileVikData>() {
            @Override
            public void onSuccess(PrileVikApi.UserPrileVikData data) {
                // The book is saved before the screen opens, so later links of this kind take the
                // synchronous cache path.
                PrileVikCache.saveUserPrileVik(context, data);
                open.call(data);
            }
        }));
    }

    /**
     * The tab parameter is passed through unchanged, including null when the link has none.
     */
    private boolean openNewWordsNotebook(Context context, String url) {
        if (isNewWordsNotebookUri(url)) {
            openFavoritesTab(context, Uri.parse(url).getQueryParameter("tab"));
            return true;
        }
        return false;
    }

    /**
     * Only sets a flag through HomeBannerView and opens no screen. The link still counts as
     * handled.
     */
    private boolean openHomeReward(Context context, String url) {
        if (isHomeRewardUri(url)) {
            HomeBannerView.Companion.setForbidReward(context, true);
            return true;
        }
        return false;
    }

    /**
     * Maps position "0" to "3" onto four fixed FavoritesActivity tabs. A missing position opens
     * "today".
     */
    private boolean openFavoritesByPosition(Context context, String url) {
        if (!isGlossaryBookUri(url)) {
            return false;
        }
        String position = Uri.parse(url).getQueryParameter("position");
        if (position != null) {
            // 65535 (the largest char value) stays in place when no case matches, so none of the
            // branches below fire.
            char tab = 65535;
            // This is a string switch written out as hashCode cases with equals checks. For
            // example, "2" has hashCode 50, matches equals("2") and sets tab 2, which opens
            // "unlearned". Any other string, such as "7", leaves the sentinel in place.
            switch (position.hashCode()) {
                case 48:
                    if (position.equals("0")) {
                        tab = 0;
                        break;
                    }
                    break;
                case 49:
                    if (position.equals("1")) {
                        tab = 1;
                        break;
                    }
                    break;
                case 50:
                    if (position.equals("2")) {
                        tab = 2;
                        break;
                    }
                    break;
                case 51:
                    if (position.equals("3")) {
                        tab = 3;
                        break;
                    }
                    break;
            }
            if (tab == 0) {
                context.startActivity(FavoritesActivity.Companion.createIntent(context, "today"));
            } else if (tab == 1) {
                context.startActivity(FavoritesActivity.Companion.createIntent(context, "learning"));
            } else if (tab == 2) {
                context.startActivity(FavoritesActivity.Companion.createIntent(context, "unlearned"));
            } else if (tab == 3) {
                context.startActivity(FavoritesActivity.Companion.createIntent(context, "simple"));
            }
        } else {
            // With no position parameter the first tab, "today", opens.
            context.startActivity(FavoritesActivity.Companion.createIntent(context, "today"));
        }
        // Returns true even when an unknown position opened nothing, so later handlers are never
        // tried for this prefix.
        return true;
    }

    /**
     * Handles the study-finish quit link by sending the same back-home intent that
     * openRedirectHome sends.
     */
    private boolean backToHome(Context context, String url) {
        if (isStudyFinishQuitUri(url)) {
            try {
                Intent intent = new Intent();
                // NEW_TASK together with CLEAR_TASK clears the current task before the home
                // activity starts, so pressing back cannot return to the study screens.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.setAction("com.solvilix.backhome");
                // The data link uses this app's own package name as its host, and the receiving
                // activity is chosen by the action together with this data.
                intent.setData(Uri.parse("solvilix://" + context.getPackageName()));
                context.startActivity(intent);
                return true;
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        }
        return false;
    }

    /**
     * Runs first in handleUri and builds the same clear-task intent as backToHome, for the
     * redirect/home prefix.
     */
    private boolean openRedirectHome(@NonNull Context context, @NonNull String url) {
        if (isRedirectHomeUri(url)) {
            try {
                Intent intent = new Intent();
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.setAction("com.solvilix.backhome");
                intent.setData(Uri.parse("solvilix://" + context.getPackageName()));
                context.startActivity(intent);
                return true;
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        }
        return false;
    }

    /**
     * Needs both tagID and tagName. If either is missing or blank it returns false even though the
     * prefix matched.
     */
    private boolean openIntelligentRecommend(@NonNull Context context, @NonNull String url) {
        if (isIntelligentRecommendUri(url)) {
            String tagId = Uri.parse(url).getQueryParameter("tagID");
            String tagName = Uri.parse(url).getQueryParameter("tagName");
            if (!TextUtils.isEmpty(tagId) && !TextUtils.isEmpty(tagName)) {
                context.startActivity(RecommendQuestionActivityV2.launcher.createIntent(context, tagId, tagName, false));
                return true;
            }
            return false;
        }
        return false;
    }

    /**
     * The from parameter may be null and is passed to the V3 screen as it is.
     */
    private boolean openUserPortraitNewStyle(Context context, String url) {
        if (isUserPortraitNewStyleUri(url)) {
            startLorvaLiaV3(context, Uri.parse(url).getQueryParameter("from"));
            return true;
        }
        return false;
    }

    /**
     * Always opens with the fixed source "from_little_goal". The predicate excludes new-style
     * links, so those reach openUserPortraitNewStyle instead.
     */
    private boolean openUserPortrait(Context context, String url) {
        if (isUserPortraitUri(url)) {
            startLorvaLiaGoal(context);
            return true;
        }
        return false;
    }

    private boolean openLearningSetting(Context context, String url) {
        if (isLearningSettingUri(url)) {
            context.startActivity(new Intent(context, LearningSettingActivity.class));
            // The click is logged with a fixed label after the screen has been started.
            WordsEventLogger.logLearningSetClick("collins");
            return true;
        }
        return false;
    }

    /**
     * A missing or non-numeric familiarity makes Integer.parseInt throw. The exception is
     * swallowed, nothing opens and the link still counts as handled.
     */
    private boolean openVocabList(Context context, String url) {
        if (isVocabListUri(url)) {
            try {
                startFamiliarityFilter(context, Integer.parseInt(Uri.parse(url).getQueryParameter("familiarity")));
            } catch (Exception unused) {
            }
            return true;
        }
        return false;
    }

    /**
     * Passes from and url on to the study screen. The url parameter travels to StudyActivity as
     * finishUrl.
     */
    private boolean openMainLearning(@NonNull Context context, @NonNull String url) {
        if (isMainLearningUri(url)) {
            Uri uri = Uri.parse(url);
            loadUserBookAndStudy(context, uri.getQueryParameter("from"), uri.getQueryParameter("url"));
            return true;
        }
        return false;
    }

    /**
     * Opens the film review screen with the full current book, taken from the cache or fetched,
     * and returns true before any fetch completes.
     */
    private boolean openFilmReview(Context context, String url) {
        if (!isFilmReviewUri(url)) {
            return false;
        }
        withCurrentBook(context, book -> context.startActivity(FilmEasyReviewActivityV2.Companion.createIntent(context, book)));
        return true;
    }

    /**
     * A link without target opens nothing but is still reported as handled.
     */
    private boolean openShareNotes(Context context, String url) {
        if (isShareNotesUri(url)) {
            String target = Uri.parse(url).getQueryParameter("target");
            if (target != null) {
                context.startActivity(OtherSharedNoteBookActivity.Companion.createIntent(context, target));
            }
            return true;
        }
        return false;
    }

    private boolean openSpeedWordEnter(Context context, String url) {
        if (isSpeedWordEnterUri(url)) {
            Uri uri = Uri.parse(url);
            String bookId = uri.getQueryParameter("book_id");
            // Only the exact string "true" turns sync on; "TRUE", "1" or a missing value count as
            // false.
            boolean syncLearned = "true".equals(uri.getQueryParameter("is_sync_learned"));
            String detailFrom = uri.getQueryParameter("detail_from");
            String bookType = Uri.parse(url).getQueryParameter("book_type");
            // With neither book_id nor a non-empty book_type, it shows a toast and returns false.
            if (bookId == null && (bookType == null || bookType.isEmpty())) {
                Toast.makeText(context, "book_id is null", Toast.LENGTH_SHORT).show();
                return false;
            } else if (bookId != null) {
                context.startActivity(QuickLearningActivity.Companion.createIntent(context, syncLearned, bookId, detailFrom));
                return true;
            } else {
                String requiredBookType = Uri.parse(url).getQueryParameter("book_type");
                Objects.requireNonNull(requiredBookType);
                // Reaching this point means book_type is non-empty. A non-numeric value such as
                // "abc" makes Integer.parseInt throw, and no try block here catches it. For
                // example, "?book_type=5&is_sync_learned=true" opens the book-type intent with
                // true and 5.
                context.startActivity(QuickLearningActivity.Companion.createIntentForBookType(context, syncLearned, Integer.parseInt(requiredBookType), detailFrom));
                return true;
            }
        }
        return false;
    }

    /**
     * Both intents here pass the same fixed detail-source text. collectionBookId is only checked
     * for presence and is never passed on.
     */
    private boolean openQuickWord(Context context, String url) {
        if (isQuickWordUri(url)) {
            String bookId = Uri.parse(url).getQueryParameter("book_id");
            String collectionBookId = Uri.parse(url).getQueryParameter("collectionBookId");
            // A null book_id together with a missing or empty collectionBookId shows a toast and
            // returns false.
            if (bookId == null && (collectionBookId == null || collectionBookId.isEmpty())) {
                Toast.makeText(context, "book_id is null", Toast.LENGTH_SHORT).show();
                return false;
            } else if (bookId != null) {
                context.startActivity(QuickLearningActivity.Companion.createIntent(context, false, bookId, "大会员成长任务"));
                return true;
            } else if (Uri.parse(url).getQueryParameter("book_type") == null) {
                return true;
            } else {
                String bookType = Uri.parse(url).getQueryParameter("book_type");
                Objects.requireNonNull(bookType);
                // book_type must be numeric. Integer.parseInt is not guarded here.
                context.startActivity(QuickLearningActivity.Companion.createIntentForBookType(context, false, Integer.parseInt(bookType), "大会员成长任务"));
                return true;
            }
        }
        return false;
    }

    /**
     * Only tab "simple" (index 3, with the flash value) and "unlearned" (index 2) open a screen.
     * Any other tab, or none, does nothing, and any exception is swallowed. Every matching link
     * returns true.
     */
    private boolean openRedirectWordsTable(Context context, String url) {
        if (isWordsTableUri(url)) {
            try {
                Uri uri = Uri.parse(url);
                String tab = uri.getQueryParameter("tab");
                String flash = uri.getQueryParameter("flash");
                if (tab != null) {
                    if (tab.equals("simple")) {
                        context.startActivity(LexiconActivity.IntentFactory.createIntentWithFlash(context, 3, flash));
                    } else if (tab.equals("unlearned")) {
                        context.startActivity(LexiconActivity.IntentFactory.createIntent(context, 2));
                    }
                }
            } catch (Exception unused) {
            }
            return true;
        }
        return false;
    }

    /**
     * The intent comes from the WordsIntentFactory that ComponentRegistryImpl supplies, not from a
     * screen class referenced directly.
     */
    private boolean openUserBooks(@NonNull Context context, @NonNull String url) {
        if (isUserBooksUri(url)) {
            context.startActivity(ComponentRegistryImpl.getInstance().get(WordsIntentFactory.class).createVocabListIntent(context));
            return true;
        }
        return false;
    }

    /**
     * Routing depends on the kind of Context. See routeListenLauncher.
     */
    private boolean openWalkman(Context context, String url) {
        if (isWalkmanUri(url)) {
            routeListenLauncher(context, Uri.parse(url).getQueryParameter("from"));
            return true;
        }
        return false;
    }

    /**
     * A missing position opens index 0. A non-numeric one makes Integer.parseInt throw, with no
     * catch here.
     */
    private boolean openWordList(@NonNull Context context, @NonNull String url) {
        int position;
        if (isWordListUri(url)) {
            String positionParam = Uri.parse(url).getQueryParameter("position");
            if (positionParam != null) {
                position = Integer.parseInt(positionParam);
            } else {
                position = 0;
            }
            context.startActivity(LexiconActivity.IntentFactory.createIntent(context, position));
            return true;
        }
        return false;
    }

    private boolean openWordsTest(Context context, String url) {
        int type;
        if (!isWordsTestUri(url) && !isWordsTestRedirectUri(url)) {
            if (isWrongVocabUri(url)) {
                String dates = Uri.parse(url).getQueryParameter("dates");
                // Wrong-vocab links require the context to be a BizActivity, because the cast
                // throws for any other Context. The launcher reads that activity's own Intent
                // before dispatching.
                BizActivity bizActivity = (BizActivity) context;
                TestLauncher testLauncher = new TestLauncher(context);
                testLauncher.startFromIntent(bizActivity.getIntent());
                testLauncher.dispatchTest(3, 3, false, dates);
                return true;
            }
            return false;
        }
        try {
            // Query parameters are split by hand into a key/value map.
            String[] pairs = url.substring(url.indexOf("?") + 1).split("&");
            HashMap params = new HashMap();
            for (String pair : pairs) {
                // A pair without "=" gives a one-element array, so keyValue[1] throws. The catch
                // below turns that into false. Values are not URL-decoded, and text after a second
                // "=" in a value is dropped.
                String[] keyValue = pair.split("=");
                params.put(keyValue[0], keyValue[1]);
            }
            // 3 stays the mode for "watchChinese". "listen" gives 6, "spell" gives 4, and any
            // other value or a missing one gives 1.
            int mode = 3;
            // The test prefix extends the redirect prefix, so it is checked first. Otherwise test
            // links would take the redirect branch. For example,
            // "?book_id=7&mode=spell&category=stage" launches type 2 and mode 4.
            if (isWordsTestUri(url)) {
                String bookId = (String) params.get("book_id");
                String dictId = (String) params.get("dict_id");
                String useExtExample = (String) params.get("use_ext_example");
                String useSceneExample = (String) params.get("use_scene_example");
                String modeName = (String) params.get("mode");
                String category = (String) params.get("category");
                TestLauncher testLauncher = new TestLauncher(context);
                testLauncher.startTest(bookId, dictId, "true".equals(useExtExample), "true".equals(useSceneExample));
                if ("stage".equals(category)) {
                    type = 2;
                } else {
                    type = 1;
                }
                if ("listen".equals(modeName)) {
                    mode = 6;
                } else if (!"watchChinese".equals(modeName)) {
                    mode = "spell".equals(modeName) ? 4 : 1;
                }
                testLauncher.launchTest(type, mode, false);
                return true;
            } else if (isWordsTestRedirectUri(url)) {
                AppNavigator appNavigator = ComponentRegistryImpl.getInstance().get(AppNavigator.class);
                String from = (String) params.get("from");
                // A missing from parameter is logged with the fixed source "newindex".
                if (from == null) {
                    WordsEventLogger.logWordsTestPageEnter("web", "newindex");
                } else {
                    WordsEventLogger.logWordsTestPageEnter("web", from);
                }
                // category "stage" sets the learning mode to true before the test entry starts.
                // Any other value sets it to false.
                appNavigator.setLearningMode(context, "stage".equals(params.get("category")));
                WordsTestEntry.start(context, (String) params.get("book_id"), (String) params.get("dict_id"), "true".equals(params.get("use_ext_example")), "true".equals(params.get("use_scene_example")));
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Matches an https web host rather than the app's own scheme. isSupportedUri never checks this
     * host, so it can return false for a link this method opens. bay_skip=true opts the link out
     * so it falls through.
     */
    private boolean openZhihu(@NonNull Context context, @NonNull String url) {
        String appUri;
        if (url.startsWith("https://www.zhihu.com")) {
            if ("true".equals(Uri.parse(url).getQueryParameter("bay_skip"))) {
                return false;
            }
            // The query is cut off before the path is inspected. "answer/" is tested before
            // "question/", so a path containing both maps to the answers form using the text after
            // "answer/".
            String path = url.split("\\?")[0];
            if (path.contains("answer/")) {
                appUri = "zhihu://answers/" + path.split("answer/")[1];
            } else if (!path.contains("question/")) {
                return false;
            } else {
                appUri = "zhihu://questions/" + path.split("question/")[1];
            }
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(appUri));
            // Starts the other app only when some activity can resolve the intent. Otherwise it
            // returns false, so the link is reported as unhandled.
            if (IntentResolver.canResolve(context, intent)) {
                context.startActivity(intent);
                return true;
            }
            return false;
        }
        return false;
    }

    private static boolean isRedirectHomeUri(String url) {
        return url.startsWith("solvilix.native.app://words/redirect/home");
    }

    private static boolean isIntelligentRecommendUri(String url) {
        return url.startsWith("solvilix.native.app://words/book/intelligent_recommend");
    }

    /**
     * The new-style path begins with this prefix, so it is excluded here. openUserPortrait runs
     * before openUserPortraitNewStyle in handleUri and would otherwise take those links.
     */
    private boolean isUserPortraitUri(String url) {
        return url.startsWith("solvilix.native.app://words/userPortrait") && !isUserPortraitNewStyleUri(url);
    }

    private boolean isUserPortraitNewStyleUri(String url) {
        return url.startsWith("solvilix.native.app://words/userPortrait/new_style");
    }

    private boolean isAppletDialogUri(String url) {
        return url.startsWith("solvilix.native.app://words/applet-dialog/jump");
    }

    private boolean isLearningSettingUri(String url) {
        return url.startsWith("solvilix.native.app://words/learnSetting");
    }

    private boolean isBindPhoneUri(String url) {
        return url.startsWith("solvilix.native.app://words/bind_phone");
    }

    private boolean isWordsTableUri(String url) {
        return url.startsWith("solvilix.native.app://words/redirect/wordstable");
    }

    private static boolean isKaoyanUserBookUri(String url) {
        return url.startsWith("solvilix.native.app://kaoyan/create/userbook");
    }

    private static boolean isMainLearningUri(String url) {
        return url.startsWith("solvilix.native.app://words/mainLearning");
    }

    private boolean isCombineTestUri(String url) {
        return url.startsWith("solvilix.native.app://words/combine-test");
    }

    private boolean isFilmReviewUri(String url) {
        return url.startsWith("solvilix.native.app://words/enter/film_review");
    }

    private boolean isCrossLearningUri(String url) {
        return url.startsWith("solvilix.native.app://web/cross-learning/jump");
    }

    private boolean isShareNotesUri(String url) {
        return url.startsWith("solvilix.native.app://words/share-notes");
    }

    private boolean isCustomUserBookUri(String url) {
        return url.startsWith("solvilix.native.app://kaoyan/create/custom/userbook");
    }

    private boolean isSpeedWordEnterUri(String url) {
        return url.startsWith("solvilix.native.app://words/speed-word/enter");
    }

    private static boolean isEasyReviewUri(String url) {
        return url.startsWith("solvilix.native.app://words/easyReview");
    }

    private boolean isQuickWordUri(String url) {
        return url.startsWith("solvilix.native.app://words/enter/quickword");
    }

    private boolean isSentenceReviewUri(String url) {
        return url.startsWith("solvilix.native.app://words/enter/sentence_review");
    }

    private static boolean isUserBooksUri(String url) {
        return url.startsWith("solvilix.native.app://words/userBooks");
    }

    private boolean isVocabListUri(String url) {
        return url.startsWith("solvilix.native.app://words/vocablist");
    }

    private boolean isWalkmanUri(String url) {
        return url.startsWith("solvilix.native.app://words/walkman");
    }

    private boolean isNewWordsNotebookUri(String url) {
        return url.startsWith("solvilix.native.app://words/new_words_notebook");
    }

    private static boolean isWordListUri(String url) {
        return url.startsWith("solvilix.native.app://words/wordList");
    }

    private boolean isHomeRewardUri(String url) {
        return url.startsWith("solvilix.native.app://words/forbid/home/reward");
    }

    private boolean isWordsTestRedirectUri(String url) {
        return url.startsWith("solvilix.native.app://words/redirect/wordstest");
    }

    private boolean isGlossaryBookUri(String url) {
        return url.startsWith("solvilix.native.app://words/glossarybook");
    }

    private boolean isWordsTestUri(String url) {
        // This prefix extends isWordsTestRedirectUri's prefix, so every link that matches here
        // also matches there.
        return url.startsWith("solvilix.native.app://words/redirect/wordstest/test");
    }

    /**
     * The tab may be null. What FavoritesActivity does with null is left to its intent factory.
     */
    private void openFavoritesTab(Context context, String tab) {
        context.startActivity(FavoritesActivity.Companion.createIntent(context, tab));
    }

    private boolean isWrongVocabUri(String url) {
        return url.startsWith("solvilix.native.app://words/wrong-vocab");
    }

    /**
     * Always asks the server for the current book, without reading or writing PrileVikCache, and
     * opens the study screen only after a successful result.
     */
    private void loadUserBookAndStudy(Context context, String from, String finishUrl) {
        PrileVikService.getInstance(context).getCurrentUserBook().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(SubscriberFactory.create(context, new ResultCallback<PrileVikApi.UserPrileVikData>() {
            @Override
            public boolean isEnabled() {
                return true;
            }

            @Override
            public void onSuccess(PrileVikApi.UserPrileVikData data) {
                context.startActivity(StudyActivity.createMainLaunchIntent(context, data, from, finishUrl));
            }

            @Override
            public void onFailure(Throwable error) {
                super.onFailure(error);
            }
        }));
    }

    private void startLorvaLiaGoal(Context context) {
        context.startActivity(LorvaLiaActivity.newIntent(context, "from_little_goal"));
    }

    private void startLorvaLiaV3(Context context, String from) {
        context.startActivity(LorvaLiaActivityV3.newIntent(context, from));
    }

    private void startFamiliarityFilter(Context context, int familiarity) {
        // Opens nothing while no book is cached. The cache is read a second time to pass the book
        // along.
        if (PrileVikCache.getUserPrileVik(context) != null) {
            context.startActivity(WordListFilterByFamiliarActivity.Companion.newIntent(context, familiarity, 0, 0, PrileVikCache.getUserPrileVik(context), null));
        }
    }

    private void routeListenLauncher(Context context, String from) {
        // WgActivity is checked before ListenHost, so a context that is both uses the WgActivity
        // launchers. A null or empty from picks the launcher without a source.
        if (context instanceof WgActivity) {
            if (from != null && !from.isEmpty()) {
                ListenLaucherKt.startListenFrom((WgActivity) context, from);
                return;
            } else {
                ListenLaucherKt.startListen((WgActivity) context);
                return;
            }
        }
        if (context instanceof ListenHost) {
            if (from != null && !from.isEmpty()) {
                ListenLaucherKt.startHostListenFrom((ListenHost) context, from);
                return;
            } else {
                ListenLaucherKt.startHostListen((ListenHost) context);
                return;
            }
        }
        // Any other Context only gets a toast, yet openWalkman still returns true.
        Toast.makeText(context, "未知context， 无法跳转", Toast.LENGTH_SHORT).show();
    }

    private boolean isStudyFinishQuitUri(String url) {
        return url.startsWith("solvilix.native.app://words/study-finish/quit");
    }

    private boolean openAppletDialog(Context context, String url) {
        if (isAppletDialogUri(url)) {
            String webUrl = Uri.parse(url).getQueryParameter("url");
            if (webUrl != null) {
                context.startActivity(new WebIntentBuilder(context).url(webUrl).listener(VipWebListener.class).build());
            }
            // The refresh event is posted whether or not a url parameter opened a page.
            EventBus.post(new RefreshEvent());
            return true;
        }
        return false;
    }

    private boolean showPhoneBindDialog(Context context, String url) {
        if (isBindPhoneUri(url)) {
            TextView textView = new TextView(context);
            textView.setText("根据相关法律法规，你需要完成手机号实名验证后可使用记笔记等功能，感谢你的理解和支持。");
            textView.setPadding(context.getResources().getDimensionPixelOffset(DimenRes.padding8), 0, context.getResources().getDimensionPixelOffset(DimenRes.padding8), 0);
            textView.setTextColor(ContextCompat.getColor(context, WgColorRes.biz_wg_color_333333));
            // getDimensionPixelSize already returns pixels, so the size is set in PX units.
            // Passing it as SP would scale it a second time.
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(DimenRes.textsize17));
            final ConfirmDialog confirmDialog = new ConfirmDialog(context, textView, "取消", "绑定手机");
            confirmDialog.setListener(new ConfirmDialog.ConfirmDialogListener() {
                // The right button closes the dialog, then opens the phone-binding web page. The
                // left button only closes it.
                @Override
                public void onRightClick() {
                    confirmDialog.dismiss();
                    context.startActivity(new WebIntentBuilder(context).url("https://web.wordsapp.example/bayaccount/settings/phone-bind").listener(DefaultWebViewListener.class).build());
                }

                @Override
                public void onLeftClick() {
                    confirmDialog.dismiss();
                }
            });
            confirmDialog.show();
            return true;
        }
        return false;
    }

    private boolean openBookOrStudyGroup(Context context, String url) {
        String from;
        if (!isKaoyanUserBookUri(url)) {
            return false;
        }
        Uri uri = Uri.parse(url);
        String bookId = uri.getQueryParameter("bookID");
        String jumpPageName = uri.getQueryParameter("jumpPageName");
        String fromParam = uri.getQueryParameter("from");
        // A null or empty from becomes "web", and that value is passed to the book-learn intent.
        if (TextUtils.isEmpty(fromParam)) {
            from = "web";
        } else {
            from = fromParam;
        }
        // jumpPageName "team" opens the study-group web page and takes precedence over bookID.
        if (jumpPageName != null && jumpPageName.equals("team")) {
            context.startActivity(new WebIntentBuilder(context).url("https://web.wordsapp.example/word-next/study-group?solvilix_immersive_mode=true&bay_is_oinwv=true").listener(VipWebListener.class).build());
        } else if (!TextUtils.isEmpty(bookId)) {
            PrileVikService.getInstance(context).getPrileVikById(bookId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(SubscriberFactory.create(context, new ResultCallback<PrileVikApi.PrileVikData>() {
                @Override
                public boolean isEnabled() {
                    return true;
                }

                @Override
                public void onSuccess(PrileVikApi.PrileVikData data) {
                    context.startActivity(ComponentRegistryImpl.getInstance().get(WordsIntentFactory.class).createBookLearnIntent(context, data, false, from));
                    // Only for from "web_second_round", and only when the context is an Activity,
                    // is it recorded in ActivityHolder after the learn screen has been started.
                    if ("web_second_round".equals(from)) {
                        if (context instanceof Activity) {
                            ActivityHolder.setCurrent((Activity) context);
                        }
                    }
                }

                @Override
                public void onFailure(Throwable error) {
                    super.onFailure(error);
                }
            }));
        }
        return true;
    }

    private boolean openIntegrationSpell(Context context, String url) {
        if (isCombineTestUri(url)) {
            context.startActivity(new Intent(context, IntegrationSpellActivity.class));
            return true;
        }
        return false;
    }

    private boolean openCrossLearningWeb(Context context, String url) {
        if (isCrossLearningUri(url)) {
            context.startActivity(new WebIntentBuilder(context).url("https://sa.wordsapp.example/r/AtA").listener(VipWebListener.class).build());
            // The calling activity is closed after the web page starts. A non-Activity context is
            // left as it is.
            if (context instanceof Activity) {
                ((Activity) context).finish();
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean isSupportedUri(String url) {
        // Same prefixes that handleUri dispatches on, minus the web host checked in openZhihu. It
        // looks only at the link text and does not check parameters, so a supported link can still
        // make handleUri return false.
        return isRedirectHomeUri(url) || isUserBooksUri(url) || isIntelligentRecommendUri(url) || isEasyReviewUri(url) || isWordListUri(url) || isMainLearningUri(url) || isKaoyanUserBookUri(url) || isWalkmanUri(url) || isNewWordsNotebookUri(url) || isUserPortraitUri(url) || isGlossaryBookUri(url) || isUserPortraitNewStyleUri(url) || isWordsTestRedirectUri(url) || isWordsTestUri(url) || isVocabListUri(url) || isWordsTableUri(url) || isLearningSettingUri(url) || isShareNotesUri(url) || isHomeRewardUri(url) || isStudyFinishQuitUri(url) || isQuickWordUri(url) || isAppletDialogUri(url) || isSpeedWordEnterUri(url) || isCrossLearningUri(url) || isBindPhoneUri(url) || isCombineTestUri(url) || isWrongVocabUri(url) || isCustomUserBookUri(url) || isFilmReviewUri(url) || isSentenceReviewUri(url);
    }

    // Handlers are tried in order; the first one that accepts the link stops the chain.
    @Override
    public Boolean handleUri(@NonNull Context context, @NonNull String url) {
        // A handler that matches its prefix but returns false, for example because of missing ids
        // or a failed start, lets the chain go on. No later handler shares that prefix, so the
        // overall result is false. Handlers that fetch data return true before their request
        // completes.
        return Boolean.valueOf(openRedirectHome(context, url) || openZhihu(context, url) || openUserBooks(context, url) || openIntelligentRecommend(context, url) || openEasyReviewBook(context, url) || openWordList(context, url) || openMainLearning(context, url) || openBookOrStudyGroup(context, url) || openWalkman(context, url) || openNewWordsNotebook(context, url) || openUserPortrait(context, url) || openUserPortraitNewStyle(context, url) || openFavoritesByPosition(context, url) || openWordsTest(context, url) || openVocabList(context, url) || openRedirectWordsTable(context, url) || openLearningSetting(context, url) || openShareNotes(context, url) || openHomeReward(context, url) || backToHome(context, url) || openQuickWord(context, url) || openAppletDialog(context, url) || openSpeedWordEnter(context, url) || openCrossLearningWeb(context, url) || openIntegrationSpell(context, url) || showPhoneBindDialog(context, url) || openCustomWordBook(context, url) || openFilmReview(context, url) || openSentenceEasyReview(context, url));
    }
}
