/*
 * Holds one dictionary sense: getters and setters store and return values as given, without
 * copies, so a list passed to a setter stays shared with the caller. Definitions are kept as a
 * list of Content entries, each tagged with a language.
 */
package com.solvilix.bay.biz.words.model;

import java.util.List;

/** One sense of a word from one dictionary, with its definitions in each language and its pronunciations. */
public class Interpretation {
    private String id;
    private String partOfSpeech;
    private String dictionary;
    /**
     * May hold one entry per language or several; nothing here keeps them unique or ordered.
     */
    private List<Content> contentList;
    private List<Pronunciation> pronunciationList;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPartOfSpeech() {
        return partOfSpeech;
    }

    public void setPartOfSpeech(String partOfSpeech) {
        this.partOfSpeech = partOfSpeech;
    }

    public String getDictionary() {
        return dictionary;
    }

    public void setDictionary(String dictionary) {
        this.dictionary = dictionary;
    }

    public List<Content> getContentList() {
        return contentList;
    }

    public void setContentList(List<Content> contentList) {
        this.contentList = contentList;
    }

    public List<Pronunciation> getPronunciationList() {
        return pronunciationList;
    }

    public void setPronunciationList(List<Pronunciation> pronunciationList) {
        this.pronunciationList = pronunciationList;
    }

    /** A definition text in one language. */
    public static class Content {
        /**
         * EN or CN; null when unset, so callers that pick a language must skip untagged entries.
         */
        private Language language;
        private String text;

        public Language getLanguage() {
            return language;
        }

        public void setLanguage(Language language) {
            this.language = language;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        /**
         * Only two languages; adding one changes what callers matching on language must handle.
         */
        public enum Language {
            EN,
            CN
        }
    }
}
