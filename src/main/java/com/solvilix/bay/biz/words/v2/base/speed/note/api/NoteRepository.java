/*
 * Exposes NoteApi through one lazily built repository shared across the app. Most methods forward
 * their arguments unchanged and return the service's Observable. A few supply fixed values: the
 * paging of getSingleUserNote, the is_official flag of fetchSingleUserNoteV2, the action code for
 * joining or leaving a note book and the invitation type. fetchUserNotesV2 also chooses between
 * two endpoints, depending on whether a note type is given.
 */
package com.solvilix.bay.biz.words.v2.base.speed.note.api;

import android.content.Context;

import com.google.gson.JsonElement;
import com.solvilix.base.http.SBClient;

import java.util.Map;

import javax.annotation.Nullable;

import rx.Observable;

import repository.BaseRepository;

public class NoteRepository extends BaseRepository {

    /**
     * volatile ensures that threads reading this field outside the lock see a fully constructed
     * repository.
     */
    private static volatile NoteRepository instance;
    private final NoteApi api;

    private NoteRepository(NoteApi api) {
        this.api = api;
    }

    /**
     * The lock is taken only while instance is still null, and the second check stops a racing
     * thread from creating a second repository. Once the instance exists, the context passed in is
     * ignored.
     */
    public static NoteRepository getInstance(Context context) {
        if (instance == null) {
            synchronized (NoteRepository.class) {
                if (instance == null) {
                    instance = new NoteRepository(SBClient.getInstanceV3(context).getClient().create(NoteApi.class));
                }
            }
        }
        return instance;
    }

    public Observable<NoteApi.UserNotesListResp> getUserNotes(int type, int ipp, int pageNo) {
        return api.fetchUserNotes(type, ipp, pageNo);
    }

    /**
     * A null type selects the endpoint without note_type, so no type filter is sent. For example,
     * type null calls fetchUserAllNotesV2, while type 2 calls fetchUserNotesV2 with note_type=2.
     */
    public Observable<NoteApi.UserNotesListRespV2> fetchUserNotesV2(String bookId, @Nullable Integer type, int ipp, int pageNo) {
        if (type == null) {
            return api.fetchUserAllNotesV2(bookId, ipp, pageNo);
        }
        return api.fetchUserNotesV2(bookId, type, ipp, pageNo);
    }

    public Observable<NoteApi.Note> fetchSingleUserNoteV2(String id) {
        // is_official is always false from this method.
        return api.fetchSingleUserNoteV2(id, false);
    }

    public Observable<NoteApi.UserNotesListResp> getSingleUserNote(String vocabId, int type) {
        // Sends ipp=1 and page=1, asking for the first page with one item per page.
        return api.fetchSingleUserNote(vocabId, type, 1, 1);
    }

    public Observable<NoteApi.AggNoteRespV2> getAggNotesV2(String vocabId) {
        return api.fetchAggNotesV2(vocabId);
    }

    public Observable<Map<String, NoteApi.AggNoteResp>> getBatchAggNotes(String vocabIds, int limit) {
        return api.fetchBatchAggNotes(vocabIds, limit);
    }

    public Observable<NoteApi.AggNoteRespV2Wrapper> getBatchAggNotesV2(String vocabIds) {
        return api.fetchBatchAggNotesV2(vocabIds);
    }

    public Observable<NoteApi.UserNotesListRespV2> getOtherBookNotesV2(String id, int ipp, int pageNo) {
        return api.fetchOtherBookNotesV2(id, ipp, pageNo);
    }

    public Observable<JsonElement> createUserVocabNote(NoteApi.NoteBody body) {
        return api.createUserVocabNoteV2(body);
    }

    public Observable<JsonElement> updateUserVocabNote(String id, NoteApi.UpdateNoteBody updateNoteBody) {
        return api.updateUserVocabNoteV2(id, updateNoteBody);
    }

    public Observable<JsonElement> unStarVocabNote(String noteId) {
        return api.unStarVocabNote(noteId);
    }

    public Observable<JsonElement> unStarVocabNoteV2(String vocabNoteId, boolean isOfficial) {
        return api.unStarVocabNoteV2(vocabNoteId, isOfficial);
    }

    public Observable<NoteApi.VocabNoteBooks> getVocabNoteBooks() {
        return api.fetchVocabNoteBooks();
    }

    public Observable<NoteApi.VocabNoteBooks> getVocabNoteBooksById(String id) {
        return api.fetchVocabNoteBooks(id);
    }

    public Observable<JsonElement> deleteVocabNoteBook(String id) {
        return api.deleteVocabNoteBook(id);
    }

    public Observable<NoteApi.NoteBookInvite> getNoteBookInvitation(String inviteCode) {
        return api.getNoteBookInvitation(inviteCode);
    }

    /**
     * Join and exit share one endpoint and differ only in action: 1 here, 0 in exitNoteBook.
     */
    public Observable<JsonElement> joinNoteBook(String vocabNoteBookId) {
        NoteApi.ActionBody actionBody = new NoteApi.ActionBody();
        actionBody.action = 1;
        return api.joinOrExitNoteBook(vocabNoteBookId, actionBody);
    }

    public Observable<JsonElement> exitNoteBook(String vocabNoteBookId) {
        NoteApi.ActionBody actionBody = new NoteApi.ActionBody();
        actionBody.action = 0;
        return api.joinOrExitNoteBook(vocabNoteBookId, actionBody);
    }

    public Observable<NoteApi.CreateNoteBookInvitationResult> createNoteBookInvitation(String vocabNoteBookId) {
        // type is fixed to 1, and target carries the note-book id.
        NoteApi.CreateNoteBookInvitationBody invitationBody = new NoteApi.CreateNoteBookInvitationBody();
        invitationBody.target = vocabNoteBookId;
        invitationBody.type = 1;
        return api.createNoteBookInvitation(invitationBody);
    }

    public Observable<JsonElement> createNoteBook(NoteApi.CreateBookBody body) {
        return api.postVocabNoteBooks(body);
    }

    /**
     * The report body, with its reasonId, is forwarded as built by the caller.
     */
    public Observable<JsonElement> reportVocabNote(String vocabNoteId, NoteApi.VocabNoteReport report) {
        return api.reportVocabNote(vocabNoteId, report);
    }

    public Observable<NoteApi.VocabNoteV2> starVocabNoteV2(NoteApi.StarNoteUploadBody body) {
        return api.starVocabNoteV2(body);
    }

}
