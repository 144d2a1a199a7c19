/*
 * Shows one announcement message: the screen is started with a message id in its intent, fetches
 * that message off the main thread and fills in a title, a formatted time and an HTML body. While
 * the fetch runs, the indicator layout shows a loading state. On success it hides, and on failure
 * it shows a failure state whose retry callback runs the same load again. The body's link spans
 * are swapped for a local span type, so links take the configured link color and open through
 * LinkUtils with a click-tracking call. The pending fetch subscription is kept so that it can be
 * cancelled when the activity is destroyed.
 */
package com.solvilix.biz.message.detail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.solvilix.base.http.SBRespHandler;
import com.solvilix.base.http.exception.RespException;
import com.solvilix.biz.common.BizActivity;
import com.solvilix.biz.common.utils.LinkUtils;
import com.solvilix.biz.message.common.api.AnnounceMessageApi;
import com.solvilix.biz.message.common.api.model.AnnounceUserMessage;
import com.solvilix.biz.message.common.utils.MessageTimeUtil;
import com.solvilix.biz.op.R;
import com.solvilix.lib.anr.mt.MethodTrace;
import com.solvilix.ui.cview.indicator.IndicatorFailureListener;
import com.solvilix.ui.cview.indicator.IndicatorLayout;

import rx.Subscription;
import rx.schedulers.Schedulers;

public class MessageDetailActivity extends BizActivity {

    private IndicatorLayout indicatorLayout;
    private TextView titleView, timeView, contentView;
    /**
     * Every call to loadMessage assigns this field, so after a retry it refers to the newest
     * fetch, which is the one onDestroy cancels.
     */
    private Subscription messageSubscription;

    public MessageDetailActivity() {
        MethodTrace.enter(14764);
        MethodTrace.exit(14764);
    }

    /**
     * The id goes under the same extra key that loadMessage reads back, so both string literals
     * must change together.
     */
    public static Intent createIntent(Context context, String id) {
        MethodTrace.enter(14769);
        Intent intent = new Intent(context, MessageDetailActivity.class);
        intent.putExtra("INTENT_KEY_MESSAGE_ID", id);
        MethodTrace.exit(14769);
        return intent;
    }

    @Override
    protected void onCreate(Bundle saved) {
        MethodTrace.enter(14765);
        super.onCreate(saved);
        setContentView(R.layout.biz_message_activity_message_detail);
        indicatorLayout = findViewById(R.id.indicator_message_detail);
        indicatorLayout.reset();
        titleView = findViewById(R.id.tv_message_detail_title);
        timeView = findViewById(R.id.tv_message_detail_time);
        contentView = findViewById(R.id.tv_message_detail_content);
        // Retrying from the failure state repeats the whole fetch with the same intent id.
        indicatorLayout.setOnHandleFailureListener(new IndicatorFailureListener() {
            {
                MethodTrace.enter(14755);
                MethodTrace.exit(14755);
            }

            @Override
            public void onTryAgain() {
                MethodTrace.enter(14756);
                loadMessage();
                MethodTrace.exit(14756);
            }
        });
        // The views above must already be looked up here, because the fetch callbacks write into
        // them.
        loadMessage();
        MethodTrace.exit(14765);
    }

    private void loadMessage() {
        MethodTrace.enter(14766);
        Intent intent = getIntent();
        // Without an intent nothing is fetched, and the indicator stays as reset, showing neither
        // a loading nor a failure state.
        if (intent == null) {
            MethodTrace.exit(14766);
            return;
        }
        // A missing extra yields null here, and that null is passed to the API unchanged.
        String id = intent.getStringExtra("INTENT_KEY_MESSAGE_ID");
        indicatorLayout.showIndicator();
        // The request runs on the IO scheduler and its result is delivered on the Android main
        // thread, which the view updates in the handler require.
        messageSubscription = AnnounceMessageApi.getInstance(this).fetchMessage(id)
                .subscribeOn(Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new SBRespHandler<AnnounceUserMessage>() {
                    {
                        MethodTrace.enter(14757);
                        MethodTrace.exit(14757);
                    }

                    @Override
                    public void onSuccess(AnnounceUserMessage message) {
                        MethodTrace.enter(14760);
                        handleMessage(message);
                        MethodTrace.exit(14760);
                    }

                    // onSuccess routes here, so the indicator is hidden before the views are
                    // filled.
                    public void handleMessage(AnnounceUserMessage message) {
                        MethodTrace.enter(14758);
                        indicatorLayout.hideIndicator();
                        showMessage(message);
                        MethodTrace.exit(14758);
                    }

                    @Override
                    public void onFailure(RespException error) {
                        MethodTrace.enter(14759);
                        indicatorLayout.showFailureIndicator();
                        // The base activity's shared handler gets the first chance at the error;
                        // only when it returns false is the error's message shown as a toast,
                        // after the failure indicator in either case.
                        if (!MessageDetailActivity.this.handleCommonException(error)) {
                            MessageDetailActivity.this.showToast(error.getMessage());
                        }
                        MethodTrace.exit(14759);
                    }
                });
        MethodTrace.exit(14766);
    }

    @Override
    protected void onDestroy() {
        // This stays null when loadMessage returned early without starting a fetch.
        if (messageSubscription != null) {
            messageSubscription.unsubscribe();
        }
        super.onDestroy();
    }

    private void showMessage(AnnounceUserMessage message) {
        MethodTrace.enter(14767);
        titleView.setText(message.title);
        timeView.setText(MessageTimeUtil.formatTime(message.messageCreatedAt));
        setHtmlContent(contentView, message.contentHtml);
        MethodTrace.exit(14767);
    }

    /**
     * Parses the HTML into the view, then rebuilds the text so that each URLSpan produced by the
     * parse is replaced by a CustomUrlSpan over the same range.
     */
    private void setHtmlContent(TextView textView, String html) {
        MethodTrace.enter(14768);
        textView.setText(Html.fromHtml(html));
        textView.setMovementMethod(new LinkMovementMethod());
        textView.setLinkTextColor(ContextCompat.getColor(this, R.color.biz_message_28bea0_165e50));
        CharSequence text = textView.getText();
        if (text instanceof Spannable) {
            int end = text.length();
            Spannable sp = (Spannable) text;
            URLSpan[] urls = sp.getSpans(0, end, URLSpan.class);
            if (urls != null && urls.length > 0) {
                SpannableStringBuilder style = new SpannableStringBuilder(text);
                // clearSpans empties the copy of every span, so when at least one link is present
                // only the rebuilt link spans remain on the text; with no links this block is
                // skipped and the parsed formatting stays.
                style.clearSpans();
                for (URLSpan url : urls) {
                    CustomUrlSpan newUrl = new CustomUrlSpan(url.getURL());
                    // Each range is read from the source Spannable because the copy no longer has
                    // spans, so a link over characters 5 to 12 becomes a CustomUrlSpan over 5 to
                    // 12; EXCLUSIVE_INCLUSIVE lets text inserted at the end extend the link.
                    style.setSpan(newUrl, sp.getSpanStart(url), sp.getSpanEnd(url),
                            Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                }
                textView.setText(style);
            }
        }
        MethodTrace.exit(14768);
    }

    /**
     * It is an inner class so that onClick can pass the enclosing activity as the context for
     * opening links.
     */
    private class CustomUrlSpan extends URLSpan {
        CustomUrlSpan(String url) {
            super(url);
            MethodTrace.enter(14761);
            MethodTrace.exit(14761);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            MethodTrace.enter(14762);
            // Only the color is set, to the paint's link color that setLinkTextColor supplied, so
            // the underline that URLSpan normally draws is not applied.
            ds.setColor(ds.linkColor);
            MethodTrace.exit(14762);
        }

        @Override
        public void onClick(View widget) {
            MethodTrace.enter(14763);
            // The URL opens through LinkUtils rather than URLSpan's default handling, and the
            // click is then reported to Sensors Data tracking.
            LinkUtils.openUrl(com.solvilix.biz.message.detail.MessageDetailActivity.this, getURL());
            SensorsDataAutoTrackHelper.trackViewOnClick(widget);
            MethodTrace.exit(14763);
        }
    }
}
