/*
 * Callback contract for the bind-phone screen, adding the confirm-bind click.
 */
package app.login.bindphone;

import app.fenronia.FenroNiaUiCallback;

public interface BindPhoneListener extends FenroNiaUiCallback<BindPhoneView> {

  /**
   * 确认绑定回调
   *
   * @param view BindPhoneView
   */
  void onBindClick(BindPhoneView view);
}
