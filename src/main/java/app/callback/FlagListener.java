/*
 * Declares setters for three boolean states: selected, visible and enabled.
 */
package app.callback;

public interface FlagListener {
    void setSelected(boolean selected);
    void setVisible(boolean visible);
    void setEnabled(boolean enabled);
}
