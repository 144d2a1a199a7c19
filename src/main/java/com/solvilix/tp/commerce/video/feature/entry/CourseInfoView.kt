/*
 * Inflates its own binding into itself as a vertical LinearLayout. bindContent then fills the
 * title and description from CommonVideoInfo.Content.
 */
package com.solvilix.tp.commerce.video.feature.entry

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.solvilix.tp.commerce.video.data.CommonVideoInfo
import com.solvilix.tp.databinding.ViewVideoInfoBinding
import commerce.video.banner.VideoContentListener

/** 课程信息片：课程的标题与简介。 */
class CourseInfoView(context: Context) : LinearLayout(context), VideoContentListener {

    private val binding = run {
        orientation = VERTICAL
        ViewVideoInfoBinding.inflate(LayoutInflater.from(context), this)
    }

    override fun bindContent(content: CommonVideoInfo.Content) {
        binding.infoTitle.text = content.title.orEmpty()
        binding.infoDescription.text = content.description.orEmpty()
        // A null or blank description removes its line instead of leaving an empty gap.
        binding.infoDescription.visibility = if (content.description.isNullOrBlank()) View.GONE else View.VISIBLE
    }
}
