/*
 * Declares the Retrofit contract for vocabulary notes and shared note books, together with the
 * JSON models its calls send and receive. Each method maps to one HTTP request whose query, path
 * and body values come straight from its parameters, and it returns an Observable of the converted
 * reply. Several paths are reused with different query sets, for example three methods on the v2
 * aggregate list and two on the note-book collection, so the query names present decide what the
 * server is asked for. Models are public-field classes extending ApiModel. NoteRepository builds
 * the proxy and supplies the fixed argument values.
 */
package com.solvilix.bay.biz.words.v2.base.speed.note.api;

import com.google.gson.JsonElement;
import com.solvilix.bay.biz.words.v2.base.api.ApiModel;

import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

public interface NoteApi {

    /**
     * ipp and page drive paging; the UserNotesListResp model carries ipp, page and total next to
     * its objects list.
     */
    @GET("wordsapp/user_vocab_notes")
    Observable<UserNotesListResp> fetchUserNotes(@Query("note_type") int type, @Query("ipp") int ipp, @Query("page") int page);

    @GET("wordsapp/user_vocab_notes/v2/agg")
    Observable<UserNotesListRespV2> fetchUserNotesV2(@Query("book_id") String bookId, @Query("note_type") int type, @Query("ipp") int ipp, @Query("page") int page);

    /**
     * Same path as fetchUserNotesV2 but without note_type, so no type filter is sent;
     * NoteRepository picks this method when the type is null.
     */
    @GET("wordsapp/user_vocab_notes/v2/agg")
    Observable<UserNotesListRespV2> fetchUserAllNotesV2(@Query("book_id") String bookId, @Query("ipp") int ipp, @Query("page") int page);

    /**
     * vocab_id narrows the v1 list to notes on one word; NoteRepository calls it with ipp and page
     * both set to 1.
     */
    @GET("wordsapp/user_vocab_notes")
    Observable<UserNotesListResp> fetchSingleUserNote(@Query("vocab_id") String vocabId, @Query("note_type") int type, @Query("ipp") int ipp, @Query("page") int page);

    @GET("wordsapp/user_vocab_notes/agg")
    Observable<AggNoteResp> fetchAggNotes(@Query("vocab_id") String vocabId, @Query("limit") int limit);

    /**
     * vocab_ids is a single string, so the caller must join several ids itself. The reply is a
     * JSON object whose keys become the map's keys, each paired with an AggNoteResp.
     */
    @GET("wordsapp/user_vocab_notes/aggs")
    Observable<Map<String, AggNoteResp>> fetchBatchAggNotes(@Query("vocab_ids") String vocabIds, @Query("limit") int limit);

    /**
     * Third use of the v2 aggregate path, this time filtered by vocab_note_book_id instead of
     * book_id.
     */
    @GET("wordsapp/user_vocab_notes/v2/agg")
    Observable<UserNotesListRespV2> fetchOtherBookNotesV2(@Query("vocab_note_book_id") String id, @Query("ipp") int ipp, @Query("page") int page);

    /**
     * A leading slash makes Retrofit resolve the path from the host root and drop any path segment
     * of the base URL, while the relative paths elsewhere are appended to the base URL. The two
     * styles reach the same place only when the base URL has no path.
     */
    @POST("/wordsapp/user_vocab_notes")
    Observable<JsonElement> createUserVocabNoteV2(@Body NoteBody body);

    @PUT("/wordsapp/user_vocab_notes/{user_vocab_note_id}")
    Observable<JsonElement> updateUserVocabNoteV2(@Path("user_vocab_note_id") String id, @Body UpdateNoteBody body);

    /**
     * Same DELETE path as unStarVocabNoteV2, but this form sends no is_official query.
     */
    @DELETE("wordsapp/user_vocab_notes/{user_vocab_note_id}")
    Observable<JsonElement> unStarVocabNote(@Path("user_vocab_note_id") String noteId);

    /**
     * is_official is a required query value; NoteRepository always sends false.
     */
    @GET("wordsapp/user_vocab_notes/v2/{user_vocab_note_id}")
    Observable<Note> fetchSingleUserNoteV2(@Path("user_vocab_note_id") String id, @Query("is_official") boolean isOfficial);

    @DELETE("wordsapp/user_vocab_notes/{user_vocab_note_id}")
    Observable<JsonElement> unStarVocabNoteV2(@Path("user_vocab_note_id") String vocabNoteId, @Query("is_official") boolean isOfficial);

    /**
     * Overloaded on one path: this form adds an id query, while the no-argument form below
     * requests the collection without it.
     */
    @GET("wordsappgo/vocab_note_books")
    Observable<VocabNoteBooks> fetchVocabNoteBooks(@Query("id") String id);

    @GET("wordsappgo/vocab_note_books")
    Observable<VocabNoteBooks> fetchVocabNoteBooks();

    @DELETE("wordsappgo/vocab_note_books/{user_vocab_note_book_id}")
    Observable<JsonElement> deleteVocabNoteBook(@Path("user_vocab_note_book_id") String noteId);

    @POST("wordsappgo/vocab_note_books")
    Observable<JsonElement> postVocabNoteBooks(@Body CreateBookBody body);

    @GET("/wordsutils/invitation_codes/{code}")
    Observable<NoteBookInvite> getNoteBookInvitation(@Path("code") String inviteCode);

    /**
     * One endpoint handles both joining and leaving a note book; the choice travels in
     * ActionBody.action.
     */
    @POST("/wordsappgo/vocab_note_books/{vocab_note_book_id}/shares")
    Observable<JsonElement> joinOrExitNoteBook(@Path("vocab_note_book_id") String noteId, @Body ActionBody actionBody);

    @POST("/wordsutils/general_invitation_codes")
    Observable<CreateNoteBookInvitationResult> createNoteBookInvitation(@Body CreateNoteBookInvitationBody body);

    @GET("wordsapp/user_vocab_notes/vocab_detail/agg")
    Observable<AggNoteRespV2> fetchAggNotesV2(@Query("vocab_id") String vocabId);

    /**
     * Unlike fetchBatchAggNotes, this reply is a wrapper whose objects list holds AggNoteRespV2
     * entries, each carrying its own vocabId.
     */
    @GET("wordsapp/user_vocab_notes/vocab_detail/aggs")
    Observable<AggNoteRespV2Wrapper> fetchBatchAggNotesV2(@Query("vocab_ids") String vocabIds);

    @POST("wordsapp/vocab_notes/{vocab_note_id}/report")
    Observable<JsonElement> reportVocabNote(@Path("vocab_note_id") String vocabNoteId, @Body VocabNoteReport body);

    /**
     * Returns the starred note as a VocabNoteV2, while the older starVocabNote below returns a
     * UserNote.
     */
    @POST("wordsapp/vocab_notes/collect/v2")
    Observable<NoteApi.VocabNoteV2> starVocabNoteV2(@Body StarNoteUploadBody body);

    @POST("wordsapp/vocab_notes/{vocab_note_id}/collect")
    Observable<NoteApi.UserNote> starVocabNote(@Path("vocab_note_id") String vocabNoteId);

    /**
     * NoteRepository fills target with a note-book id and sets type to 1.
     */
    class CreateNoteBookInvitationBody extends ApiModel {
        public String target;
        public int type;
    }

    class CreateNoteBookInvitationResult extends ApiModel {
        public String code;
    }

    class ActionBody extends ApiModel {
        /**
         * NoteRepository sends 1 to join and 0 to exit.
         */
        public int action;
    }

    class NoteBookInvite extends ApiModel {
        public String bookId;
        public String nextUrl;
    }

    class CreateBookBody extends ApiModel {
        public String bookId;
    }

    class VocabNoteBooks extends ApiModel {
        public List<VocabNoteBook> objects;
    }

    class VocabNoteBook extends ApiModel {
        public Book book;
        public String id;
        public String title;
        public int type;
        public UserInfo userInfo;
        public int vocabNoteCount;
    }

    class Book extends ApiModel {
        public String id;
        public String name;
    }

    class AggNoteResp extends ApiModel {
        public UserVocabNotes userVocabNotes;
        public List<VocabNote> vocabNotes;
        public int vocabRiskLevel;
    }

    class AggNoteRespV2Wrapper extends ApiModel {
        public List<AggNoteRespV2> objects;
    }

    /**
     * Carries its own vocabId and errorMsg, so each entry in a batch wrapper can be matched to its
     * word.
     */
    class AggNoteRespV2 extends ApiModel {
        public String errorMsg;
        public List<VocabNoteV2> notes;
        public String vocabId;
        public int vocabRiskLevel;
    }

    class VocabNote extends ApiModel {
        public String content;
        public int contentType;
        public String id;
        public String remark;
        public Tag tag;
        public String userId;
        public UserInfo userInfo;
        public String vocabId;
    }

    /**
     * Same fields as Note, except that Note also carries word.
     */
    class VocabNoteV2 extends ApiModel {
        public int collectCount;
        public String content;
        public int contentType;
        public String id;
        public Media media;
        public OfficialExt officialExt;
        public String originalId;
        public int type;
        public UserExt userExt;
        public String vocabId;
    }

    class VocabNoteReport extends ApiModel {
        public int reasonId;
    }

    class StarNoteUploadBody extends ApiModel {
        public boolean isOfficial;
        public String vocabNoteId;
    }

    class UserNote extends ApiModel {
        public String id;
        public UserInfo userInfo;
        public VocabNote vocabNote;
    }

    class UserNoteV2 extends ApiModel {
        public String id;
        public UserInfo userInfo;
        public VocabNoteV2 vocabNote;
    }

    /**
     * Groups a word's notes into two lists, original and reference, both of UserNote.
     */
    class UserVocabNotes extends ApiModel {
        public List<UserNote> original;
        public List<UserNote> reference;
    }

    class UserNotesListResp extends ApiModel {
        public int ipp;
        public List<UserNote> objects;
        public int page;
        public int total;
    }


    /**
     * Unlike UserNotesListResp, objects here are grouped per word: each Notes entry holds one
     * vocabId, its word and that word's notes.
     */
    class UserNotesListRespV2 extends ApiModel {
        public int ipp;
        public List<Notes> objects;
        public int page;
        public int total;
    }

    class Notes extends ApiModel {
        public List<Note> notes;
        public String vocabId;
        public String word;
    }

    class Note extends ApiModel {
        public String content;
        public int contentType;
        public String id;
        public Media media;
        public OfficialExt officialExt;
        public String originalId;
        public int type;
        public UserExt userExt;
        public String vocabId;
        public String word;
    }

    class NoteBody extends ApiModel {
        public String content;
        public int contentType;
        public String vocabId;
    }

    class UpdateNoteBody extends ApiModel {
        public String content;
        public int contentType;
    }

    class UserInfo extends ApiModel {
        public String id;
        public String nickname;
    }

    class Tag extends ApiModel {
        public int key;
        public String value;
    }

    class Media extends ApiModel {
        public List<String> images;
    }

    class OfficialExt extends ApiModel {
        public String label;
        public int tag;
    }

    class UserExt extends ApiModel {
        public String remark;
        public Tag tag;
        public String userId;
        public UserInfo userInfo;
    }
}
