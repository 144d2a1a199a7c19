/*
 * Declares the Retrofit endpoints for vocabulary data and the Gson models they decode into. Most
 * endpoints take several ids joined into one query value by VocabRepository, while the CDN-style
 * ones address one dict and one vocab through path segments. Endpoints typed as
 * BaseApi.EncryptedData return a wrapper that callers must turn into a model themselves, as
 * VocabRepository.getOriginalExamples does for GetOriginalExamplesData. Gson matches JSON keys by
 * field name, so renaming a model field changes which key it reads.
 */
package com.solvilix.bay.biz.words.v2.base.speed.vocab.api;

import com.solvilix.bay.biz.words.v2.base.api.ApiModel;
import com.solvilix.bay.biz.words.v2.base.api.BaseApi;

import java.util.ArrayList;
import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

public interface VocabApi {

    /**
     * There is no leading slash, so Retrofit resolves this path against the base URL's own path.
     * The '/'-prefixed endpoints resolve from the host root instead.
     */
    @GET("abc/words/vocabularies")
    Observable<Syllables> fetchSyllables(
            @Query("vocabulary_ids") String ids, @Query("aggs") String aggs);

    /**
     * The constant use_cdn=redirect query stays in the URL, and Retrofit appends vocabulary_ids
     * and aggs after it.
     */
    @GET("abc/words/vocabularies?use_cdn=redirect")
    Observable<Syllables> fetchSyllablesFromCdn(
            @Query("vocabulary_ids") String ids, @Query("aggs") String aggs);

    /**
     * 获取词语的考试频率
     */
    @GET("abc/words/vocabularies/batch/vocabulary_freqs")
    Observable<ExamFrequencyWrapper> getVocabularyFreqs(
            @Query("ids") String ids,
            @Query("book_id") String bookId,
            @Query("dict_id") String dict_id);

    /**
     * The query key here is vocab_ids, unlike the vocabulary_ids used by the abc/words endpoints.
     */
    @GET("/wordscollection/word_log_aggs")
    Observable<WordLogAggsWrapper> getWordLogAggs(@Query("vocab_ids") String vocabIds);

    /**
     * When dictId is null, Retrofit leaves out dict_id, which gives the same request as
     * getExamplesFromDefaultDict.
     */
    @GET("/wordsapp/vocab/vocab_examples")
    Observable<GetVocabExampleData> getExamples(@Query("dict_id") String dictId,
                                                @Query("vocab_ids") String vocabIds);

    @GET("/wordsapp/vocab/vocab_examples")
    Observable<GetVocabExampleData> getExamplesFromDefaultDict(@Query("vocab_ids") String vocabIds);

    /**
     * Returns the encrypted wrapper rather than a model. VocabRepository passes it through
     * EncryptedDataReader.decryptToReader and parses the result into GetOriginalExamplesData.
     */
    @GET("/wordslearning/original_examples")
    Observable<BaseApi.EncryptedData> getOriginalExamples(@Query("vocab_ids") String vocabIds);

    @GET("/wordsapp/user_material_books/{mbook_id}/learning/ext_example_related_vocabs")
    Observable<GetExampleRelatedVocabsData> getExampleRelatedVocabsData(@Path("mbook_id") String mbookId,
                                                                        @Query("vocab_ids") String vocabIds);

    @GET("/wordsapp/vocab/ext_examples")
    Observable<GetExtExampleData> getPastExamExamples(@Query("dict_id") String dictId,
                                                      @Query("vocab_ids") String vocabIds);

    /**
     * The overloads share one path, and Retrofit keeps a separate request setup for each method.
     * Query values follow parameter order, e.g.
     * dict_id=d&with_ext_example_count_desc=true&vocab_ids=v.
     */
    @GET("/wordsapp/vocab/ext_examples")
    Observable<GetExtExampleData> getPastExamExamplesBySort(@Query("dict_id") String dictId,
                                                            @Query("with_ext_example_count_desc") boolean withExtExampleCountDesc,
                                                            @Query("vocab_ids") String vocabIds);

    @GET("/wordsapp/vocab/ext_examples")
    Observable<GetExtExampleData> getPastExamExamplesBySort(@Query("dict_id") String dictId,
                                                            @Query("with_ext_example_count_desc") boolean withExtExampleCountDesc,
                                                            @Query("with_highlights") boolean withHighlights,
                                                            @Query("vocab_ids") String vocabIds);

    /**
     * The reply's vocabAudioPacks starts as an empty object and stays that way unless the response
     * carries that key.
     */
    @GET("/wordsapp/vocab/vocab_senses")
    Observable<GetVocabData> getVocabSenses(@Query("dict_id") String dictId,
                                            @Query("vocab_ids") String vocabIds);

    @GET("/wordsapp/vocab/vocab_senses")
    Observable<GetVocabData> getVocabSensesFromDefaultDict(@Query("vocab_ids") String vocabIds);

    /**
     * Looks a vocab up by its word text rather than by id, and returns the encrypted wrapper like
     * the other EncryptedData endpoints.
     */
    @GET("/wordsapp/words/vocab")
    Observable<BaseApi.EncryptedData> getVocabDataByWord(@Query("word") String word);

    @GET("/abc/words/vocabulary_audio_packs")
    Observable<VocabAudioPacks> getVocabAudioPacks(@Query("vocabulary_ids") String vocabulary_ids);

    /**
     * Both ids are path segments, so each call addresses exactly one vocab in one dict. Retrofit
     * URL-encodes the values and throws on null.
     */
    @GET("/abc/dicts/{dict_id}/vocabs/{vocab_id}/vocab_senses")
    Observable<BaseApi.EncryptedData> getVocabSensesFromCDN(@Path("dict_id") String dictId,
                                                            @Path("vocab_id") String vocabId);

    /**
     * Works like getVocabSensesFromCDN, except the dict segment is constant in the path, so only
     * vocabId varies.
     */
    @GET("/abc/dicts/aaaaa/vocabs/{vocab_id}/vocab_senses")
    Observable<BaseApi.EncryptedData> getVocabSensesFromCDNWithDefaultDict(@Path("vocab_id") String vocabId);

    @GET("/abc/dicts/{dict_id}/vocabs/{vocab_id}/vocab_examples")
    Observable<BaseApi.EncryptedData> getExampleFromCDN(@Path("dict_id") String dictId,
                                                        @Path("vocab_id") String vocabId);

    @GET("/abc/dicts/aaaaa/vocabs/{vocab_id}/vocab_examples")
    Observable<BaseApi.EncryptedData> getExampleFromCDNWithDefaultDict(@Path("vocab_id") String vocabId);

    /**
     * 获取词语的考试例句
     */
    @GET("/wordslearning/dicts/{dict_id}/vocabs/{vocab_id}/ext_examples")
    Observable<BaseApi.EncryptedData> getPastExamExamplesFromCDN(@Path("dict_id") String dictId,
                                                                 @Path("vocab_id") String vocabId);

    /**
     * Mixes path and query parameters: dict_id and vocab_id go into the path and with_highlights
     * into the query string, whatever their order in the signature.
     */
    @GET("/wordslearning/dicts/{dict_id}/vocabs/{vocab_id}/ext_examples")
    Observable<BaseApi.EncryptedData> getPastExamExamplesFromCDNWithHighlights(@Path("dict_id") String dictId,
                                                                               @Query("with_highlights") boolean withHighlights,
                                                                               @Path("vocab_id") String vocabId);

    /**
     * The two flags are primitive booleans, so they can never be null. With both false, the call
     * still sends order_by_senses=false and with_ext_example_count_desc=false instead of leaving
     * them out.
     */
    @GET("/wordslearning/dicts/{dict_id}/vocabs/{vocab_id}/ext_examples")
    Observable<BaseApi.EncryptedData> getPastExamExamplesFromCDNBySort(@Path("dict_id") String dictId,
                                                                       @Query("order_by_senses") boolean orderBySenses,
                                                                       @Query("with_ext_example_count_desc") boolean withExtExampleCountDesc,
                                                                       @Path("vocab_id") String vocabId);

    @GET("/wordslearning/dicts/{dict_id}/vocabs/{vocab_id}/ext_examples")
    Observable<BaseApi.EncryptedData> getPastExamExamplesFromCDNBySortWithHighlights(@Path("dict_id") String dictId,
                                                                                     @Query("order_by_senses") boolean orderBySenses,
                                                                                     @Query("with_ext_example_count_desc") boolean withExtExampleCountDesc,
                                                                                     @Query("with_highlights") boolean withHighlights,
                                                                                     @Path("vocab_id") String vocabId);

    /**
     * Wrapper for both syllable endpoints. objects has no initializer, so it is null when the key
     * is absent.
     */
    class Syllables extends ApiModel {
        public List<Syllable> objects;
    }

    class Syllable extends ApiModel {
        public String id;
        public String syllable;
    }

    /**
     * Nesting runs ExamFrequencyWrapper, then ExamFrequency with an id, then a list of
     * ExamFrequencyItem. years is kept as a string and is not parsed.
     */
    class ExamFrequencyWrapper extends ApiModel {
        public List<ExamFrequency> objects;
    }

    class ExamFrequency extends ApiModel {
        public String id;
        public List<ExamFrequencyItem> freqs;
    }

    class ExamFrequencyItem extends ApiModel {
        public int type;
        public int freq;
        public String years;
    }

    /**
     * vocabAudioPacks has an initializer, so it is non-null after parsing unless the JSON sets it
     * to null. objects is null when absent.
     */
    class GetVocabData extends ApiModel {
        public List<VocabData> objects;
        public VocabAudioPacks vocabAudioPacks = new VocabAudioPacks();
    }

    /**
     * vocabDistractors nests more VocabData, so a distractor can carry its own senses, sound and
     * distractors. audioPack starts as an empty AudioPack so its fields can be read without a null
     * check, unless the JSON nulls it.
     */
    class VocabData extends ApiModel {
        public String id;
        public String refId;
        public String word;
        public String unit;
        public String comment;
        public List<SenseData> senses;
        public int vocabType;
        public List<VocabData> vocabDistractors;
        public int wordCount;

        /**
         * These are boxed Integers because a Gson list cannot hold primitives. The list is null
         * when the key is absent.
         */
        public List<Integer> labels;

        public SoundData sound;

        public AudioPack audioPack = new AudioPack();
    }

    class WordLogAggsWrapper extends ApiModel {
        public List<WordLogAggs> objects;
    }

    class WordLogAggs extends ApiModel {
        public String id;
        public String vocabId;
        public String userId;
        public Sense scene;
    }

    class Sense extends ApiModel {
        public String source;
        public String context;
        public String businessId;
        public String nextUrl;
    }

    class SenseData extends ApiModel {
        public String id;
        public String vocabularyId;
        public String dictionaryId;
        public String pos;
        public String definitionCn;
        public String definitionEn;
        public SoundData sound;
        public List<String> extExampleIds;
    }

    /**
     * Each accent has one file name and a list of URLs, while audioDefCnUrl is a single string.
     */
    class SoundData extends ApiModel {
        public String ipaUk;
        public String ipaUs;
        public String audioUkName;
        public List<String> audioUkUrls;
        public String audioUsName;
        public List<String> audioUsUrls;
        public String audioDefCnName;
        public String audioDefCnUrl;
    }

    class GetVocabExampleData extends ApiModel {
        public List<VocabExampleData> objects;
    }

    class VocabExampleData extends ApiModel {
        public String vocabId;
        public List<ExampleData> examples;
    }

    /**
     * contentEn and contentEnV2 are both kept as received. audioPack is of type AudioPacks, which
     * differs from the AudioPack type that VocabData uses.
     */
    class ExampleData extends ApiModel {
        public String id;
        public String dictionaryId;
        public String vocabularyId;
        public String senseId;
        public String contentEn;
        public String contentCn;
        public String contentEnV2;
        public String audioUkName;
        public List<String> audioUkUrls;
        public String audioUsName;

        public List<String> audioUsUrls;
        public AudioPacks audioPack;
    }

    /**
     * Each of the four variants pairs a name with a list of URLs. VocabAudioPacks is a different
     * type, which wraps AudioPack entries that hold single URLs.
     */
    class AudioPacks extends ApiModel {
        public String audioUkMaleName;
        public List<String> audioUkMaleUrls;
        public String audioUkFemaleName;
        public List<String> audioUkFemaleUrls;
        public String audioUsMaleName;
        public List<String> audioUsMaleUrls;
        public String audioUsFemaleName;
        public List<String> audioUsFemaleUrls;
    }

    class GetExtExampleData extends ApiModel {
        public List<VocabExtExampleData> objects;
    }

    class VocabExtExampleData extends ApiModel {
        public String vocabId;
        public List<ExtExampleData> examples;
    }

    /**
     * audios groups the per-voice AudioUrlData, and each entry holds a single name and URL.
     */
    class ExtExampleData extends ApiModel {
        public String id;
        public String vocabularyId;
        public String sourceName;
        public String pos;
        public String contentEn;
        public String contentCn;
        public String contentEnV2;
        public String senseCn;
        public int senseFrequency;
        public float star;

        public AudioData audios;

        public List<ExtExampleHighlight> highlights;
    }

    class ExtExampleHighlight extends ApiModel {
        public String text;
        public int nth;
    }

    /**
     * There are six optional variants. Any the JSON lacks stay null, so callers check each one
     * before use.
     */
    class AudioData extends ApiModel {
        public AudioUrlData uk;
        public AudioUrlData us;
        public AudioUrlData ukMale;
        public AudioUrlData ukFemale;
        public AudioUrlData usMale;
        public AudioUrlData usFemale;
    }

    class AudioUrlData extends ApiModel {
        public String name;
        public String url;
    }

    /**
     * Nesting runs this wrapper, then one object per vocabId, then ExampleRelatedVocabsData per
     * extExampleId, then RelatedVocabsData entries.
     */
    class GetExampleRelatedVocabsData extends ApiModel {
        public List<GetExampleRelatedVocabObject> objects;
    }

    class GetExampleRelatedVocabObject extends ApiModel {
        public String vocabId;
        public List<ExampleRelatedVocabsData> extExampleRelatedVocabs;
    }

    class ExampleRelatedVocabsData extends ApiModel {
        public String extExampleId;
        public List<RelatedVocabsData> relatedVocabs;
    }

    class RelatedVocabsData extends ApiModel {
        public String word;
        public String vocabId;
        public int learnedDayDistance;
    }

    /**
     * No method of this interface returns this type. VocabRepository.getOriginalExamples builds it
     * by parsing the payload read from BaseApi.EncryptedData.
     */
    class GetOriginalExamplesData extends ApiModel {
        public List<OriginalExampleWrapper> objects;
    }

    class OriginalExampleWrapper extends ApiModel {
        public String vocabularyId;
        public List<OriginalExample> originalExamples;
    }

    class OriginalExample extends ApiModel {
        public String id;
        public String headline;
        public String subtitle;
        public String vocabularyId;
        public String senseCn;
        public String pos;
        public String contentEn;
        public String contentCn;
        public int app;
        public String androidRedirectUrl;
        public String audioUrl;
        public String audioName;
    }
    
    /**
     * objects starts as an empty mutable ArrayList, so an absent key gives an empty list instead
     * of null.
     */
    class VocabAudioPacks extends ApiModel {
        public List<AudioPack> objects = new ArrayList<>();
    }

    /**
     * Every field starts non-null, so a missing key never leaves a null. A JSON null can still
     * overwrite a field.
     */
    class AudioPack extends ApiModel {
        public String id = "";
        public String vocabularyId = "";

        public String usMaleUrl = "";
        public String usMaleName = "";

        public String usFemaleUrl = "";
        public String usFemaleName = "";

        public String ukMaleUrl = "";
        public String ukMaleName = "";

        public String ukFemaleUrl = "";
        public String ukFemaleName = "";
    }
}
