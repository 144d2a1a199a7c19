/*
 * Turns a web page's file-input accept list into Android MIME types and opens a system file picker
 * for them. launch normalizes the accept values into a MimeSpec, builds the primary intent from
 * those types, logs the request through FileChooserLogger, then starts the picker through
 * startChooser. A single PDF type uses ACTION_OPEN_DOCUMENT and every other case uses
 * ACTION_GET_CONTENT. If an OPEN_DOCUMENT launch throws, the same types are retried with
 * GET_CONTENT. The picked result comes back to the activity under the given request code.
 */
package com.solvilix.biz.web.container;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import androidx.annotation.Nullable;

import java.util.LinkedHashSet;

final class FileChooserLauncher {
    private static Intent createIntent(String action, String[] mimeTypes) {
        Intent intent = new Intent(action);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        if (mimeTypes.length == 1) {
            intent.setType(mimeTypes[0]);
        } else {
            intent.setType("*/*");
            intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes);
        }
        return intent;
    }

    /**
     * OPEN_DOCUMENT is chosen only for exactly one type equal to application/pdf, ignoring case. A
     * list that merely includes PDF, such as [application/pdf, image/png], gets GET_CONTENT.
     */
    private static Intent createIntentForTypes(String[] mimeTypes) {
        String action = mimeTypes.length == 1
                && "application/pdf".equalsIgnoreCase(mimeTypes[0])
                ? Intent.ACTION_OPEN_DOCUMENT : Intent.ACTION_GET_CONTENT;
        return createIntent(action, mimeTypes);
    }

    /**
     * Collects MIME types in first-seen order without duplicates. Each array entry may hold
     * several comma-separated tokens. Tokens starting with a dot are mapped through MimeTypeMap,
     * with pdf hard-wired. Tokens with a slash are kept as written, and anything else is dropped.
     * Example: {".PDF, image/png", "image/png"} gives [application/pdf, image/png] with
     * useDefaultMime false.
     */
    private static MimeSpec normalizeAcceptTypes(@Nullable String[] acceptTypes) {
        if (acceptTypes == null || acceptTypes.length == 0) {
            return new MimeSpec(new String[] {"*/*"}, true);
        }
        LinkedHashSet<String> mimeTypes = new LinkedHashSet<>();
        // Set once any non-blank token is seen, even one that maps to nothing. It decides which
        // wildcard is used below.
        boolean hasContentType = false;
        for (String rawValue : acceptTypes) {
            if (TextUtils.isEmpty(rawValue)) {
                continue;
            }
            for (String token : rawValue.split(",")) {
                String value = token.trim();
                if (TextUtils.isEmpty(value)) {
                    continue;
                }
                hasContentType = true;
                if (value.startsWith(".")) {
                    // Lowercased so ".PDF" and ".pdf" resolve alike. An extension MimeTypeMap does
                    // not know yields null and is skipped by the emptiness check.
                    String extension = value.substring(1).toLowerCase();
                    String mimeType;
                    if ("pdf".equals(extension)) {
                        mimeType = "application/pdf";
                    } else {
                        mimeType = MimeTypeMap.getSingleton()
                                .getMimeTypeFromExtension(extension);
                    }
                    if (!TextUtils.isEmpty(mimeType)) {
                        mimeTypes.add(mimeType);
                    }
                } else if (value.contains("/")) {
                    mimeTypes.add(value);
                }
            }
        }
        if (mimeTypes.isEmpty()) {
            return new MimeSpec(new String[] {hasContentType ? "image/*" : "*/*"}, true);
        }
        return new MimeSpec(mimeTypes.toArray(new String[0]), false);
    }

    /**
     * Nothing is rethrown: when both attempts fail, the failures are only logged and the method
     * returns without a picker.
     */
    static void launch(Activity activity, @Nullable String[] acceptTypes, int requestCode) {
        MimeSpec mimeSpec = normalizeAcceptTypes(acceptTypes);
        Intent primaryIntent = createIntentForTypes(mimeSpec.mimeTypes);
        FileChooserLogger.logRequest(
                acceptTypes,
                mimeSpec.mimeTypes,
                mimeSpec.useDefaultMime,
                primaryIntent.getAction());
        // Catching Throwable sends any failure from startActivityForResult, including no activity
        // able to handle the intent, to the retry path instead of propagating.
        try {
            startChooser(activity, primaryIntent, requestCode);
            FileChooserLogger.logLaunchSuccess("primary", primaryIntent.getAction());
        } catch (Throwable primaryError) {
            // Computed before logging so the failure line records whether a retry will follow.
            String fallbackAction = Intent.ACTION_OPEN_DOCUMENT.equals(primaryIntent.getAction())
                    ? Intent.ACTION_GET_CONTENT : null;
            FileChooserLogger.logLaunchFailure(
                    "primary",
                    primaryIntent.getAction(),
                    primaryError,
                    fallbackAction);
            // A failed GET_CONTENT launch has no further retry.
            if (!Intent.ACTION_OPEN_DOCUMENT.equals(primaryIntent.getAction())) {
                return;
            }
            try {
                // The retry reuses the normalized types and the same request code, so its result
                // arrives under the same code as a primary launch.
                Intent fallbackIntent = createIntent(Intent.ACTION_GET_CONTENT, mimeSpec.mimeTypes);
                startChooser(activity, fallbackIntent, requestCode);
                FileChooserLogger.logLaunchSuccess(
                        "fallback",
                        fallbackIntent.getAction());
            } catch (Throwable fallbackError) {
                FileChooserLogger.logLaunchFailure(
                        "fallback",
                        Intent.ACTION_GET_CONTENT,
                        fallbackError,
                        null);
            }
        }
    }

    /**
     * OPEN_DOCUMENT intents are started as they are. Other actions are wrapped in a system chooser
     * titled "File Chooser".
     */
    private static void startChooser(Activity activity, Intent intent, int requestCode) {
        Intent launchIntent = Intent.ACTION_OPEN_DOCUMENT.equals(intent.getAction())
                ? intent : Intent.createChooser(intent, "File Chooser");
        activity.startActivityForResult(launchIntent, requestCode);
    }

    /**
     * Holds the normalized types plus useDefaultMime, which is true only when a wildcard was
     * substituted. The flag is logged as defaultMimeFallback.
     */
    private static final class MimeSpec {
        private final String[] mimeTypes;
        private final boolean useDefaultMime;

        private MimeSpec(String[] mimeTypes, boolean useDefaultMime) {
            this.mimeTypes = mimeTypes;
            this.useDefaultMime = useDefaultMime;
        }
    }
}
