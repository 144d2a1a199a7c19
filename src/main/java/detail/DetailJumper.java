package detail;

import com.solvilix.bay.biz.words.v2.base.speed.learn.dao.StudyData;

/**
 * Opens the detail page of a word that a summary list shows.
 */
public interface DetailJumper {

    void jumpToDetail(StudyData data);
}
