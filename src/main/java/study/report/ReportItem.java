/*
 * Pairs one word's vocab data with the user's note on that word, for use in a report.
 */
package study.report;

import com.solvilix.bay.biz.words.v2.base.speed.note.api.NoteApi;
import com.solvilix.bay.biz.words.v2.base.speed.vocab.api.VocabApi;

public class ReportItem {

    public VocabApi.VocabData vocabData;
    public NoteApi.UserNote userNote;
}
