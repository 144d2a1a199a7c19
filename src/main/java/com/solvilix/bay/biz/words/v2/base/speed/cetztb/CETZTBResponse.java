/*
 * Models for a response carrying example sentences: each ExtExample holds Chinese and English
 * text, a source and year, pronunciation audio per accent, and the word it illustrates.
 * ExtExampleResponse wraps a page of examples, and TupleData pairs an example list with an
 * authority flag.
 */
package com.solvilix.bay.biz.words.v2.base.speed.cetztb;

import com.solvilix.bay.biz.words.api.ApiModel;

import java.util.ArrayList;
import java.util.List;

public class CETZTBResponse extends ApiModel {
    /**
     * One pronunciation clip: a name with a single url and a list of alternative urls.
     */
    public class AudioItem extends ApiModel {
        public String name;
        public String url;
        public List<String> urls;
    }

    public class Audio extends ApiModel {
        public AudioItem uk;
        public AudioItem us;
    }

    /**
     * Flattened form of pronunciation data: IPA text and audio name and urls, kept separately for
     * the UK and US accents.
     */
    public class Sound extends ApiModel {
        public String ipa_uk;
        public String ipa_us;
        public String audio_us_name;
        public List<String> audio_us_urls;
        public String audio_uk_name;
        public List<String> audio_uk_urls;
    }

    public class Vocab extends ApiModel {
        public String word;
        public Sound sound;

    }

    public class ExtExample extends ApiModel {
        public String id;
        public Integer year;
        public String source_name;
        public String vocabulary_id;
        public String dictionary_id;
        public String content_cn;
        public String content_en;
        public String sense_cn;
        public String sense_en;
        public String pos;
        public float star;
        public Audio audios;
        public Vocab vocab;
    }

    public class ExtExampleResponse extends ApiModel {
        /**
         * Starts as an empty list rather than null when an instance is built in code.
         */
        public List<ExtExample> objects = new ArrayList<>();
    }

    public class ZTStatus extends ApiModel {
        public String booster_user_id;
    }

    /**
     * Example list together with a flag for whether the user may see them.
     */
    public class TupleData extends ApiModel {
        public List<ExtExample> extExampleList = new ArrayList<>();
        public boolean hasAuthority;
    }
}
