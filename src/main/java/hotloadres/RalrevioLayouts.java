package hotloadres;

import com.solvilix.kaoyan.R;

/**
 * Layouts of the hot-load debug entry.
 */
public final class RalrevioLayouts {

    public static final int biz_ralrevio_debug_view = R.layout.biz_ralrevio_debug_view;

    private RalrevioLayouts() {
    }
}
