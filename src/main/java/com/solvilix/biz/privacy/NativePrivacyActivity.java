package com.solvilix.biz.privacy;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.TextView;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.solvilix.biz.common.BizActivity;
import com.solvilix.biz.law.R;
import com.solvilix.biz.privacy.api.PrivacyApi;
import com.solvilix.biz.web.activity.BayPureWebActivity;
import com.solvilix.lib.anr.mt.MethodTrace;
import com.solvilix.lib.log.AppLogger;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

public class NativePrivacyActivity extends BizActivity {

    public NativePrivacyActivity() {
        MethodTrace.enter(21375);
        MethodTrace.exit(21375);
    }

    /**
     * An inner, non-static class, so clicks can start activities and reach the application through
     * the enclosing activity.
     */
    private class CustomUrlSpan extends URLSpan {

        CustomUrlSpan(String url) {
            super(url);
            MethodTrace.enter(21372);
            MethodTrace.exit(21372);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            MethodTrace.enter(21373);
            // The superclass is not called, so the link takes the link colour but gets no
            // underline.
            ds.setColor(ds.linkColor);
            MethodTrace.exit(21373);
        }

        @Override
        public void onClick(View v) {
            MethodTrace.enter(21374);
            // A matching policy is shown natively again, with its local file as the location and
            // its web URL as the fallback.
            PrivacyApi.Policy policy = PrivacyPolicyManager.getInstance(getApplication())
                    .findPolicy(getURL());
            if (policy != null) {
                Intent intent = NativePrivacyActivity.newIntent(NativePrivacyActivity.this,
                        policy.localFileUri, policy.url);
                startActivity(intent);
            } else {
                // ACTION_VIEW throws ActivityNotFoundException when no installed app handles the
                // URI, and the catch then opens the URL in the in-app web activity.
                try {
                    Uri uri = Uri.parse(getURL());
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                } catch (ActivityNotFoundException exception) {
                    startActivity(BayPureWebActivity.createIntent(NativePrivacyActivity.this, getURL()));
                }
            }
            // Reports the click for analytics after navigation has started.
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            MethodTrace.exit(21374);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        MethodTrace.enter(21376);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.biz_law_activity_native_privacy_activity);
        // The extra must be present, because startsWith on a missing value throws a
        // NullPointerException, so callers should start this activity through newIntent.
        final String url = getIntent().getStringExtra(KEY_PRIVACY_FILE_LOCATION);
        String text;
        if (url.startsWith("file://")) {
            text = readAssetText(url.replace("file:///android_asset/", ""));
        } else {
            text = readUriText(Uri.parse(url));
        }
        // Both readers return "" on any exception, so a read failure and an empty document both
        // lead to the fallback.
        if (TextUtils.isEmpty(text)) {
            AppLogger.d("NativePrivacyActivity", "can not read asset!!! fallback to webview");
            // The fallback is opened by whatever app handles ACTION_VIEW for it, and the activity
            // then closes itself.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getIntent().getStringExtra(
                    KEY_PRIVACY_FILE_FALLBACK_URL))));
            finish();

            MethodTrace.exit(21376);
            return;
        }

        TextView tv = findViewById(R.id.tv_native_protocol);
        // Needed for the link spans to respond to taps; with a movement method set, the text view
        // also keeps its text as Spannable, which the check below relies on.
        tv.setMovementMethod(LinkMovementMethod.getInstance());
        // Html.fromHtml turns each anchor in the document into a URLSpan.
        tv.setText(Html.fromHtml(text));
        CharSequence shownText = tv.getText();

        if (shownText instanceof Spannable) {
            int end = shownText.length();
            Spannable sp = (Spannable) shownText;
            URLSpan[] urlSpanArray = sp.getSpans(0, end, URLSpan.class);
            if (urlSpanArray != null && urlSpanArray.length > 0) {
                // The copy keeps the original offsets, so the start and end read from sp still
                // mark the same characters in builder.
                SpannableStringBuilder builder = new SpannableStringBuilder(shownText);
                for (URLSpan urlSpan : urlSpanArray) {
                    CustomUrlSpan customUrlSpan = new CustomUrlSpan(urlSpan.getURL());
                    builder.removeSpan(urlSpan);
                    // SPAN_EXCLUSIVE_INCLUSIVE means text inserted at the end of a link would
                    // extend that link.
                    builder.setSpan(customUrlSpan, sp.getSpanStart(urlSpan), sp.getSpanEnd(urlSpan),
                            Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                }
                // Setting the builder replaces the text so the view uses the custom spans.
                tv.setText(builder);
            }
        }
        MethodTrace.exit(21376);
    }

    /**
     * Reads an asset line by line and joins the lines with no separator, so a word at the end of
     * one line runs into the first word of the next. The streams are closed by try-with-resources,
     * and any exception yields "".
     */
    private String readAssetText(String path) {
        MethodTrace.enter(21378);
        try (InputStream inputStream = getAssets().open(path);
             InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
             BufferedReader br = new BufferedReader(inputStreamReader)) {
            StringBuilder builder = new StringBuilder();
            String line;
            while ((line = br.readLine()) != null) {
                builder.append(line);
            }
            String result = builder.toString();
            MethodTrace.exit(21378);
            return result;
        } catch (Exception e) {
            e.printStackTrace();
        }
        MethodTrace.exit(21378);
        return "";
    }

    /**
     * Reads the whole stream that the content resolver opens for the URI and decodes it with the
     * platform default charset. Any exception yields "".
     */
    private String readUriText(Uri uri) {
        MethodTrace.enter(21379);
        try {
            InputStream inputStream = getContentResolver().openInputStream(uri);
            byte[] bs = StreamUtils.readBytes(inputStream);
            String str = new String(bs);
            MethodTrace.exit(21379);
            return str;
        } catch (Exception e) {
            e.printStackTrace();
        }
        MethodTrace.exit(21379);
        return "";
    }

    private static final String KEY_PRIVACY_FILE_LOCATION = "KEY_PRIVACY_FILE_LOCATION";
    private static final String KEY_PRIVACY_FILE_FALLBACK_URL = "KEY_PRIVACY_FILE_FALLBACK_URL";

    public static Intent newIntent(Context context, String location, String fallbackUrl) {
        MethodTrace.enter(21381);
        Intent intent = new Intent(context, NativePrivacyActivity.class);
        intent.putExtra(KEY_PRIVACY_FILE_LOCATION, location);
        intent.putExtra(KEY_PRIVACY_FILE_FALLBACK_URL, fallbackUrl);
        MethodTrace.exit(21381);
        return intent;
    }
}
