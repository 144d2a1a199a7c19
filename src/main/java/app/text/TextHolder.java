/*
 * Wraps one String in a public field that callers read and reassign.
 */
package app.text;

public class TextHolder {

    public String text;

    public TextHolder(String text) {
        this.text = text;
    }
}
