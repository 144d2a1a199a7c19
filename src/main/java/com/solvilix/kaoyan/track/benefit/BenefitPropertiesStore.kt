package com.solvilix.kaoyan.track.benefit

import android.content.Context
import prefs.PrefsHelper
import org.json.JSONObject

class BenefitPropertiesStore(
    loadFromDisk: () -> Map<String, String>?,
    private val saveToDisk: (Map<String, String>?) -> Unit
) {
    /**
     * Volatile, so getProperties returns the newest map without a lock; the map is swapped whole
     * and never changed in place.
     */
    @Volatile
    private var properties: Map<String, String> = loadFromDisk().orEmpty()

    fun getProperties(): Map<String, String> = properties

    @Synchronized
    fun replaceProperties(newProperties: Map<String, String?>) {
        // Null values become empty strings, so {"a" to null} is held and saved as {"a" to ""}.
        val sanitized = newProperties.mapValues { (_, value) -> value ?: "" }
        properties = sanitized
        saveToDisk(properties)
    }

    @Synchronized
    fun clear() {
        properties = emptyMap()
        // Passing null makes the saver remove the prefs key instead of writing an empty object.
        saveToDisk(null)
    }

    /**
     * Holds the one shared store, loaded once from prefs key track_benefit_properties as a JSON
     * object string. Reads skip locking. Replace and clear hold the lock while they update both
     * memory and disk, so a second writer cannot slip between the two steps.
     */
    companion object {
        @Volatile
        private var instance: BenefitPropertiesStore? = null

        @JvmStatic
        fun getOrCreate(context: Context): BenefitPropertiesStore {
            // Double-checked locking: the outer check skips the lock once the store is built, and
            // the inner check stops two threads from creating it twice.
            return instance ?: synchronized(this) {
                instance ?: create(context.applicationContext).also { instance = it }
            }
        }

        private fun create(context: Context): BenefitPropertiesStore {
            return BenefitPropertiesStore(
                loadFromDisk = {
                    val raw = PrefsHelper.getString(context, "track_benefit_properties", null)
                    if (raw == null) {
                        null
                    } else {
                        // Malformed JSON gives null here, which the constructor turns into an
                        // empty map.
                        runCatching {
                            val json = JSONObject(raw)
                            buildMap<String, String> {
                                val keys = json.keys()
                                while (keys.hasNext()) {
                                    val key = keys.next()
                                    // optString turns non-string values such as numbers into their
                                    // text.
                                    put(key, json.optString(key, ""))
                                }
                            }
                        }.getOrNull()
                    }
                },
                saveToDisk = { properties ->
                    if (properties == null) {
                        PrefsHelper.remove(context, "track_benefit_properties")
                    } else {
                        PrefsHelper.putString(context, "track_benefit_properties", JSONObject(properties).toString())
                    }
                }
            )
        }

    }
}
