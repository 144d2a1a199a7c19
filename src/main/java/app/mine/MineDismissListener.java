/*
 * Marks a listener that can dismiss; its default onItemClick hands every item to MineItemHelper,
 * which only calls dismiss.
 */
package app.mine;

import com.solvilix.biz.app.sdk.home.user.content.GridMineContent;

@Deprecated
public interface MineDismissListener extends MineItemClickListener {

    void dismiss();

    @Override
    default void onItemClick(GridMineContent.GridItem item) {
        MineItemHelper.handleItemClick(this, item);
    }

}
