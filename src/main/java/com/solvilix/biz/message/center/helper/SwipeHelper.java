package com.solvilix.biz.message.center.helper;

import androidx.recyclerview.widget.l_2;

/**
 * Adds nothing to l_2.h_2. Subclasses supply all behaviour.
 */
public abstract class SwipeHelper extends l_2.h_2 {

}
