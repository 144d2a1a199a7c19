package app.audio8

import android.content.Context
import com.solvilix.bay.biz.words.v2.base.speed.applet.model.CommonModel
import com.solvilix.biz.common.constant.AudioType
import com.solvilix.biz.common.utils.BdcSettingUtils

object AudioIpaFormatter {
    /**
     * Formats the first wrapper's IPA for the configured audio type, wrapped in slashes.
     * Returns null if the list is null or empty, or the audio type is neither UK nor US.
     */
    @JvmStatic
    fun formatIpa(
        context: Context,
        wrapperList: List<CommonModel.AppletAudioWrapper>?
    ): String? {
        // This check also lets the compiler treat the list as non-null below.
        if (wrapperList.isNullOrEmpty()) return null

        // The setting is read on every call, so a change applies to the next format.
        val audioType = BdcSettingUtils.getAudioType(context)
        return when {
            // Only the first wrapper is used; an ipa of "həˈləʊ" becomes "/həˈləʊ/".
            audioType == AudioType.UK -> {
                "/${wrapperList[0].uk.ipa}/"
            }
            audioType == AudioType.US -> {
                "/${wrapperList[0].us.ipa}/"
            }
            else -> null
        }
    }
}
