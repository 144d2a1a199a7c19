/*
 * Holds one item's selection flag, its optional extra and model, and three flags that only this
 * class can set.
 */
package app.state2

import app.item.ItemExtra
import app.item.ItemModel

class ItemState {
    var selected: Boolean = false

    var enabled: Boolean = true
        private set

    var visible: Boolean = true
        private set

    var expanded: Boolean = true
        private set

    var extra: ItemExtra? = null

    var model: ItemModel? = null
}
