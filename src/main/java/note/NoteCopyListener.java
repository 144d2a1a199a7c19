/*
 * Single-method callback that both note dialogs invoke when their copy area is tapped.
 */
package note;

public interface NoteCopyListener {
    void onCopy();
}
