/*
 * Fetches benefit statuses from HomeRepository and returns their properties, or an empty map when
 * absent.
 */
package com.solvilix.kaoyan.track.benefit

import android.content.Context
import app.home.repo.HomeRepository

internal class BenefitPropertiesLoader(private val context: Context) : suspend () -> Map<String, String> {
    override suspend fun invoke(): Map<String, String> {
        val repository = HomeRepository.getInstance(context)
        return repository.fetchBenefitStatuses().properties.orEmpty()
    }
}
