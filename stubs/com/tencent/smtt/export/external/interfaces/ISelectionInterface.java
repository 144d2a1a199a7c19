// Stand-in for the Tencent X5 (TBS) WebView SDK (not served by any registry): it hands on to the system WebView, which
// has no X5 core, so getX5WebViewExtension() is null; called members only.
package com.tencent.smtt.export.external.interfaces;

import android.graphics.Rect;

/** Told about text selection in an X5 web view. */
public interface ISelectionInterface {
    String getText();

    void setText(String text, boolean replace);

    void hideSelectionView();

    void onRetrieveFingerSearchContextResponse(String prefix, String suffix, int offset);

    void onSelectCancel();

    void onSelectionBegin(Rect start, Rect end, int x, int y, short type);

    void onSelectionBeginFailed(int x, int y);

    void onSelectionChange(Rect start, Rect end, int x, int y, short type);

    void onSelectionDone(Rect rect, boolean showMenu);

    void updateHelperWidget(Rect start, Rect end);
}
