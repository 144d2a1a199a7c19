/*
 * Item clicks only dismiss through the listener; the item itself is unused.
 */
package app.mine;

import com.solvilix.biz.app.sdk.home.user.content.GridMineContent;

public final class MineItemHelper {

    public static void handleItemClick(MineDismissListener dismissListener, GridMineContent.GridItem item) {
        dismissListener.dismiss();
    }
}
