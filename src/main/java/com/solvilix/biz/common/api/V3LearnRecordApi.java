/*
 * Deprecated interface that only nests data models for a learning record and declares no request
 * methods. LearnRecordData is the root and holds example, note and vocabulary sections. The
 * vocabulary carries a list of AudioData, each with us and uk AudioItemData made of URLs and a
 * name. Every class extends Model and has only public fields plus a traced empty constructor.
 */
package com.solvilix.biz.common.api;

import com.solvilix.base.http.Model;
import com.solvilix.lib.anr.mt.MethodTrace;

import java.util.List;

@Deprecated
public interface V3LearnRecordApi {

    /**
     * Classes nested in an interface are implicitly public and static, so they can be created
     * without any V3LearnRecordApi instance.
     */
    class AudioData extends Model {
        public AudioItemData us;

        public AudioItemData uk;

        public AudioData() {
            MethodTrace.enter(23072);
            MethodTrace.exit(23072);
        }
    }

    class AudioItemData extends Model {
        public List<String> urls;
        public String name;

        public AudioItemData() {
            MethodTrace.enter(23073);
            MethodTrace.exit(23073);
        }
    }

    class ExamData extends Model {
        public List<String> exampleIds;
        public List<String> learningExampleIds;
        public List<String> exampleIdsInt;
        public List<String> learningExampleIdsInt;

        public ExamData() {
            MethodTrace.enter(23074);
            MethodTrace.exit(23074);
        }
    }

    class NoteData extends Model {
        /**
         * Unlike ExamData, which keeps its ids as strings, note ids are held as Long lists.
         */
        public List<Long> sharedNoteIdsInt;
        public List<Long> learningNoteIdsInt;

        public NoteData() {
            MethodTrace.enter(23076);
            MethodTrace.exit(23076);
        }
    }

    class VocData extends Model {
        public String id;
        /**
         * id and idInt hold a string and a long side by side, and nothing in this class keeps them
         * in step; LearnRecordData does the same.
         */
        public long idInt;
        public List<V3LearnRecordApi.AudioData> audios;

        public VocData() {
            MethodTrace.enter(23077);
            MethodTrace.exit(23077);
        }
    }

    class LearnRecordData extends Model {
        public String id;
        public long idInt;
        public ExamData examples;
        public NoteData notes;
        public VocData vocabulary;
        public boolean isNew;
        /**
         * reviewStatus and retention are plain ints whose ranges this class does not check.
         */
        public int reviewStatus;
        public int retention;

        public LearnRecordData() {
            MethodTrace.enter(23075);
            MethodTrace.exit(23075);
        }
    }

}
