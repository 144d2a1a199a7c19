/*
 * Bundles credentials, engine, scoring and text settings in an immutable data class; only appId,
 * token, both keys, scoreCoefficient and evalMode must be passed.
 */
package com.solvilix.biz.qcould.soe

import androidx.annotation.Keep

@Keep
data class Config(
    val appId: Int,
    val token: String,
    val secretKey: String,
    val secretId: String,
    val serverEngineType: String = "16k_en",
    val scoreCoefficient: Double,
    val evalMode: Int,
    val isPhone: Boolean = false,
    val text: String = "",
    /**
     * 录音使用音频类型，默认wav文件
     */
    val audioType: AudioType = AudioType.WAV,
    val cachePath: String = "",
    val sentenceInfoEnabled: Int = 0,
    val textMode: Int = 0
)
