/*
 * Tests ProfileSelectionActions, ProfileDraftHelper and ProfileSubmitMapper on the JVM. The
 * actions return new ProfileDraft values, the helper compares two drafts, and the mapper builds
 * the submit body from a draft plus the saved profile. The fixtures describe an exam-level draft
 * (goal type 1) whose deadline is derived from its year choice, plus a manual deadline to compare
 * against. The tests chain the returned drafts, so a later step sees what an earlier selection
 * left inside the draft.
 */
package com.solvilix.bay.biz.words.speed.lorvalia.edit

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test

/** The profile edit screen's draft rules: level memory, sub-goal and year changes, and the submit body. */
class ProfileDraftRulesTest {

    /**
     * The third argument is the deadline this year implies; it equals the date of derived below,
     * so selecting this year yields the same YEAR_DERIVED deadline.
     */
    private val year2027 = TargetYearChoice("2027年", "2027", "2026-12-20T00:00:00+08:00")
    private val derived = DeadlineInfo("2026-12-20T00:00:00+08:00", DeadlineSource.YEAR_DERIVED)
    private val manual = DeadlineInfo("2026-09-01T00:00:00+08:00", DeadlineSource.MANUAL)
    private val examDraft = ProfileDraft(identityKey = 3, goalType = 1, subGoalKey = 102, yearChoice = year2027, deadline = derived)

    @Test
    fun switchingLevelsRemembersEachLevelsChoiceAndKeepsAManualDeadline() {
        // Moving to level 2 empties the sub-goal, year and deadline, yet the next step shows that
        // level 1's values are still held in the draft.
        val improve = ProfileSelectionActions.selectGoalType(examDraft, 2)
        assertEquals(2, improve.goalType)
        assertNull(improve.subGoalKey)
        assertNull(improve.yearChoice)
        assertNull(improve.deadline)

        val back = ProfileSelectionActions.selectGoalType(improve, 1)
        assertEquals(102, back.subGoalKey)
        assertEquals(year2027, back.yearChoice)
        assertEquals(derived, back.deadline)
        // tapping the selected level again changes nothing
        assertSame(back, ProfileSelectionActions.selectGoalType(back, 1))

        // pickDeadline marks the date as MANUAL, and unlike a year-derived deadline it survives
        // the change of level.
        val picked = ProfileSelectionActions.pickDeadline(examDraft, manual.date)
        assertEquals(manual, ProfileSelectionActions.selectGoalType(picked, 2).deadline)
    }

    @Test
    fun anotherSubGoalClearsTheYearAndReplacesOnlyAYearDerivedDeadline() {
        val saved = DeadlineInfo("2026-06-01T00:00:00+08:00", DeadlineSource.SAVED)
        // The fourth argument is the saved deadline, which takes the place of a year-derived
        // deadline dropped along with the year.
        val changed = ProfileSelectionActions.selectSubGoal(examDraft, 105, 1, saved)
        assertEquals(105, changed.subGoalKey)
        assertNull(changed.yearChoice)
        assertEquals(saved, changed.deadline)

        val withManual = examDraft.copy(deadline = manual)
        // A MANUAL deadline is not replaced by the saved one when the sub-goal changes.
        assertEquals(manual, ProfileSelectionActions.selectSubGoal(withManual, 105, 1, saved).deadline)

        val year2028 = TargetYearChoice("2028年", "2028", "2027-12-20T00:00:00+08:00")
        val yearPicked = ProfileSelectionActions.selectYear(changed, year2028, saved)
        assertEquals(DeadlineInfo("2027-12-20T00:00:00+08:00", DeadlineSource.YEAR_DERIVED), yearPicked.deadline)
        // hasChanges reports the new sub-goal, year and deadline, while expandMore alone counts as
        // no change.
        assertTrue(ProfileDraftHelper.hasChanges(yearPicked, examDraft))
        assertFalse(ProfileDraftHelper.hasChanges(ProfileSelectionActions.expandMore(examDraft), examDraft))
    }

    @Test
    fun submitBodyPrefersTheDraftsDeadlineAndNeedsIdentityAndGoal() {
        val profile = SavedProfile(null, null, "2026-01-01T00:00:00+08:00", "2026")
        // The draft's year value and deadline are used instead of the profile's saved target year
        // and goalDeadline.
        assertEquals(ProfileSubmitBody(3, 102, "2027", derived.date), ProfileSubmitMapper.toBody(examDraft, profile))
        // With no year choice the target year is null rather than the saved one, while the
        // deadline falls back to the profile's goalDeadline.
        assertEquals(ProfileSubmitBody(3, 102, null, profile.goalDeadline),
            ProfileSubmitMapper.toBody(examDraft.copy(yearChoice = null, deadline = null), profile))
        // toBody must throw IllegalArgumentException for a draft without identity; reaching the
        // next line means nothing was thrown and fails the test.
        try {
            ProfileSubmitMapper.toBody(examDraft.copy(identityKey = null), profile)
            throw AssertionError("a draft without identity was submitted")
        } catch (expected: IllegalArgumentException) {
        }
    }
}
