package choice;

import android.net.Uri;

import com.solvilix.lib.runtime.ui.Renderable;

import java.util.regex.Pattern;

import message.MessageService;
import registry.ComponentRegistryImpl;
import router.UrlHandler;

/**
 * The message module's URL route: solvilix.native.app://message/center opens the message center, with the
 * "from" parameter telling where it was opened from.
 */
public class ChoiceNameMap extends UrlHandler {

    private final Pattern messagePattern = Pattern.compile("^solvilix\\.native\\.app://message/center");

    @Override
    public boolean canHandle(Renderable renderable, String url) {
        return messagePattern.matcher(url).find();
    }

    @Override
    public boolean handle(Renderable renderable, String url) {
        if (!canHandle(renderable, url)) {
            return false;
        }
        String from = Uri.parse(url).getQueryParameter("from");
        if (from == null) {
            from = "";
        }
        renderable.startActivity(ComponentRegistryImpl.getInstance().get(MessageService.class)
                .categoryIntent(renderable.getContext(), from));
        return true;
    }
}
