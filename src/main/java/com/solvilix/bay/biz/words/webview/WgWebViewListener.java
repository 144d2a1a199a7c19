/*
 * Routes four native URL prefixes from pages to native screens: the vocabulary size test, word
 * issue feedback, word detail and book selection. checkNativeCall and onUrlLoading test the same
 * four prefixes in the same order. onUrlLoading parses query parameters with Uri and starts the
 * matching screen through the host activity, and any other URL goes to the superclass.
 */
package com.solvilix.bay.biz.words.webview;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.solvilix.bay.biz.words.speed.vocabsizetest.VocabSizeTestActivity;
import com.solvilix.bay.biz.words.v2.base.utils.WordDetailArgs;
import com.solvilix.bay.biz.words.v2.study.wordsearching.issue.WordIssueActivityV2;
import com.solvilix.biz.misc.issue.WordIssueActivity;
import com.solvilix.biz.web.handler.WebViewListenerAdapter;

import app.base.WordDetailReporter;
import app.base.WordsIntentFactory;

import registry.ComponentRegistryImpl;

import app.activity.lifecycle.ActivityHost;

/**
 * 处理web侧的跳转
 */
public class WgWebViewListener extends WebViewListenerAdapter {

    protected WgWebViewListener(ActivityHost activity) {
        super(activity);
    }

    @Override
    public boolean checkNativeCall(String url) {
        // Both this method and onUrlLoading call startsWith on url directly, so they expect a
        // non-null URL.
        return url.startsWith("solvilix.native.app://kaoyan/vocabtest")
                || url.startsWith("solvilix.native.app://words/enter/feedback")
                || url.startsWith("solvilix.native.app://words/word_detail")
                || url.startsWith("solvilix.native.app://kaoyan/select_book/enter");
    }

    @Override
    public boolean onUrlLoading(@Nullable String url) {
        // mode=listen opens the test with 2 and mode=watch opens it with 1. A missing or other
        // mode opens nothing, but the URL still counts as handled.
        if (url.startsWith("solvilix.native.app://kaoyan/vocabtest")) {
            Uri uri = Uri.parse(url);
            String mode = uri.getQueryParameter("mode");
            Activity activity = mWebViewHost.getActivity();
            if (TextUtils.equals(mode, "listen")) {
                activity.startActivity(VocabSizeTestActivity.newIntent(activity, 2));
            } else if (TextUtils.equals(mode, "watch")) {
                activity.startActivity(VocabSizeTestActivity.newIntent(activity, 1));
            }

            return true;
        } else if (url.startsWith("solvilix.native.app://words/enter/feedback")) {
            Uri uri = Uri.parse(url);
            String word = uri.getQueryParameter("word");
            String dictId = uri.getQueryParameter("dict_id");
            String vocabId = uri.getQueryParameter("vocab_id");
            String withExtExample = uri.getQueryParameter("with_ext_example");
            String from = uri.getQueryParameter("from");
            WordIssueActivity.WordIssueOrder order = new WordIssueActivity.WordIssueOrder();
            Activity activity = mWebViewHost.getActivity();
            order.word = word;
            order.id = vocabId;
            order.dictId = dictId;
            // Only the exact value "1" shows the extra-example switch. A missing or different
            // value gives false.
            boolean showSwitch = TextUtils.equals(withExtExample, "1");
            // from=phrase chooses the phrase intent. The null check comes first because equals is
            // called on from.
            if (null != from && from.equals("phrase")) {
                activity.startActivity(WordIssueActivityV2.newPhraseIntent(activity, order, showSwitch));
            } else {
                activity.startActivity(WordIssueActivityV2.newIntent(activity, order, showSwitch));
            }
            return true;
        } else if (url.startsWith("solvilix.native.app://words/word_detail")) {
            Uri uri = Uri.parse(url);
            // This branch reads the key vocabID, while the feedback branch reads vocab_id.
            String vocabId = uri.getQueryParameter("vocabID");
            String dictId = uri.getQueryParameter("dict_id");
            // A missing dict_id becomes an empty string before it reaches the builder. vocabId is
            // passed on even when it is null.
            if (null == dictId) {
                dictId = "";
            }
            // Turns on loading of the vocabulary entry and each listed section, from examples and
            // Collins entries to notes and roots.
            WordDetailArgs.Builder args = new WordDetailArgs.Builder()
                    .setDictId(dictId)
                    .withVocabId(vocabId)
                    .setLoadVocab(true)
                    .setLoadExample(true)
                    .setLoadPastExamExample(true)
                    .setLoadOriginalExample(true)
                    .setLoadCollins(true)
                    .setLoadSynonym(true)
                    .setLoadExamFreq(true)
                    .setLoadAffix(true)
                    .setLoadAppletStatus(true)
                    .setLoadNote(true)
                    .setLoadRoot(true);
            // Fetches WordDetailReporter from the component registry and passes it the builder
            // itself, not a built object.
            ComponentRegistryImpl.getInstance().get(WordDetailReporter.class).loadWordDetail(mWebViewHost.getActivity(), args);
            return true;
        } else if (url.startsWith("solvilix.native.app://kaoyan/select_book/enter")) {
            // The book-selection screen's intent comes from the registered WordsIntentFactory and
            // is started from the host activity.
            Intent intent = ComponentRegistryImpl.getInstance().get(WordsIntentFactory.class).createVocabListIntent(mWebViewHost.getActivity());
            mWebViewHost.getActivity().startActivity(intent);
            return true;
        }
        // URLs outside the four prefixes are left to the superclass.
        return super.onUrlLoading(url);
    }
}
