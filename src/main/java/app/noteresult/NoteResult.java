package app.noteresult;

import com.solvilix.bay.biz.words.v2.base.speed.note.api.NoteApi;

/**
 * A user's word notes as the note list shows them.
 */
public class NoteResult {

    /** One note: its id, the word it belongs to and the note's own text, remark and tag. */
    public static class Note {
        public String id;
        public String word;
        public String content;
        public String remark;
        public NoteApi.Tag tag;
    }
}
