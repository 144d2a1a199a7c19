package jallania;

import com.solvilix.biz.wg.base.appcomponents.activity.WgActivity;
import com.solvilix.biz.wg.base.dialog.WgBottomDialog;

/**
 * The dialogs shown when the user's desk has no room for another book: each offers the expansion
 * pack, whose pay dialog opens from the action button.
 */
public final class CapacityDialogs {

    private CapacityDialogs() {
    }

    /** The desk already holds more books than its capacity allows. */
    public static void showOverCapacity(WgActivity activity, int capacity, ExpansionPackPayDialog payDialog) {
        show(activity, "书桌已超出容量", "书桌最多可放" + capacity + "本单词书，扩容后才能继续切换。", payDialog);
    }

    /** The desk is full, so a new book cannot be added. */
    public static void showCapacityFull(WgActivity activity, int capacity, ExpansionPackPayDialog payDialog) {
        show(activity, "书桌已满", "书桌最多可放" + capacity + "本单词书，扩容后可添加新书。", payDialog);
    }

    private static void show(WgActivity activity, String title, String message, ExpansionPackPayDialog payDialog) {
        WgBottomDialog[] dialog = new WgBottomDialog[1];
        dialog[0] = new WgBottomDialog.BottomDialogBuilder(activity)
                .setTitle(title)
                .setMessage(message)
                .setNormalMode()
                .setActionButton("扩容书桌", null, null, null, null, v -> {
                    dialog[0].dismiss();
                    payDialog.show();
                })
                .setCancelButton("取消", v -> dialog[0].dismiss())
                .build();
        dialog[0].show();
    }
}
