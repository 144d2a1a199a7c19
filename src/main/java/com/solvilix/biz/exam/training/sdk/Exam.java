package com.solvilix.biz.exam.training.sdk;

import com.solvilix.base.http.Model;

import java.util.ArrayList;
import java.util.List;

/**
 * One past exam paper: its level (1 for CET-4, 2 for CET-6) and the suggestions shown on its
 * entrance page.
 */
public class Exam extends Model {
    public String id;
    public String name;
    public int level;
    public List<Suggestion> suggestions = new ArrayList<>();

    public static class Suggestion extends Model {
        public String title;
        public String content;
    }
}
