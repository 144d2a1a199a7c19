package webcore;

/**
 * The app's side of the web view setup: its cookie provider and console listener.
 */
public final class WebViewConfig {

    private WebViewConfig() {
    }

    public interface CookieProvider extends WebViewService.Listener {
    }

    public interface ConsoleListener extends WebViewService.Callback {
    }
}
