package announcement

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import com.solvilix.biz.broadcast.detail.components.announcement.VModelAnnouncement
import com.solvilix.tp.base.ktx.setVisible

/** The live room's announcement: the broadcast's description above the chat, hidden when there is none. */
class ComponentAnnouncement(context: Context, private val parent: ViewGroup) {
    private val textView = TextView(context).apply { setPadding(32, 16, 32, 16) }.also { parent.addView(it) }

    fun bind(viewModel: VModelAnnouncement) {
        textView.text = viewModel.desc
        parent.setVisible(viewModel.isVisible)
    }
}
