package cleanup;

import com.solvilix.base.http.cellular.CellularNetworkManager;

/**
 * Lets go of what a released player held beyond itself: the cellular link that its data sources
 * may have requested.
 */
public final class ResourceCleaner {

    private ResourceCleaner() {
    }

    public static void cleanup() {
        CellularNetworkManager manager = CellularNetworkManager.getInstance();
        if (manager != null) manager.stop();
    }
}
