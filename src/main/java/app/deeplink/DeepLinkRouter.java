package app.deeplink;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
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

public class DeepLinkRouter implements UriHandler {
    private boolean openCustomWordBook(Context context, String url) {
        if (isCustomUserBookUri(url)) {
            context.startActivity(CustomWordBookActivity.FACTORY.createIntent(context));
            return true;
        }
        return false;
    }

    private boolean openEasyReviewBook(@NonNull Context context, @NonNull String str) {
        if (isEasyReviewUri(str)) {
            String queryParameter = Uri.parse(str).getQueryParameter("bookID");
            String queryParameter2 = Uri.parse(str).getQueryParameter("dictID");
            if (!TextUtils.isEmpty(queryParameter) && !TextUtils.isEmpty(queryParameter2)) {
                PrileVikApi.UserPrileVikData prileVikApi$UserPrileVikData = new PrileVikApi.UserPrileVikData();
                prileVikApi$UserPrileVikData.prilevikId = queryParameter;
                PrileVikApi.PrileVikData prileVikApi$PrileVikData = new PrileVikApi.PrileVikData();
                prileVikApi$PrileVikData.dictionaryId = queryParameter2;
                prileVikApi$UserPrileVikData.prilevik = prileVikApi$PrileVikData;
                context.startActivity(FilmEasyReviewActivityV2.Companion.createIntent(context, prileVikApi$UserPrileVikData));
                return true;
            }
        }
        return false;
    }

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
        PrileVikApi.UserPrileVikData cached = PrileVikCache.getUserPrileVik(context);
        if (cached != null) {
            open.call(cached);
            return;
        }
        PrileVikService.getInstance(context).getCurrentUserBook().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(SubscriberFactory.create(context, new ResultCallback<PrileVikApi.UserPrileVikData>() {
            @Override
            public void onSuccess(PrileVikApi.UserPrileVikData data) {
                PrileVikCache.saveUserPrileVik(context, data);
                open.call(data);
            }
        }));
    }

    private boolean openNewWordsNotebook(Context context, String url) {
        if (isNewWordsNotebookUri(url)) {
            openFavoritesTab(context, Uri.parse(url).getQueryParameter("tab"));
            return true;
        }
        return false;
    }

    private boolean openHomeReward(Context context, String url) {
        if (isHomeRewardUri(url)) {
            HomeBannerView.Companion.setForbidReward(context, true);
            return true;
        }
        return false;
    }

    private boolean openFavoritesByPosition(Context context, String url) {
        char tab;
        if (!isGlossaryBookUri(url)) {
            return false;
        }
        String queryParameter = Uri.parse(url).getQueryParameter("position");
        if (queryParameter != null) {
            char c = 65535;
            switch (queryParameter.hashCode()) {
                case 48:
                    if (queryParameter.equals("0")) {
                        tab = 0;
                        c = tab;
                        break;
                    }
                    break;
                case 49:
                    if (queryParameter.equals("1")) {
                        tab = 1;
                        c = tab;
                        break;
                    }
                    break;
                case 50:
                    if (queryParameter.equals("2")) {
                        tab = 2;
                        c = tab;
                        break;
                    }
                    break;
                case 51:
                    if (queryParameter.equals("3")) {
                        tab = 3;
                        c = tab;
                        break;
                    }
                    break;
            }
            if (c == 0) {
                context.startActivity(FavoritesActivity.Companion.createIntent(context, "today"));
            } else if (c == 1) {
                context.startActivity(FavoritesActivity.Companion.createIntent(context, "learning"));
            } else if (c == 2) {
                context.startActivity(FavoritesActivity.Companion.createIntent(context, "unlearned"));
            } else if (c == 3) {
                context.startActivity(FavoritesActivity.Companion.createIntent(context, "simple"));
            }
        } else {
            context.startActivity(FavoritesActivity.Companion.createIntent(context, "today"));
        }
        return true;
    }

    private boolean backToHome(Context context, String url) {
        if (isStudyFinishQuitUri(url)) {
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

    private boolean openIntelligentRecommend(@NonNull Context context, @NonNull String url) {
        if (isIntelligentRecommendUri(url)) {
            String queryParameter = Uri.parse(url).getQueryParameter("tagID");
            String queryParameter2 = Uri.parse(url).getQueryParameter("tagName");
            if (!TextUtils.isEmpty(queryParameter) && !TextUtils.isEmpty(queryParameter2)) {
                context.startActivity(RecommendQuestionActivityV2.launcher.createIntent(context, queryParameter, queryParameter2, false));
                return true;
            }
            return false;
        }
        return false;
    }

    private boolean openUserPortraitNewStyle(Context context, String url) {
        if (isUserPortraitNewStyleUri(url)) {
            startLorvaLiaV3(context, Uri.parse(url).getQueryParameter("from"));
            return true;
        }
        return false;
    }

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
            WordsEventLogger.logLearningSetClick("collins");
            return true;
        }
        return false;
    }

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

    private boolean openMainLearning(@NonNull Context context, @NonNull String url) {
        if (isMainLearningUri(url)) {
            Uri parse = Uri.parse(url);
            loadUserBookAndStudy(context, parse.getQueryParameter("from"), parse.getQueryParameter("url"));
            return true;
        }
        return false;
    }

    private boolean openFilmReview(Context context, String url) {
        if (!isFilmReviewUri(url)) {
            return false;
        }
        withCurrentBook(context, book -> context.startActivity(FilmEasyReviewActivityV2.Companion.createIntent(context, book)));
        return true;
    }

    private boolean openShareNotes(Context context, String url) {
        if (isShareNotesUri(url)) {
            String queryParameter = Uri.parse(url).getQueryParameter("target");
            if (queryParameter != null) {
                context.startActivity(OtherSharedNoteBookActivity.Companion.createIntent(context, queryParameter));
            }
            return true;
        }
        return false;
    }

    private boolean openSpeedWordEnter(Context context, String url) {
        if (isSpeedWordEnterUri(url)) {
            Uri parse = Uri.parse(url);
            String queryParameter = parse.getQueryParameter("book_id");
            boolean equals = "true".equals(parse.getQueryParameter("is_sync_learned"));
            String queryParameter2 = parse.getQueryParameter("detail_from");
            String queryParameter3 = Uri.parse(url).getQueryParameter("book_type");
            if (queryParameter == null && (queryParameter3 == null || queryParameter3.isEmpty())) {
                Toast.makeText(context, "book_id is null", 0).show();
                return false;
            } else if (queryParameter != null) {
                context.startActivity(QuickLearningActivity.Companion.createIntent(context, equals, queryParameter, queryParameter2));
                return true;
            } else {
                QuickLearningActivity.Companion companion = QuickLearningActivity.Companion;
                String queryParameter4 = Uri.parse(url).getQueryParameter("book_type");
                Objects.requireNonNull(queryParameter4);
                context.startActivity(companion.createIntentForBookType(context, equals, Integer.parseInt(queryParameter4), queryParameter2));
                return true;
            }
        }
        return false;
    }

    private boolean openQuickWord(Context context, String url) {
        if (isQuickWordUri(url)) {
            String queryParameter = Uri.parse(url).getQueryParameter("book_id");
            String queryParameter2 = Uri.parse(url).getQueryParameter("collectionBookId");
            if (queryParameter == null && (queryParameter2 == null || queryParameter2.isEmpty())) {
                Toast.makeText(context, "book_id is null", 0).show();
                return false;
            } else if (queryParameter != null) {
                context.startActivity(QuickLearningActivity.Companion.createIntent(context, false, queryParameter, "大会员成长任务"));
                return true;
            } else if (Uri.parse(url).getQueryParameter("book_type") == null) {
                return true;
            } else {
                QuickLearningActivity.Companion companion = QuickLearningActivity.Companion;
                String queryParameter3 = Uri.parse(url).getQueryParameter("book_type");
                Objects.requireNonNull(queryParameter3);
                context.startActivity(companion.createIntentForBookType(context, false, Integer.parseInt(queryParameter3), "大会员成长任务"));
                return true;
            }
        }
        return false;
    }

    private boolean openRedirectWordsTable(Context context, String str) {
        if (isWordsTableUri(str)) {
            try {
                Uri parse = Uri.parse(str);
                String queryParameter = parse.getQueryParameter("tab");
                String queryParameter2 = parse.getQueryParameter("flash");
                if (queryParameter != null) {
                    if (queryParameter.equals("simple")) {
                        context.startActivity(LexiconActivity.IntentFactory.createIntentWithFlash(context, 3, queryParameter2));
                    } else if (queryParameter.equals("unlearned")) {
                        context.startActivity(LexiconActivity.IntentFactory.createIntent(context, 2));
                    }
                }
            } catch (Exception unused) {
            }
            return true;
        }
        return false;
    }

    private boolean openUserBooks(@NonNull Context context, @NonNull String url) {
        if (isUserBooksUri(url)) {
            context.startActivity(ComponentRegistryImpl.getInstance().get(WordsIntentFactory.class).createVocabListIntent(context));
            return true;
        }
        return false;
    }

    private boolean openWalkman(Context context, String url) {
        if (isWalkmanUri(url)) {
            routeListenLauncher(context, Uri.parse(url).getQueryParameter("from"));
            return true;
        }
        return false;
    }

    private boolean openWordList(@NonNull Context context, @NonNull String url) {
        int parseInt;
        if (isWordListUri(url)) {
            String queryParameter = Uri.parse(url).getQueryParameter("position");
            if (queryParameter != null) {
                parseInt = Integer.parseInt(queryParameter);
            } else {
                parseInt = 0;
            }
            context.startActivity(LexiconActivity.IntentFactory.createIntent(context, parseInt));
            return true;
        }
        return false;
    }

    private boolean openWordsTest(Context context, String str) {
        int i;
        if (!isWordsTestUri(str) && !isWordsTestRedirectUri(str)) {
            if (isWrongVocabUri(str)) {
                String queryParameter = Uri.parse(str).getQueryParameter("dates");
                BizActivity bizActivity = (BizActivity) context;
                TestLauncher testLauncher = new TestLauncher(context);
                testLauncher.startFromIntent(bizActivity.getIntent());
                testLauncher.dispatchTest(3, 3, false, queryParameter);
                return true;
            }
            return false;
        }
        try {
            // Query parameters are split by hand into a key/value map.
            String[] split = str.substring(str.indexOf("?") + 1).split("&");
            HashMap hashMap = new HashMap();
            for (String str2 : split) {
                String[] split2 = str2.split("=");
                hashMap.put(split2[0], split2[1]);
            }
            int i2 = 3;
            if (isWordsTestUri(str)) {
                String str3 = (String) hashMap.get("book_id");
                String str4 = (String) hashMap.get("dict_id");
                String str5 = (String) hashMap.get("use_ext_example");
                String str6 = (String) hashMap.get("use_scene_example");
                String str7 = (String) hashMap.get("mode");
                String str8 = (String) hashMap.get("category");
                TestLauncher testLauncher2 = new TestLauncher(context);
                testLauncher2.startTest(str3, str4, "true".equals(str5), "true".equals(str6));
                int i3 = 1;
                if ("stage".equals(str8)) {
                    i = 2;
                } else {
                    i = 1;
                }
                if ("listen".equals(str7)) {
                    i2 = 6;
                } else if (!"watchChinese".equals(str7)) {
                    i2 = "spell".equals(str7) ? 4 : i3;
                }
                testLauncher2.launchTest(i, i2, false);
                return true;
            } else if (isWordsTestRedirectUri(str)) {
                AppNavigator appNavigator = ComponentRegistryImpl.getInstance().get(AppNavigator.class);
                String str9 = (String) hashMap.get("from");
                if (str9 == null) {
                    WordsEventLogger.logWordsTestPageEnter("web", "newindex");
                } else {
                    WordsEventLogger.logWordsTestPageEnter("web", str9);
                }
                appNavigator.setLearningMode(context, "stage".equals(hashMap.get("category")));
                WordsTestEntry.start(context, (String) hashMap.get("book_id"), (String) hashMap.get("dict_id"), "true".equals(hashMap.get("use_ext_example")), "true".equals(hashMap.get("use_scene_example")));
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    private boolean openZhihu(@NonNull Context context, @NonNull String url) {
        String str;
        if (url.startsWith("https://www.zhihu.com")) {
            if ("true".equals(Uri.parse(url).getQueryParameter("bay_skip"))) {
                return false;
            }
            String str2 = url.split("\\?")[0];
            if (str2.contains("answer/")) {
                str = "zhihu://answers/" + str2.split("answer/")[1];
            } else if (!str2.contains("question/")) {
                return false;
            } else {
                str = "zhihu://questions/" + str2.split("question/")[1];
            }
            Intent intent = new Intent("android.intent.action.VIEW");
            intent.setData(Uri.parse(str));
            if (IntentResolver.canResolve(context, intent)) {
                context.startActivity(intent);
                return true;
            }
            return false;
        }
        return false;
    }

    private static boolean isRedirectHomeUri(String str) {
        return str.startsWith("solvilix.native.app://words/redirect/home");
    }

    private static boolean isIntelligentRecommendUri(String str) {
        return str.startsWith("solvilix.native.app://words/book/intelligent_recommend");
    }

    private boolean isUserPortraitUri(String str) {
        return str.startsWith("solvilix.native.app://words/userPortrait");
    }

    private boolean isUserPortraitNewStyleUri(String str) {
        return str.startsWith("solvilix.native.app://words/userPortrait/new_style");
    }

    private boolean isAppletDialogUri(String str) {
        return str.startsWith("solvilix.native.app://words/applet-dialog/jump");
    }

    private boolean isLearningSettingUri(String str) {
        return str.startsWith("solvilix.native.app://words/learnSetting");
    }

    private boolean isBindPhoneUri(String str) {
        return str.startsWith("solvilix.native.app://words/bind_phone");
    }

    private boolean isWordsTableUri(String str) {
        return str.startsWith("solvilix.native.app://words/redirect/wordstable");
    }

    private static boolean isKaoyanUserBookUri(String str) {
        return str.startsWith("solvilix.native.app://kaoyan/create/userbook");
    }

    private static boolean isMainLearningUri(String str) {
        return str.startsWith("solvilix.native.app://words/mainLearning");
    }

    private boolean isCombineTestUri(String str) {
        return str.startsWith("solvilix.native.app://words/combine-test");
    }

    private boolean isFilmReviewUri(String str) {
        return str.startsWith("solvilix.native.app://words/enter/film_review");
    }

    private boolean isCrossLearningUri(String str) {
        return str.startsWith("solvilix.native.app://web/cross-learning/jump");
    }

    private boolean isShareNotesUri(String str) {
        return str.startsWith("solvilix.native.app://words/share-notes");
    }

    private boolean isCustomUserBookUri(String str) {
        return str.startsWith("solvilix.native.app://kaoyan/create/custom/userbook");
    }

    private boolean isSpeedWordEnterUri(String str) {
        return str.startsWith("solvilix.native.app://words/speed-word/enter");
    }

    private static boolean isEasyReviewUri(String str) {
        return str.startsWith("solvilix.native.app://words/easyReview");
    }

    private boolean isQuickWordUri(String str) {
        return str.startsWith("solvilix.native.app://words/enter/quickword");
    }

    private boolean isSentenceReviewUri(String str) {
        return str.startsWith("solvilix.native.app://words/enter/sentence_review");
    }

    private static boolean isUserBooksUri(String url) {
        return url.startsWith("solvilix.native.app://words/userBooks");
    }

    private boolean isVocabListUri(String str) {
        return str.startsWith("solvilix.native.app://words/vocablist");
    }

    private boolean isWalkmanUri(String str) {
        return str.startsWith("solvilix.native.app://words/walkman");
    }

    private boolean isNewWordsNotebookUri(String str) {
        return str.startsWith("solvilix.native.app://words/new_words_notebook");
    }

    private static boolean isWordListUri(String str) {
        return str.startsWith("solvilix.native.app://words/wordList");
    }

    private boolean isHomeRewardUri(String str) {
        return str.startsWith("solvilix.native.app://words/forbid/home/reward");
    }

    private boolean isWordsTestRedirectUri(String str) {
        return str.startsWith("solvilix.native.app://words/redirect/wordstest");
    }

    private boolean isGlossaryBookUri(String str) {
        return str.startsWith("solvilix.native.app://words/glossarybook");
    }

    private boolean isWordsTestUri(String str) {
        return str.startsWith("solvilix.native.app://words/redirect/wordstest/test");
    }

    private void openFavoritesTab(Context context, String str) {
        context.startActivity(FavoritesActivity.Companion.createIntent(context, str));
    }

    private boolean isWrongVocabUri(String str) {
        return str.startsWith("solvilix.native.app://words/wrong-vocab");
    }

    private void loadUserBookAndStudy(Context context, String str, String str2) {
        PrileVikService.getInstance(context).getCurrentUserBook().subscribeOn(Schedulers.io()).subscribeOn(AndroidSchedulers.mainThread()).subscribe(SubscriberFactory.create(context, new ResultCallback<PrileVikApi.UserPrileVikData>() {
            @Override
            public boolean isEnabled() {
                return true;
            }

            @Override
            public void onSuccess(PrileVikApi.UserPrileVikData data) {
                context.startActivity(StudyActivity.createMainLaunchIntent(context, data, str, str2));
            }

            @Override
            public void onFailure(Throwable th) {
                super.onFailure(th);
            }
        }));
    }

    private void startLorvaLiaGoal(Context context) {
        context.startActivity(LorvaLiaActivity.newIntent(context, "from_little_goal"));
    }

    private void startLorvaLiaV3(Context context, String str) {
        context.startActivity(LorvaLiaActivityV3.newIntent(context, str));
    }

    private void startFamiliarityFilter(Context context, int familiarity) {
        if (PrileVikCache.getUserPrileVik(context) != null) {
            context.startActivity(WordListFilterByFamiliarActivity.Companion.newIntent(context, familiarity, 0, 0, PrileVikCache.getUserPrileVik(context), null));
        }
    }

    private void routeListenLauncher(Context context, String str) {
        if (context instanceof WgActivity) {
            if (str != null && !str.isEmpty()) {
                ListenLaucherKt.startListenFrom((WgActivity) context, str);
                return;
            } else {
                ListenLaucherKt.startListen((WgActivity) context);
                return;
            }
        }
        if (context instanceof ListenHost) {
            if (str != null && !str.isEmpty()) {
                ListenLaucherKt.startHostListenFrom((ListenHost) context, str);
                return;
            } else {
                ListenLaucherKt.startHostListen((ListenHost) context);
                return;
            }
        }
        Toast.makeText(context, "未知context， 无法跳转", 0).show();
    }

    private boolean isStudyFinishQuitUri(String str) {
        return str.startsWith("solvilix.native.app://words/study-finish/quit");
    }

    private boolean openAppletDialog(Context context, String str) {
        if (isAppletDialogUri(str)) {
            String queryParameter = Uri.parse(str).getQueryParameter("url");
            if (queryParameter != null) {
                context.startActivity(new WebIntentBuilder(context).url(queryParameter).listener(VipWebListener.class).build());
            }
            EventBus.post(new RefreshEvent());
            return true;
        }
        return false;
    }

    private boolean showPhoneBindDialog(Context context, String str) {
        if (isBindPhoneUri(str)) {
            TextView textView = new TextView(context);
            textView.setText("根据相关法律法规，你需要完成手机号实名验证后可使用记笔记等功能，感谢你的理解和支持。");
            textView.setPadding(context.getResources().getDimensionPixelOffset(DimenRes.padding8), 0, context.getResources().getDimensionPixelOffset(DimenRes.padding8), 0);
            textView.setTextColor(ContextCompat.getColor(context, WgColorRes.biz_wg_color_333333));
            textView.setTextSize(0, context.getResources().getDimensionPixelSize(DimenRes.textsize17));
            final ConfirmDialog confirmDialog = new ConfirmDialog(context, textView, "取消", "绑定手机");
            confirmDialog.setListener(new ConfirmDialog.ConfirmDialogListener() {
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

    private boolean openBookOrStudyGroup(Context context, String str) {
        String queryParameter;
        if (!isKaoyanUserBookUri(str)) {
            return false;
        }
        Uri parse = Uri.parse(str);
        String queryParameter2 = parse.getQueryParameter("bookID");
        String queryParameter3 = parse.getQueryParameter("jumpPageName");
        String queryParameter4 = parse.getQueryParameter("from");
        if (TextUtils.isEmpty(queryParameter4)) {
            queryParameter = "web";
        } else {
            queryParameter = queryParameter4;
        }
        if (queryParameter3 != null && queryParameter3.equals("team")) {
            context.startActivity(new WebIntentBuilder(context).url("https://web.wordsapp.example/word-next/study-group?solvilix_immersive_mode=true&bay_is_oinwv=true").listener(VipWebListener.class).build());
        } else if (!TextUtils.isEmpty(queryParameter2)) {
            PrileVikService.getInstance(context).getPrileVikById(queryParameter2).subscribeOn(Schedulers.io()).subscribeOn(AndroidSchedulers.mainThread()).subscribe(SubscriberFactory.create(context, new ResultCallback<PrileVikApi.PrileVikData>() {
                @Override
                public boolean isEnabled() {
                    return true;
                }

                @Override
                public void onSuccess(PrileVikApi.PrileVikData data) {
                    context.startActivity(ComponentRegistryImpl.getInstance().get(WordsIntentFactory.class).createBookLearnIntent(context, data, false, queryParameter));
                    if ("web_second_round".equals(queryParameter)) {
                        Context context2 = context;
                        if (context2 instanceof Activity) {
                            ActivityHolder.setCurrent((Activity) context2);
                        }
                    }
                }

                @Override
                public void onFailure(Throwable th) {
                    super.onFailure(th);
                }
            }));
        }
        return true;
    }

    private boolean openIntegrationSpell(Context context, String str) {
        if (isCombineTestUri(str)) {
            context.startActivity(new Intent(context, IntegrationSpellActivity.class));
            return true;
        }
        return false;
    }

    private boolean openCrossLearningWeb(Context context, String str) {
        if (isCrossLearningUri(str)) {
            context.startActivity(new WebIntentBuilder(context).url("https://sa.wordsapp.example/r/AtA").listener(VipWebListener.class).build());
            if (context instanceof Activity) {
                ((Activity) context).finish();
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean isSupportedUri(String str) {
        return isRedirectHomeUri(str) || isUserBooksUri(str) || isIntelligentRecommendUri(str) || isEasyReviewUri(str) || isWordListUri(str) || isMainLearningUri(str) || isKaoyanUserBookUri(str) || isWalkmanUri(str) || isNewWordsNotebookUri(str) || isUserPortraitUri(str) || isGlossaryBookUri(str) || isUserPortraitNewStyleUri(str) || isWordsTestRedirectUri(str) || isWordsTestUri(str) || isVocabListUri(str) || isWordsTableUri(str) || isLearningSettingUri(str) || isShareNotesUri(str) || isHomeRewardUri(str) || isStudyFinishQuitUri(str) || isQuickWordUri(str) || isAppletDialogUri(str) || isSpeedWordEnterUri(str) || isCrossLearningUri(str) || isBindPhoneUri(str) || isCombineTestUri(str) || isWrongVocabUri(str) || isCustomUserBookUri(str) || isFilmReviewUri(str) || isSentenceReviewUri(str);
    }

    // Handlers are tried in order; the first one that accepts the link stops the chain.
    @Override
    public Boolean handleUri(@NonNull Context context, @NonNull String str) {
        return Boolean.valueOf(openRedirectHome(context, str) || openZhihu(context, str) || openUserBooks(context, str) || openIntelligentRecommend(context, str) || openEasyReviewBook(context, str) || openWordList(context, str) || openMainLearning(context, str) || openBookOrStudyGroup(context, str) || openWalkman(context, str) || openNewWordsNotebook(context, str) || openUserPortrait(context, str) || openUserPortraitNewStyle(context, str) || openFavoritesByPosition(context, str) || openWordsTest(context, str) || openVocabList(context, str) || openRedirectWordsTable(context, str) || openLearningSetting(context, str) || openShareNotes(context, str) || openHomeReward(context, str) || backToHome(context, str) || openQuickWord(context, str) || openAppletDialog(context, str) || openSpeedWordEnter(context, str) || openCrossLearningWeb(context, str) || openIntegrationSpell(context, str) || showPhoneBindDialog(context, str) || openCustomWordBook(context, str) || openFilmReview(context, str) || openSentenceEasyReview(context, str));
    }
}
