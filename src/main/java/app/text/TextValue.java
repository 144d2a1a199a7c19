/*
 * Boxes one String, set at construction, in a public mutable field.
 */
package app.text;

public class TextValue {

    public String text;

    public TextValue(String text) {
        this.text = text;
    }
}
