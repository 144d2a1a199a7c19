/*
 * Callback for a tap on a list row; it receives the row's adapter position.
 */
package com.solvilix.biz.message.center.adapter;

public interface ItemClickListener {
    void onItemClick(int position);
}
