/*
 * Callback contract for study data: whole batches, single items, item changes, errors and
 * completion.
 */
package app.study.fetch;

import com.solvilix.bay.biz.words.v2.study.data.dao.StudyData;

import java.util.List;

public interface StudyDataCallback {
    void onDataLoaded(List<StudyData> studyData);
    void onItemLoaded(StudyData item);
    void onItemChanged(StudyData item);
    void onError(Throwable e);
    void onComplete();
}
