/*
 * Loads the profile edit page by requesting the choice lists and any saved profile in parallel. It
 * also sends a finished profile through the same API.
 */
package com.solvilix.bay.biz.words.speed.lorvalia.edit

import android.content.Context
import com.solvilix.base.http.SBClient
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import retrofit2.HttpException

class ProfileEditRepository(
    private val api: ProfileEditApi,
) {
    companion object {
        fun create(context: Context): ProfileEditRepository {
            // Builds the API interface from the shared client that SBClient returns for this
            // context.
            val api = SBClient.getInstanceV3(context).client.create(ProfileEditApi::class.java)
            return ProfileEditRepository(api)
        }
    }

    /** A 404 means no profile has been saved yet; other HTTP errors are rethrown. */
    private suspend fun fetchSavedOrNull(): SavedProfile? {
        return try {
            api.fetchProfile()
        } catch (e: HttpException) {
            if (e.code() != 404) {
                throw e
            }
            null
        }
    }

    /**
     * coroutineScope returns only after both requests finish. If either request throws, including
     * a non-404 profile error, the other is cancelled and the whole load fails.
     */
    suspend fun loadPage(): PageData = coroutineScope {
        val choices = async { api.fetchChoices() }
        val saved = async { fetchSavedOrNull() }
        PageData(choices.await(), saved.await())
    }

    suspend fun submitProfile(body: ProfileSubmitBody): SavedProfile? = api.submitProfile(body)

    data class PageData(val choices: ProfileChoices?, val saved: SavedProfile?)
}
