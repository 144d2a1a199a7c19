package com.solvilix.biz.post.graduate.skill.part.item

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import com.solvilix.biz.post.graduate.R
import com.solvilix.biz.post.graduate.web.PostGraduateWebViewListener
import com.solvilix.biz.web.WebIntentBuilder

/**
 * A part's row in the skill course (added to [container], first when [atTop]): its title and
 * state; a tap opens the part's page.
 */
class PartItemView(private val activity: Activity, private val container: ViewGroup, atTop: Boolean) {

    private val view = LayoutInflater.from(activity).inflate(R.layout.biz_post_graduate_item_skill_part, container, false)

    init {
        if (atTop) container.addView(view, 0) else container.addView(view)
    }

    fun bindData(item: PartItem) {
        view.findViewById<TextView>(R.id.skill_part_tv_title).text = item.title
        view.findViewById<TextView>(R.id.skill_part_tv_status).setText(
            when (item.status) {
                2 -> R.string.biz_post_graduate_part_finished
                1 -> R.string.biz_post_graduate_part_learning
                else -> R.string.biz_post_graduate_part_not_started
            })
        view.setOnClickListener {
            if (item.jumpUrl.isNotEmpty()) {
                activity.startActivity(WebIntentBuilder(activity).url(item.jumpUrl)
                    .webViewListener(PostGraduateWebViewListener::class.java).build())
            }
        }
    }
}
