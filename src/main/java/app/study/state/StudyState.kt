/*
 * States of the study screen: loading, one test question, a group summary with a finished flag, or
 * finished.
 */
package app.study.state

import app.words.test.TestSession
import com.solvilix.bay.biz.words.v2.base.speed.learn.dao.StudyData

sealed class StudyState{
    data object Loading:StudyState()
    data class  Question(val answers:TestSession.TestQuestion):StudyState()
    data class GroupSummary(val group: List<StudyData>,val isFinish:Boolean):StudyState()

    data object Finished:StudyState()
}
