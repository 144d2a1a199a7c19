/*
 * Tells the popup manager whether a target is one view or a RecyclerView whose items are
 * long-pressed.
 */
package com.solvilix.bay.biz.words.v2.study.ai

import android.view.View
import androidx.recyclerview.widget.RecyclerView

sealed class AskAiTargetType {
    class ViewTargetType(val view: View) : AskAiTargetType()
    class RecyclerViewTargetType(val recyclerView: RecyclerView) : AskAiTargetType()
}
