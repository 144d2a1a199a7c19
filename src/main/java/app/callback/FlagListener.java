package app.callback;

/**
 * Receives three independent boolean states; each setter is given the new value directly.
 */
public interface FlagListener {
    void setSelected(boolean b);
    void setVisible(boolean b);
    void setEnabled(boolean b);
}
