// Stand-in for the share SDKs' hand-off to the other app (outside code, not in this tree): a share goes to the
// installed app as the system's send intent for its package, with the text and the pictures.
package com.solvilix.biz.sharing.sdk;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

public final class ShareHandOff {

    private ShareHandOff() {
    }

    /** The first of the packages that is installed, or null. */
    @Nullable
    public static String firstInstalled(Context context, String... packages) {
        for (String name : packages) {
            try {
                context.getPackageManager().getPackageInfo(name, 0);
                return name;
            } catch (PackageManager.NameNotFoundException e) {
                // try the next one
            }
        }
        return null;
    }

    /** The send intent for the package: the non-empty texts on their own lines, and the pictures. */
    public static Intent send(String packageName, List<Uri> pictures, String... texts) {
        List<String> lines = new ArrayList<>();
        for (String text : texts) {
            if (!TextUtils.isEmpty(text)) lines.add(text);
        }
        Intent intent = new Intent(pictures.size() > 1 ? Intent.ACTION_SEND_MULTIPLE : Intent.ACTION_SEND)
                .setPackage(packageName)
                .putExtra(Intent.EXTRA_TEXT, TextUtils.join("\n", lines))
                .setType(pictures.isEmpty() ? "text/plain" : "image/*");
        if (pictures.size() == 1) {
            intent.putExtra(Intent.EXTRA_STREAM, pictures.get(0));
        } else if (pictures.size() > 1) {
            intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, new ArrayList<>(pictures));
        }
        return intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
    }
}
