package com.solvilix.bay.biz.words.model;

/** A film that an example sentence comes from. */
public class Movie {
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
