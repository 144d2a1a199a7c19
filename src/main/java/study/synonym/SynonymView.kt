/*
 * Declares the operations a synonym panel exposes: attaching to a SynonymWidget, filling or
 * updating it from SynonymApi.SynonymsData and a status string, hiding it, and releasing resources
 * on clear or detach.
 */
package study.synonym

import com.solvilix.bay.biz.words.v2.base.speed.applet.api.SynonymApi
import com.solvilix.bay.biz.words.v2.study.widget.synonym.SynonymWidget

/**
 * <pre>
 *     desc   : 单词近义词组件
 * </pre>
 */
interface SynonymView {

    fun clear()

    fun showSynonyms(synonymsData: SynonymApi.SynonymsData)

    fun isStatusVisible(synonymStatus: String): Boolean

    fun updateSynonyms(synonymStatus: String, data: SynonymApi.SynonymsData?)

    fun hasItems(): Boolean

    fun attachWidget(widget: SynonymWidget)

    fun hideWidget()

    fun onDetachedFromWindow()

}
