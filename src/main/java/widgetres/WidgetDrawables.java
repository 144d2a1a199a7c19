package widgetres;

/**
 * Drawables of the words widgets, as the other holders give them.
 */
public final class WidgetDrawables {

    private WidgetDrawables() {
    }

    public static final int biz_words_widget_bg_main = 0x7f080a19;
    public static final int biz_words_widget_bg_main_dark = 0x7f080a1a;
}
