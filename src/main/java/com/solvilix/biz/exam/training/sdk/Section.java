package com.solvilix.biz.exam.training.sdk;

import com.solvilix.base.http.Model;

import java.util.ArrayList;
import java.util.List;

/**
 * A section in full: its articles (each a questionnaire project), hint, grading standard and
 * related news.
 */
public class Section extends Model {
    public String id;
    public String exampartId;
    public String hint;
    public String standardUrl;
    public String audioUrl;
    public List<SectionArticle> sectionArticles = new ArrayList<>();
    public List<News> news = new ArrayList<>();

    public static class SectionArticle extends Model {
        public String projectId;
    }

    public static class News extends Model {
        public String title;
        public String url;
    }
}
