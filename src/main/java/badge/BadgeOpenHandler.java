/*
 * Routes in-app links that start with the badge-open scheme and path. It reads the user_id and
 * from query parameters and starts the intent that UserAccountService, looked up in the component
 * registry, builds from them.
 */
package badge;

import android.net.Uri;

import account.user.api.UserAccountService;

import router.UrlHandler;

import com.solvilix.lib.runtime.ui.Renderable;

import java.util.regex.Pattern;

import registry.ComponentRegistryImpl;

public class BadgeOpenHandler extends UrlHandler {

    /**
     * With ^ and find, the pattern matches only at the start of the url, so a query string or any
     * other text after the prefix is still accepted.
     */
    private final Pattern badgePattern = Pattern.compile("^solvilix.native.app://badge/open");

    @Override
    public boolean canHandle(Renderable renderable, String url) {

        return badgePattern.matcher(url).find();
    }

    @Override
    public boolean handle(Renderable renderable, String url) {
        // handle checks the pattern again, so it returns false for other links even when canHandle
        // was not called first.
        if (badgePattern.matcher(url).find()) {
            Uri uri = Uri.parse(url);
            // Missing parameters come back as null and are passed to getBindIntent as they are.
            String userId = uri.getQueryParameter("user_id");
            String sourceContext = uri.getQueryParameter("from");
            renderable.startActivity(ComponentRegistryImpl.getInstance().get(UserAccountService.class)
                    .getBindIntent(renderable.getContext(),userId, sourceContext));
            return true;
        }
        return false;
    }

}
