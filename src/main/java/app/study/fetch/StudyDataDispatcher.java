/*
 * Front door for study-data loading that substitutes "default_dict" for a null or empty dictionary
 * id and then routes the request: whole item queues go to StudyDataLoader and single items to
 * StudyDataFetcher. One callback is shared by both workers, set through setCallback and detached
 * from them by reset. Flags reach only the fetcher, and saveNote writes a single note straight
 * into NoteLoaderV2.
 */
package app.study.fetch;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import app.flags.StudyFlags;

import com.solvilix.bay.biz.words.speed.api.LearnApi;
import com.solvilix.bay.biz.words.v2.base.speed.note.api.NoteApi;
import com.solvilix.bay.biz.words.v2.study.data.storage.load.NoteLoaderV2;
import com.solvilix.bay.biz.words.v2.study.schedule.util.ItemDataQueue;

import java.util.ArrayList;
import java.util.List;

final class StudyDataDispatcher {

    private final Context context;
    private final StudyDataFetcher envDispatcher;
    private final StudyDataLoader dataLoader;
    private StudyDataCallback callback;

    public StudyDataDispatcher(Context context) {
        this.context = context;
        this.envDispatcher = new StudyDataFetcher(context);
        this.dataLoader = new StudyDataLoader(context);
    }

    /**
     * needUpdate is forwarded as the loader's withSceneData flag, so it decides whether scene data
     * is attached to each item.
     */
    public void loadSchedule(@Nullable String dictId, ItemDataQueue itemList, boolean needUpdate) {
        if (TextUtils.isEmpty(dictId)) {
            dictId = "default_dict";
        }
        dataLoader.startLoadFull(dictId, itemList, needUpdate);
    }


    public void loadScheduleBasic(@Nullable String categoryId, ItemDataQueue itemList, boolean needUpdate) {
        if (TextUtils.isEmpty(categoryId)) {
            categoryId = "default_dict";
        }
        // Builds only vocab and favorite data, with the category id used as the dictionary id.
        dataLoader.startLoadBasic(categoryId, itemList);
    }

    public void loadItem(@Nullable String dictId, LearnApi.ItemData item, boolean needUpdate) {
        loadItemWithFlag(dictId, item, false, needUpdate);
    }

    /**
     * 自动加载某个单词的所需数据
     */
    public void loadItemWithFlag(@Nullable String dictId, LearnApi.ItemData item, boolean scene, boolean needUpdate) {
        if (TextUtils.isEmpty(dictId)) {
            dictId = "default_dict";
        }
        envDispatcher.startFetch(dictId, item,scene, needUpdate);
    }

    /**
     * The loader skips delivery while its callback is null.
     */
    public void reset() {
        envDispatcher.setCallback(null);
        dataLoader.setCallback(null);
    }

    public void setAppletConfig(StudyFlags config) {
        envDispatcher.setFlags(config);
    }

    public void setCallback(StudyDataCallback callback) {
        this.callback = callback;
        envDispatcher.setCallback(callback);
        dataLoader.setCallback(callback);
    }

    /**
     * Wraps one vocab id and one note into the one-element lists NoteLoaderV2 takes, then writes
     * memory before file; StudyDataLoader reads notes back through that loader's getCached.
     */
    public void saveNote(String dictId, String vocabId, NoteApi.AggNoteRespV2 aggNoteRespV2) {
        List<String> vocabList = new ArrayList<>();
        vocabList.add(vocabId);
        List<NoteApi.AggNoteRespV2> list = new ArrayList<>();
        list.add(aggNoteRespV2);
        NoteApi.AggNoteRespV2Wrapper wrapper = new NoteApi.AggNoteRespV2Wrapper();
        wrapper.objects = list;
        NoteLoaderV2.getInstance(context).storeToMemory(dictId, vocabList, wrapper);
        NoteLoaderV2.getInstance(context).storeToFile(dictId, vocabList, wrapper);
    }
}
