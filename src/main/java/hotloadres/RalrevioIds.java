package hotloadres;

import com.solvilix.kaoyan.R;

/**
 * View ids of the hot-load debug entry.
 */
public final class RalrevioIds {

    public static final int patch = R.id.patch;

    private RalrevioIds() {
    }
}
