package com.solvilix.biz.post.graduate.course.components.outline

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import com.solvilix.biz.post.graduate.R

/** One outline entry of a course (its title and content), added to [container], first when [atTop]. */
class OutlineItemView(activity: Activity, container: ViewGroup, atTop: Boolean) {

    private val view = LayoutInflater.from(activity).inflate(R.layout.biz_post_graduate_item_outline, container, false)

    init {
        if (atTop) container.addView(view, 0) else container.addView(view)
    }

    fun bind(outline: VModelOutline) {
        view.findViewById<TextView>(R.id.outline_tv_title).text = outline.title
        view.findViewById<TextView>(R.id.outline_tv_content).text = outline.content
    }
}
