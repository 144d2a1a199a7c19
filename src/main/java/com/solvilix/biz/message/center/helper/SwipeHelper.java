package com.solvilix.biz.message.center.helper;

import androidx.recyclerview.widget.ItemTouchHelper;

/**
 * Adds nothing to ItemTouchHelper.Callback. Subclasses supply all behaviour.
 */
public abstract class SwipeHelper extends ItemTouchHelper.Callback {

}
