/*
 * Callback for a tapped grid item of the mine content.
 */
package app.mine;

import com.solvilix.biz.app.sdk.home.user.content.GridMineContent;

public interface MineItemClickListener {

    void onItemClick(GridMineContent.GridItem item);
}
