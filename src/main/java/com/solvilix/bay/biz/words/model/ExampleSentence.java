/*
 * Holds one example sentence, filled field by field through setters that store values as given,
 * with no checks or copies. Fields start as null, or zero for the numeric id, and stay so until
 * set, so readers must handle unset values.
 */
package com.solvilix.bay.biz.words.model;

import java.util.List;

/** An example sentence of a word, with its translation, pronunciations and source (a Movie or a User). */
public class ExampleSentence<S> {
    private String id;
    /**
     * A numeric id kept beside the string id; it is 0 when never set.
     */
    private long numberId;
    private Type type;
    private String content;
    private String cnTranslation;
    /**
     * Typed Object, so readers must check its class with instanceof before casting.
     */
    private Object source;
    private Vocabulary vocabulary;
    private Interpretation interpretation;
    /**
     * Pronunciations held on the sentence, apart from those held under the interpretation.
     */
    private List<Pronunciation> pronunciationList;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public long getNumberId() {
        return numberId;
    }

    public void setNumberId(long numberId) {
        this.numberId = numberId;
    }

    public Type getType() {
        return type;
    }

    public void setType(Type type) {
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCnTranslation() {
        return cnTranslation;
    }

    public void setCnTranslation(String cnTranslation) {
        this.cnTranslation = cnTranslation;
    }

    public Object getSource() {
        return source;
    }

    public void setSource(Object source) {
        this.source = source;
    }

    public Vocabulary getVocabulary() {
        return vocabulary;
    }

    public void setVocabulary(Vocabulary vocabulary) {
        this.vocabulary = vocabulary;
    }

    public Interpretation getInterpretation() {
        return interpretation;
    }

    public void setInterpretation(Interpretation interpretation) {
        this.interpretation = interpretation;
    }

    public List<Pronunciation> getPronunciationList() {
        return pronunciationList;
    }

    public void setPronunciationList(List<Pronunciation> pronunciationList) {
        this.pronunciationList = pronunciationList;
    }

    /**
     * Three kinds of sentence; a null type means none was set.
     */
    public enum Type {
        NORMAL,
        SCENE,
        MOVIE
    }
}
