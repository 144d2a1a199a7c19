/*
 * Redirects URLs whose path contains the review-progress fragment to a user homepage web page,
 * passing the URL's last path segment along as the id.
 */
package com.solvilix.biz.account.user;

import android.net.Uri;

import router.UrlHandler;

import com.solvilix.biz.web.WebIntentBuilder;
import com.solvilix.biz.web.handler.DefaultWebViewListener;
import com.solvilix.lib.runtime.ui.Renderable;

import java.util.regex.Pattern;

public class ReviewProgressUrlHandler extends UrlHandler {

    private static final Pattern PROGRESS_PATTERN = Pattern.compile("/bdc/review/progress/");

    @Override
    public boolean canHandle(Renderable renderable, String url) {
        // find matches the fragment anywhere in the URL, not only as the whole path.
        return PROGRESS_PATTERN.matcher(url).find();
    }

    @Override
    public boolean handle(Renderable renderable, String url) {
        if (PROGRESS_PATTERN.matcher(url).find()) {
            Uri uri = Uri.parse(url);
            // For a URL ending in /bdc/review/progress/123 the id is 123.
            String id = uri.getLastPathSegment();
            String newUrl = "https://web.wordapp.example/opp/users/homepage/" + id + "?from=EXCEPTION&solvilix_immersive_mode=true";
            renderable.startActivity(new WebIntentBuilder(renderable.getContext())
                    .setUrl(newUrl)
                    .setListener(DefaultWebViewListener.class)
                    .build());
            return true;
        }

        return false;
    }
}
