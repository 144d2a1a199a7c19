/*
 * Runs ProfileEditRepository's suspend calls inside runBlocking against the signed-in server. It
 * loads the page and takes the first identity and the first sub-goal of the first goal from the
 * offered choices. It submits those, then loads the page again to read the saved profile back. A
 * profile left over from another test would fail the first null check.
 */
package com.solvilix.bay.biz.words.speed.lorvalia.edit

import android.content.Context
import com.solvilix.kaoyan.StandInBackend
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The learning profile's edit page data: no profile until one is saved, then the saved answers by name. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [StandInBackend.ShadowApplicationWithServer::class])
class ProfileEditRepositoryTest {

    private val context: Context = RuntimeEnvironment.getApplication()

    @Test
    fun aSavedProfileComesBackWithTheChosenIdentityAndGoal() = runBlocking {
        assertEquals(200, StandInBackend.signIn(context, "tester", "pw123"))
        val repository = ProfileEditRepository.create(context)
        val first = repository.loadPage()
        assertNull(first.saved)
        val identity = first.choices!!.identity!!.choices!!.first()
        val goal = first.choices!!.goal!!.choices!!.first().sub!!.first()

        // Submits only keys but compares names after reloading, so the server must map each key
        // back to the choice it came from.
        repository.submitProfile(ProfileSubmitBody(identity.key, goal.key, "2027", "2026-12-19"))
        val saved = repository.loadPage().saved!!
        assertEquals(identity.name, saved.identity!!.name)
        assertEquals(goal.name, saved.goal!!.name)
        assertEquals("2027", saved.goalTargetYear)
    }
}
