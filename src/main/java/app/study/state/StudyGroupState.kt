/*
 * Result of loading a study group: a list of study records, a single test question that may be
 * null, or no data.
 */
package app.study.state

import app.words.test.TestSession
import com.solvilix.bay.biz.words.v2.base.speed.learn.dao.StudyData

sealed class StudyGroupState{
    data class GroupItem(val groupData:List<StudyData>): StudyGroupState()
    data class SingleItem(val singleData: TestSession.TestQuestion?):StudyGroupState()

    data object NoDataItem:StudyGroupState()
}
