/*
 * Holds a single Boolean, possibly null, in a final field.
 */
package app.audio5;

public class BoolWrapper {
    public final Boolean value;

    public BoolWrapper(Boolean value) {
        this.value = value;
    }
}
