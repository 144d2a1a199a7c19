/*
 * Maps report items to note results, one per item in input order. convertNote copies the note id,
 * content, remark and tag plus the word, and throws NullPointerException if userNote, its
 * vocabNote or vocabData is null.
 */
package app.notes;

import app.noteresult.NoteResult;
import study.report.ReportItem;

import java.util.ArrayList;
import java.util.List;

public class NoteConverter {

    public static List<NoteResult.Note> convertAll(List<ReportItem> items) {
        List<NoteResult.Note> notes = new ArrayList<>();
        for (ReportItem reportItem : items) {
            notes.add(convertNote(reportItem));
        }
        return notes;
    }

    public static NoteResult.Note convertNote(ReportItem reportItem) {
        NoteResult.Note note = new NoteResult.Note();
        note.id = reportItem.userNote.id;
        note.word = reportItem.vocabData.word;
        note.content = reportItem.userNote.vocabNote.content;
        note.remark = reportItem.userNote.vocabNote.remark;
        note.tag = reportItem.userNote.vocabNote.tag;
        return note;
    }


}
