/*
 * CommonBase subclass holding one string set by its constructor and returned by getText.
 */
package app.biz;

import com.solvilix.biz.common.CommonBase;

public class TextHolder extends CommonBase {
    private String text;

    public TextHolder(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
