package com.solvilix.bay.biz.words.model;

/** The learner's record of one vocabulary, carried beside it in search results. */
public class LearnRecord {
}
