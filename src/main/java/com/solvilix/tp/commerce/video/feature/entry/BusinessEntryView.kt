/*
 * Maps one ad banner config to a tappable entry. bind runs the config through
 * AdBannerMapper.toDisplay, then sets the visibility, the texts, the icon and the stored redirect
 * URL. A tap hands that URL to the callback from setOnClick. The root stays hidden until a bind
 * reports the display as visible.
 */
package com.solvilix.tp.commerce.video.feature.entry

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import com.bumptech.glide.Glide
import com.solvilix.tp.commerce.video.data.AdBannerConfig
import com.solvilix.tp.databinding.ViewBusinessEntryBinding
import commerce.video.banner.AdBannerListener
import commerce.video.banner.AdBannerMapper

/** 业务入口片：广告栏配置的标题、描述与图标；点击时把跳转地址交给 [setOnClick] 的回调。 */
class BusinessEntryView(context: Context) : AdBannerListener {

    private val binding = ViewBusinessEntryBinding.inflate(LayoutInflater.from(context))
    val view: View get() = binding.root
    private var onClick: ((String) -> Unit)? = null
    private var redirectUrl: String? = null

    init {
        view.visibility = View.GONE
        // The tap reads both fields when it happens, so the URL and the callback may be set in any
        // order. If either is still null, the tap does nothing.
        view.setOnClickListener { redirectUrl?.let { url -> onClick?.invoke(url) } }
    }

    override fun bind(config: AdBannerConfig) {
        val display = AdBannerMapper.toDisplay(config)
        view.visibility = if (display.visible) View.VISIBLE else View.GONE
        binding.entryTitle.text = display.title.orEmpty()
        binding.entryDescription.text = display.description.orEmpty()
        redirectUrl = display.clickRedirectUrl
        // A null or blank icon clears the image, so a rebind does not keep the previous config's
        // icon.
        if (display.iconUrl.isNullOrBlank()) binding.entryIcon.setImageDrawable(null)
        else Glide.with(binding.entryIcon).load(display.iconUrl).into(binding.entryIcon)
    }

    override fun setOnClick(onClick: ((String) -> Unit)?) {
        this.onClick = onClick
    }
}
