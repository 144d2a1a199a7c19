/*
 * Builds a debug settings section listing three push-related values, each row showing one value as
 * its info text. Tapping a row copies that value to the clipboard and shows a short toast. The row
 * under "VIVO RegId" shows PushHelper.getBrand(), and the row under "小米 RegId" shows
 * PushHelper.getAppKey().
 */
package app.torvono;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import app.settings.LongTextSettingItem;
import app.settings.LongTextSettingItemBuilder;
import app.settings.SettingItem;
import app.settings.SettingSection;

import kotlin.Unit;

import push.PushHelper;

import functions.VoidAction;

public class TorvoNoView {

    static void copyText(Context context, final String label, final String text) {
        copyToClipboard(context, label, text);
    }

    /**
     * A missing clipboard service skips the copy and the toast; any exception is logged and not
     * thrown.
     */
    private static void copyToClipboard(Context context, String label, String text) {
        try {
            ClipboardManager manager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            if (manager != null) {
                ClipData data = ClipData.newPlainText(label, text);
                manager.setPrimaryClip(data);
                Toast.makeText(context, label + " 已复制", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            Log.e("JTorvoNoView", "copy failed", e);
        }
    }

    private static LongTextSettingItem buildRegIdItem(final Context context) {
        // Stays "-" if the lookup throws; a null returned without an error is shown as it is.
        String regId = "-";
        try {
            regId = PushHelper.getRegistrationId(context);
        } catch (Throwable e) {
            Log.e("JTorvoNoView", "get regId failed", e);
        }
        // Final copy for the click handler, since regId is reassigned above.
        final String regIdValue = regId;
        return new LongTextSettingItemBuilder(context)
                .setLabel("极光 RegId")
                .setInfo(regId)
                .setOnClick(new VoidAction<Unit>() {
                    @Override
                    public Unit invoke() {
                        copyText(context, "极光 RegId", regIdValue);
                        return Unit.INSTANCE;
                    }
                })
                .build();
    }

    public static View createDebugView(final Context context) {
        // Rows appear in this order: registration id, then app key, then brand.
        SettingItem[] items = new SettingItem[]{
                buildRegIdItem(context),
                buildXiaomiItem(context),
                buildVivoItem(context),
        };
        SettingSection section = new SettingSection(context, "极光推送", items);
        return section.getView();
    }

    private static LongTextSettingItem buildVivoItem(final Context context) {
        String brand = PushHelper.getBrand();
        // Null is shown as "-" so the row always has info text.
        if (brand == null) {
            brand = "-";
        }
        final String brandValue = brand;
        return new LongTextSettingItemBuilder(context)
                .setLabel("VIVO RegId")
                .setInfo(brand)
                .setOnClick(new VoidAction<Unit>() {
                    @Override
                    public Unit invoke() {
                        copyText(context, "VIVO RegId", brandValue);
                        return Unit.INSTANCE;
                    }
                })
                .build();
    }

    private static LongTextSettingItem buildXiaomiItem(final Context context) {
        String appKey = PushHelper.getAppKey();
        // Null is replaced by "-", as in the brand row.
        if (appKey == null) {
            appKey = "-";
        }
        final String appKeyValue = appKey;
        return new LongTextSettingItemBuilder(context)
                .setLabel("小米 RegId")
                .setInfo(appKey)
                .setOnClick(new VoidAction<Unit>() {
                    @Override
                    public Unit invoke() {
                        copyText(context, "小米 RegId", appKeyValue);
                        return Unit.INSTANCE;
                    }
                })
                .build();
    }
}
