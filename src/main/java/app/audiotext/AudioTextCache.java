/*
 * Keeps a weakly keyed map from TextViews to a pair of UK and US texts and shows whichever text
 * the audio-type setting selects. bindTexts applies and records a pair, refreshTexts re-applies
 * every recorded pair after that setting changes, and unregister drops a view early.
 */
package app.audiotext;

import android.util.Pair;
import android.widget.TextView;

import com.solvilix.biz.common.constant.AudioType;
import com.solvilix.biz.common.utils.BdcSettingUtils;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * 用来管理双音文本的更新
 */
public class AudioTextCache {

    /**
     * WeakHashMap keys let a TextView leave the map once nothing else references it, and binding
     * the same view again replaces its pair.
     */
    private static final Map<TextView, Pair<String, String>> viewTexts = new WeakHashMap<>();

    /**
     * 将TextView移除缓存
     */
    public static void unregister(TextView textView) {
        viewTexts.remove(textView);
    }

    /**
     * 刷新缓存中所有TextView的文本内容
     */
    public static void refreshTexts() {
        for (Map.Entry<TextView, Pair<String, String>> entry : viewTexts.entrySet()) {
            TextView textView = entry.getKey();
            Pair<String, String> pair = entry.getValue();
            String ukText = pair.first;
            String usText = pair.second;
            if (textView == null) {
                continue;
            }
            // The setting is read through each view's own context; any type other than UK or US
            // leaves the view's text as it was.
            AudioType type = BdcSettingUtils.getAudioType(textView.getContext());
            if (type == AudioType.UK) {
                textView.setText(ukText);
            } else if (type == AudioType.US) {
                textView.setText(usText);
            }
        }
    }

    /**
     * 将英音和美音文本刷新到TextView上，并将TextView缓存
     */
    public static void bindTexts(TextView textView, String ukText, String usText) {
        // Null texts become empty strings, so the stored pair and the text that refreshTexts later
        // applies are never null.
        if (ukText == null) {
            ukText = "";
        }
        if (usText == null) {
            usText = "";
        }
        AudioType type = BdcSettingUtils.getAudioType(textView.getContext());
        if (type == AudioType.UK) {
            textView.setText(ukText);
        } else if (type == AudioType.US) {
            textView.setText(usText);
        }
        viewTexts.put(textView, new Pair<>(ukText, usText));
    }

}
