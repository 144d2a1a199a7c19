/*
 * Declares one callback that receives a StudyData instance.
 */
package study.expire;

import com.solvilix.bay.biz.words.v2.study.data.dao.StudyData;

public interface StudyDataListener {

    void onStudyData(StudyData studyData);
}
