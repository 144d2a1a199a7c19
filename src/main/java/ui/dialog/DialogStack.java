/*
 * Process-wide list of shown dialogs: NightModeDialog adds itself on show and removes itself on
 * dismiss. getDialogs returns the backing list itself, so changes made through it alter the stack.
 */
package ui.dialog;

import android.app.Dialog;

import java.util.ArrayList;
import java.util.List;

public class DialogStack {
    private static DialogStack instance = null;
    private final List<Dialog> dialogs = new ArrayList<>();

    public synchronized static DialogStack getInstance() {
        if (instance == null) {
            instance = new DialogStack();
        }
        return instance;
    }

    public void addDialog(Dialog dialog) {
        dialogs.add(dialog);
    }

    public List<Dialog> getDialogs() {
        return dialogs;
    }

    public void removeDialog(Dialog dialog) {
        dialogs.remove(dialog);
    }
}
