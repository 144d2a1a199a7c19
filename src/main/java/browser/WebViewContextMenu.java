/*
 * Provides the long-press text selection menu for a WebView that may run on the X5 core or the
 * system core. enable registers this object with the X5 core as client extension and selection
 * listener; a long-press popup then enters selection mode, and updateHelperWidget places a
 * transparent anchor over the selection and starts a floating ActionMode driven by
 * actionModeCallback. On the system core, startActionModeForChild adds the custom labels to the
 * system's own action mode instead. Labels live in customMenuItems and clicks on them are
 * forwarded to menuListener.
 */
package browser;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.tencent.smtt.export.external.extension.interfaces.IX5WebViewExtension;
import com.tencent.smtt.export.external.extension.proxy.ProxyWebViewClientExtension;
import com.tencent.smtt.export.external.interfaces.ISelectionInterface;
import com.tencent.smtt.sdk.WebView;

import java.util.ArrayList;
import java.util.List;

import menu.WebViewMenuCallback;

public class WebViewContextMenu extends ProxyWebViewClientExtension
    implements WebViewMenuCallback, ISelectionInterface {

  /**
   * Gates the custom labels on both menu paths; set by enable, cleared by disable.
   */
  private boolean enabled =
      false;

  /**
   * Keeps enable from registering with the X5 extension twice; nothing in this class resets it.
   */
  private boolean x5MenuAttached =
      false;

  /**
   * Set when an anchor view is added and cleared when the floating action mode is destroyed.
   */
  private boolean selectionActive =
      false;

  private final ActionMode.Callback actionModeCallback =
      new ActionMode.Callback() {

        // Exits X5 selection only when the clicked action asked for it and the X5 extension
        // exists.
        private static void leaveSelection(
            boolean leave, IX5WebViewExtension x5) {
          if (leave && x5 != null) {
            x5.leaveSelectionMode();
          }
        }

        @Override
        public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
          // The selection text is read before any action runs, so copying gets it while the
          // selection is still active; on the system core it stays empty.
          IX5WebViewExtension x5 =
              webView.getX5WebViewExtension();
          String selectionText = "";
          if (x5 != null) {
            selectionText = x5.getSelectionText();
          }
          final String menuText = item.getTitle().toString();
          boolean shouldLeaveSelection = false;
          // The first built-in label copies and the second pastes the clipboard's first item, and
          // both end selection; any other title goes to menuListener, whose return value decides,
          // and with no listener the selection stays.
          if (TextUtils.equals(menuText, "复制")) {
            copyText(selectionText);
            shouldLeaveSelection =
                true;
          } else if (TextUtils.equals(menuText, "粘贴")) {
            if (x5 != null) {
              x5.pasteText(readClipboard());
            }
            shouldLeaveSelection =
                true;
          } else {
            if (menuListener != null) {
              shouldLeaveSelection =
                  menuListener.onItemClick(menuText);
            }
          }

          // Effectively final copies so the delayed lambda can capture them.
          final IX5WebViewExtension x5Final = x5;
          final boolean shouldLeave =
              shouldLeaveSelection;
          // Selection is left 30 ms later rather than inside the click callback itself.
          webView.postDelayed(() -> leaveSelection(shouldLeave, x5Final), 30);
          return true;
        }

        @Override
        public boolean onCreateActionMode(ActionMode mode, Menu menu) {
          // The copy label is always offered; paste only on the X5 core with non-empty clipboard
          // text, and custom labels only while enabled.
          menu.add("复制");
          if (webView.getX5WebViewExtension() != null) {
            String content = readClipboard();
            if (!TextUtils.isEmpty(content)) {
              menu.add("粘贴");
            }
          }
          if (enabled) {
            for (int i = 0; i < customMenuItems.size(); i++) {
              menu.add(customMenuItems.get(i));
            }
          }
          return true;
        }

        @Override
        public void onDestroyActionMode(ActionMode mode) {
          selectionActive = false;
        }

        @Override
        public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
          // Returning false tells the framework the menu built in onCreateActionMode was not
          // changed.
          return false;
        }
      };

  /**
   * The mode currently shown by either path, kept so hideSelectionView can finish it.
   */
  private ActionMode actionMode;

  /**
   * Anchor for the floating menu on the X5 path; replaced on every updateHelperWidget.
   */
  private View selectionView;

  /**
   * Custom labels in insertion order; duplicates are allowed and each one becomes a menu item.
   */
  private final List<String> customMenuItems =
      new ArrayList<>();

  @NonNull
  private final WebView webView;

  public WebViewContextMenu(@NonNull WebView webView) {
    this.webView = webView;
  }

  private void copyText(String text) {
    Context context = webView.getContext();
    ClipboardManager manager =
        (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
    // The clip gets a null label; only the plain text is stored.
    manager.setPrimaryClip(ClipData.newPlainText(null, text));
    Toast.makeText(context, "内容已复制到剪贴板", Toast.LENGTH_SHORT)
        .show();
  }

  /**
   * Yields the first clip item's text, or an empty string whenever the manager, clip, item or text
   * is missing, so callers never receive null.
   */
  private String readClipboard() {
    ClipboardManager manager =
        (ClipboardManager) webView.getContext().getSystemService(Context.CLIPBOARD_SERVICE);

    if (manager == null) {
      return "";
    }

    if (!manager.hasPrimaryClip()) {
      return "";
    }

    ClipData data = manager.getPrimaryClip();

    if (data == null) {
      return "";
    }

    if (data.getItemCount() <= 0) {
      return "";
    }

    CharSequence text = data.getItemAt(0).getText();
    String content = text == null ? "" : text.toString();

    if (TextUtils.isEmpty(content)) {
      content = "";
    }

    return content;
  }

  private void logMenu(String msg) {
    Log.d("WVCtxMenuMgr", msg);
  }

  /**
   * Appends each custom label to the system mode's menu with a listener that forwards the title to
   * menuListener and consumes the click whether or not a listener is set; the mode, even null,
   * becomes actionMode.
   */
  private ActionMode attachCustomMenu(ActionMode mode) {
    if (mode != null) {
      final Menu menu = mode.getMenu();
      actionMode = mode;
      for (int i = 0; i < customMenuItems.size(); i++) {
        menu.add(customMenuItems.get(i))
            .setOnMenuItemClickListener(
                new MenuItem.OnMenuItemClickListener() {
                  @Override
                  public boolean onMenuItemClick(MenuItem item) {
                    if (menuListener != null) {
                      menuListener.onItemClick(item.getTitle().toString());
                    }
                    return true;
                  }
                });
      }
    }
    actionMode = mode;
    return mode;
  }

  @Override
  public void enable() {
    // Registration happens only on the first enable with X5 on Android 6.0 or later; on older
    // versions or the system core only a log line is written, yet enabled is still set.
    if (!enabled) {
      final IX5WebViewExtension x5 =
          webView.getX5WebViewExtension();
      if (x5 == null) {
        logMenu("enable! use sys webview");
      } else {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !x5MenuAttached) {
          x5.setWebViewClientExtension(this);
          x5.setSelectListener(this);
          x5MenuAttached = true;
          logMenu("enable! use x5 webview");
        } else {
          logMenu("enable! x5 but below Android 6.0, ignore context manager");
        }
      }
    }
    enabled = true;
  }

  @Override
  public void clearMenuItems() {
    customMenuItems.clear();
  }


  @Override
  public void removeMenuItem(String label) {
    // Removes only the first equal label; an absent label is ignored.
    customMenuItems.remove(label);
  }

  @Override
  public ActionMode startActionModeForChild(ActionMode mode) {
    // Labels are attached only when enabled on the system core; on X5 the menu comes from
    // updateHelperWidget, so the mode passes through unchanged.
    if (enabled) {
      final IX5WebViewExtension x5 =
          webView.getX5WebViewExtension();
      if (x5 == null) {
        logMenu("sys core: startActionModeForChild");
        return attachCustomMenu(mode);
      } else {
        logMenu("x5 core: startActionModeForChild");
        return mode;
      }
    } else {
      logMenu("menu disabled on startActionModeForChild");
      return mode;
    }
  }

  @Override
  public void addMenuItem(String label) {
    customMenuItems.add(label);
  }

  @Override
  public void disable() {
    // Only the flag changes; registrations made by enable stay in place, and since x5MenuAttached
    // remains true a later enable does not register again.
    if (enabled) {
      final IX5WebViewExtension x5 =
          webView.getX5WebViewExtension();
      if (x5 == null) {
        logMenu("disable! use sys webview");
      } else {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
          logMenu("disable! use x5 webview");
        } else {
          logMenu("disable! x5 but below Android 6.0, ignore context manager");
        }
      }
    }
    enabled = false;
  }

  private WebViewMenuCallback.MenuItemCallback menuListener =
      null;

  @Override
  public void setMenuListener(WebViewMenuCallback.MenuItemCallback listener) {
    this.menuListener = listener;
  }

  @Override
  public String getText() {
    logMenu("getText");
    // Returns null; the menu takes the selection text from the X5 extension instead.
    return null;
  }

  @Override
  public void hideSelectionView() {
    logMenu("hideSelectionView");
    if (selectionView != null) {
      webView.removeViewInLayout(selectionView);
      selectionView = null;
    }
    if (actionMode != null) {
      actionMode.finish();
      actionMode = null;
    }
  }

  @Override
  public void onRetrieveFingerSearchContextResponse(String s, String s1, int i) {
    logMenu("onRetrieveFingerSearchContextResponse");
  }

  @Override
  public void onSelectCancel() {
    logMenu("onSelectCancel");
  }

  @Override
  public void onSelectionBegin(Rect r1, Rect r2, int i1, int i2, short s) {
    logMenu("onSelectionBegin");
  }

  @Override
  public void onSelectionBeginFailed(int i1, int i2) {
    logMenu("onSelectionBeginFailed");
  }

  @Override
  public void onSelectionChange(Rect r1, Rect r2, int i1, int i2, short s) {
    logMenu("onSelectionChange");
  }

  @Override
  public void onSelectionDone(Rect r, boolean b) {
    logMenu("onSelectionDone");
  }

  @Override
  public boolean onShowLongClickPopupMenu() {
    // Returning true claims the long-press popup; X5 selection mode is entered 30 ms later, which
    // drives the later updateHelperWidget calls.
    logMenu("onShowLongClickPopupMenu");
    webView.postDelayed(
        new Runnable() {
          @Override
          public void run() {
            if (webView.getX5WebViewExtension() != null) {
              logMenu("enterSelectionMode");
              webView.getX5WebViewExtension().enterSelectionMode(false);
            }
          }
        },
        30);
    return true;
  }

  @Override
  public void setText(String arg0, boolean arg1) {
    logMenu("setText");
  }

  @Override
  public void updateHelperWidget(Rect startRect, Rect endRect) {
    // Each call rebuilds the anchor on the UI queue, removing the previous one first so at most
    // one exists.
    logMenu("updateHelperWidget");
    webView.showContextMenu();
    webView.post(
        new Runnable() {

          private void startSelectionActionMode() {
            // Floating action modes need Android 6.0; below that, or without an anchor, no menu is
            // started.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && selectionView != null) {
              actionMode = selectionView.startActionMode(
                  actionModeCallback,
                  ActionMode.TYPE_FLOATING);
            }
          }

          @Override
          public void run() {
            Context context =
                webView.getContext();
            if (selectionView != null) {
              webView.removeViewInLayout(selectionView);
            }
            // transparent anchor view over the selection that hosts the floating action mode
            selectionView = new View(context);
            selectionView.setBackgroundColor(Color.TRANSPARENT);
            // Spans from the start rect's left and top to the end rect's right and bottom plus 50
            // px, e.g. start (100,200) with end right 300 and bottom 260 gives 200 by 110 at
            // margins (100,200); a non-positive size, such as an end right edge left of the start,
            // becomes 10.
            int width = endRect.right - startRect.left;
            int height = endRect.bottom - startRect.top + 50;
            if (width <= 0) {
              width = 10;
            }
            if (height <= 0) {
              height = 10;
            }
            FrameLayout.LayoutParams params =
                new FrameLayout.LayoutParams(width, height);
            params.leftMargin = startRect.left;
            params.topMargin =
                startRect.top;
            webView.addView(selectionView, params);
            // Posted so the anchor is attached to the WebView before the action mode starts on it.
            selectionView.post(() -> startSelectionActionMode());
            selectionActive = true;
          }
        });
  }
}
