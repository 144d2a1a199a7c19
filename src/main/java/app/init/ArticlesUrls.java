/*
 * Builds the articles page address with an immersive-mode query flag appended.
 */
package app.init;

public class ArticlesUrls {

    public static String getArticlesUrl() {
        return "https://web.learnapp.example/op/articles/bsdvbz" + "?solvilix_immersive_mode=true";
    }

}
