/*
 * Converts user walkman data into the view model that ListenV3RightsView shows, through one
 * stateless function.
 */
package walkman2

import com.solvilix.bay.biz.words.v2.walkman.api.WalkmanApi
import com.solvilix.bay.biz.words.v2.walkman.api.isUserWalkmanActive
import com.solvilix.bay.biz.words.v2.walkman.view.ListenV3RightsView

/**
 * hasRights is taken from isUserWalkmanActive, called directly on the nullable walkman, so a null
 * value reaches that extension.
 */
object WalkmanRightsMapper {
    // 把用户随身听信息映射为权益视图数据；dueDate 直接转成字符串，walkman 为 null 时得到 "null"。
    fun toRightsView(walkman: WalkmanApi.UserWalkman?): ListenV3RightsView.RightsViewModel =
        ListenV3RightsView.RightsViewModel(
            hasRights = walkman.isUserWalkmanActive(),
            dueDate = "${walkman?.dueDate}",
        )
}
