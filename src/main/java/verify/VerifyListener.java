package verify;

import app.fenronia.FenroNiaUiCallback;

/**
 * Callbacks for VerifyView; the link to another way of signing in reports through onOtherWayClick.
 */
public interface VerifyListener extends FenroNiaUiCallback<VerifyView> {

    void onOtherWayClick(VerifyView view);
}
