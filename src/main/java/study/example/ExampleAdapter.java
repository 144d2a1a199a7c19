/*
 * Shows a list of example sentences in a RecyclerView. Each row has an English sentence whose
 * words can be tapped, its Chinese translation, and an optional pronunciation button. setItems
 * replaces the whole list. Tapping a word opens one shared popup registered with WindowRegistry;
 * the adapter remembers the row where the last selection was made, so dismissing the popup clears
 * that row's selection. Audio uses one player obtained in the constructor, and releaseResources
 * stops it and unregisters the popup.
 */
package study.example;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.solvilix.bay.biz.words.v2.media.audio.player.plugins.AudioImageBindHelper;
import com.solvilix.bay.biz.words.v2.setting.font.FontStyleUtil;
import com.solvilix.bay.biz.words.v2.study.setting.fontsize.StudyContentFontSizeController;
import com.solvilix.bay.biz.words.v2.study.widget.textview.WordSelectionView;
import com.solvilix.biz.ws.window.WindowAttribute;

import app.audio3.AudioSource;
import app.res5.ViewIds;
import app.res5.WordStudyLayoutIds;
import app.ui.text.FontHelper;
import app.garsavik.VocabTagMap;
import app.prinemex.WindowPanel;
import app.words.popup.WindowRegistry;
import app.words.popup.WordNewsPopup;
import app.words.popup.WordWindows;
import study.timer.WordsAudioPlayer;

import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;

public class ExampleAdapter extends RecyclerView.Adapter<ExampleAdapter.ExampleViewHolder> {

    private final Context context;

    private final List<ExampleItem> items;

    /**
     * Shared player from getInstance. Row clicks call it directly to play audio, and audioPlayer
     * wraps it to drive the button image.
     */
    private final WordsAudioPlayer audioTracker;

    private final AudioImageBindHelper audioPlayer;

    /**
     * A single popup for the whole adapter, reused for every tapped word in every row.
     */
    private final WordNewsPopup speechController;

    /**
     * The row text view that holds the current word selection. It is null until the first tap, and
     * it is compared by identity to tell a repeat tap in the same row from a tap in another row.
     */
    @Nullable
    private WordSelectionView selectionView;

    public ExampleAdapter(Context context) {
        this.context = context;
        this.items = new ArrayList<>();
        this.audioTracker = WordsAudioPlayer.getInstance(context);
        this.audioPlayer = new AudioImageBindHelper(audioTracker);
        this.speechController = WordWindows.create(context);
        // When the popup is dismissed, the selection in the last tapped row is cleared; attribute
        // changes are ignored.
        speechController.setListener(new WindowPanel.WindowListener() {
            @Override
            public void onWindowDismiss(WindowPanel<?> controller) {
                if (selectionView != null) {
                    selectionView.clearSelection();
                }
            }

            @Override
            public void onWindowAttribute(WindowPanel<?> controller, WindowAttribute attribute) {}
        });
        // Registered so the registry can refresh this popup together with other windows;
        // releaseResources unregisters it.
        WindowRegistry.getInstance().register(speechController);
    }

    /**
     * Closes the word popup; the onWindowDismiss listener then clears the row selection.
     */
    public void pausePlayback() {
        speechController.dismiss();
    }

    /**
     * Reports whether the word popup is showing.
     */
    public boolean isPlaying() {
        return speechController.isShowing();
    }


    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ExampleViewHolder vh, int position) {
        ExampleItem item = items.get(position);
        // Recycled holders are bound again, so the text, word listener and audio button are all
        // reset here for the current item.
        vh.englishText.setContentWithRanges(item.text, item.highlights);
        vh.englishText.setWordSelectable(true);
        vh.englishText.setOnWordSelectedListener(new WordSelectionView.WordSelectedListener() {
            @Override
            public void onWordSelected(WordSelectionView textView, String text) {
                // Uses the root form found in the item's tag map, so tapping an inflected word
                // shows its root. If there is no map or the lookup comes back empty, the tapped
                // text is shown as it is.
                String root = null;
                if (item.wordInfo != null) {
                    root = item.wordInfo.findRoot(text);
                }
                if (!TextUtils.isEmpty(root)) {
                    text = root;
                }
                // A repeat tap in the same row passes this popup to refreshOthers. A tap in a new
                // row passes null instead and makes this row the selection owner.
                if (selectionView == vh.englishText) {
                    WindowRegistry.getInstance().refreshOthers(speechController);
                } else {
                    WindowRegistry.getInstance().refreshOthers(null);
                    selectionView = vh.englishText;
                }
                speechController.show(text);
            }
        });

        vh.chineseText.setText(item.translation);

        // Rows without audio hide the button with INVISIBLE rather than GONE, so the row keeps the
        // button's space in its layout.
        if (item.audioData != null) {
            vh.audioButton.setVisibility(View.VISIBLE);
            audioPlayer.bindImage(item.audioData, vh.audioButton);
            vh.audioButton.setOnClickListener(new View.OnClickListener() {
                @SensorsDataInstrumented
                @Override
                public void onClick(View v) {
                    // Plays the sentence on the shared player; the first argument is a fixed
                    // source string passed along with the audio.
                    audioTracker.play("DefaultExampleAdapter.onBindViewHolder", item.audioData);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            // The accessibility label uses a 1-based row number, so position 0 is announced as
            // example 1.
            vh.audioButton.setContentDescription("第" + (position + 1) + "条例句发音");
        } else {
            vh.audioButton.setVisibility(View.INVISIBLE);
        }
    }

    @NonNull
    @Override
    public ExampleViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with attachToRoot set to false, because RecyclerView attaches the row itself.
        View itemView = LayoutInflater.from(context).inflate(WordStudyLayoutIds.biz_words_study_view_sys_example_v2, parent, false);
        return new ExampleViewHolder(itemView);
    }

    /**
     * Call when the adapter is finished with: it frees the image binder, stops the shared player
     * and unregisters the popup from the registry.
     */
    public void releaseResources() {
        audioPlayer.release();
        audioTracker.stop("DefaultExampleAdapter.release");
        WindowRegistry.getInstance().unregister(speechController);
    }


    /**
     * Copies the given entries into the adapter's own list, so later changes to the argument do
     * not affect it, and then redraws every row.
     */
    public void setItems(List<ExampleItem> items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    static class ExampleViewHolder extends RecyclerView.ViewHolder {

        public WordSelectionView englishText;
        public TextView chineseText;
        public ImageView audioButton;

        public ExampleViewHolder(View itemView) {
            super(itemView);
            englishText = itemView.findViewById(ViewIds.tv_example_en);
            chineseText = itemView.findViewById(ViewIds.tv_example_cn);
            audioButton = itemView.findViewById(ViewIds.iv_audio);

            // Font setup runs once per holder, not on every bind: typefaces first, then text size
            // level 2, then font binding by name.
            englishText.setTypeface(FontHelper.getTypeface(itemView.getContext(), FontHelper.INTER_MEDIUM));
            chineseText.setTypeface(FontHelper.getTypeface(itemView.getContext(), FontHelper.OPPOSANS_REGULAR));
            StudyContentFontSizeController.applyTextSizeLevel(itemView.getContext(), englishText, 2);
            StudyContentFontSizeController.applyTextSizeLevel(itemView.getContext(), chineseText, 2);

            FontStyleUtil fontUtil = FontStyleUtil.INSTANCE;
            fontUtil.bindTextViewByName(itemView.getContext(), englishText, "SourceSerifPro-Bold");
            fontUtil.bindTextViewByName(itemView.getContext(), chineseText, "SourceHanSerifCN-Regular");
        }
    }

    public static class ExampleItem {

        /**
         * text and highlights come from the same parse, so the ranges refer to positions in text.
         */
        public CharSequence text;
        public List<Pair<Integer, Integer>> highlights;
        public String translation;
        /**
         * Tag map used to find the root forms of tapped words; binding checks it for null before
         * use.
         */
        public final VocabTagMap wordInfo;
        /**
         * A null value means the row shows no audio button.
         */
        public AudioSource audioData;

        public ExampleItem(VocabTagMap wordInfo) {
            this.wordInfo = wordInfo;
        }
    }
}
