/*
 * Gives the broadcast submit icon's two drawable ids, for the disabled and the enabled state, as
 * constants mirroring R.drawable.
 */
package res;

/**
 * Re-exports R.drawable values as constants; never instantiated.
 */
public final class Drawables {

    private Drawables() {
    }

    public static final int tp_icon_broadcast_submit_disable = com.solvilix.kaoyan.R.drawable.tp_icon_broadcast_submit_disable;

    public static final int tp_icon_broadcast_submit_enable = com.solvilix.kaoyan.R.drawable.tp_icon_broadcast_submit_enable;
}
