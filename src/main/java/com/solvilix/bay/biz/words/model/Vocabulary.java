/*
 * Mutable bean for one vocabulary entry. Every reference field starts null and numberId starts at
 * 0 until a setter runs. difformSynonym links to another Vocabulary, so entries can form a chain.
 * The list setters keep the caller's list itself rather than a copy.
 */
package com.solvilix.bay.biz.words.model;

import java.util.List;

/** A word or phrase with its senses, labels and the word it is a variant form of. */
public class Vocabulary {
    private String id;
    private long numberId;
    private Type type;
    private String content;
    private Vocabulary difformSynonym;
    private List<Interpretation> interpretationList;
    private List<String> labels;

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

    public Vocabulary getDifformSynonym() {
        return difformSynonym;
    }

    public void setDifformSynonym(Vocabulary difformSynonym) {
        this.difformSynonym = difformSynonym;
    }

    public List<Interpretation> getInterpretationList() {
        return interpretationList;
    }

    public void setInterpretationList(List<Interpretation> interpretationList) {
        this.interpretationList = interpretationList;
    }

    public List<String> getLabels() {
        return labels;
    }

    public void setLabels(List<String> labels) {
        this.labels = labels;
    }

    /**
     * type is null until setType runs, so a fresh entry holds none of these four kinds.
     */
    public enum Type {
        WORD,
        IDIOM,
        PHRASE,
        SLANG
    }
}
