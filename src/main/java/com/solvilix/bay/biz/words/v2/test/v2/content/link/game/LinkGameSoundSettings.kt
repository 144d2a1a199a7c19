/*
 * Stores the link game's sound-effect and voice switches in preferences, and both are on by
 * default. All four public methods call ensureDefaults first, which writes both switches as true
 * once and then sets an initialized flag.
 */
package com.solvilix.bay.biz.words.v2.test.v2.content.link.game

import android.content.Context
import prefs.PrefsHelper

internal object LinkGameSoundSettings {

    private const val PREF_SFX_ON = "lianliankan_game_sfx_on"
    private const val PREF_VOICE_ON = "lianliankan_game_voice_on"
    private const val PREF_INITIALIZED = "lianliankan_game_split_audio_initialized"

    fun isSfxOn(context: Context): Boolean {
        ensureDefaults(context)
        return PrefsHelper.getBoolean(context, PREF_SFX_ON, true)
    }

    fun isVoiceOn(context: Context): Boolean {
        ensureDefaults(context)
        return PrefsHelper.getBoolean(context, PREF_VOICE_ON, true)
    }

    fun setSfxOn(context: Context, on: Boolean) {
        ensureDefaults(context)
        PrefsHelper.putBoolean(context, PREF_SFX_ON, on)
    }

    fun setVoiceOn(context: Context, on: Boolean) {
        ensureDefaults(context)
        PrefsHelper.putBoolean(context, PREF_VOICE_ON, on)
    }

    private fun ensureDefaults(context: Context) {
        // Once the flag is set, this returns at once, so values saved through setSfxOn or
        // setVoiceOn are never reset to true.
        if (PrefsHelper.getBoolean(context, PREF_INITIALIZED, false)) return
        PrefsHelper.putBoolean(context, PREF_VOICE_ON, true)
        PrefsHelper.putBoolean(context, PREF_SFX_ON, true)
        PrefsHelper.putBoolean(context, PREF_INITIALIZED, true)
    }
}
