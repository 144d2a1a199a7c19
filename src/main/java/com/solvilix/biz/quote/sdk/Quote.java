package com.solvilix.biz.quote.sdk;

/**
 * One day's quote: its English text, translation and author, and the day it is assigned to
 * ("yyyy-MM-dd").
 */
public class Quote {
    public String id;
    public String content;
    public String translation;
    public String author;
    public String assignDate;
}
