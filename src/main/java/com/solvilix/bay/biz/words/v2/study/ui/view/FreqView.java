/*
 * Shows a word's frequency as a row of five icons, filled from the left. Every constructor
 * inflates the same layout into this frame and looks up the five icons, so setFreq and setFreqV2
 * can be called as soon as the view exists. Both setters take a count from 0 to 5 and set each
 * icon to either a filled or an empty drawable; they differ only in which drawable pair they use.
 * Any other value matches no case and leaves the icons as they were.
 */
package com.solvilix.bay.biz.words.v2.study.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.res5.StudyDrawableIds;
import app.res5.ViewIds;
import app.res5.WordStudyLayoutIds;

public class FreqView extends FrameLayout {

    /**
     * Context the view was created with, stored during init.
     */
    private Context context;
    /**
     * Filled from freqIcon1 upward: a count of n fills the first n of these and empties the rest.
     */
    private ImageView freqIcon1;
    private ImageView freqIcon2;
    private ImageView freqIcon3;
    private ImageView freqIcon4;
    private ImageView freqIcon5;

    /**
     * Code-created instance; like the other two constructors it inflates the layout immediately.
     */
    public FreqView(@NonNull Context context) {
        super(context);
        init(context);
    }

    /**
     * Used when inflated from XML; the attributes go to the frame and are not read here.
     */
    public FreqView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Style-aware variant; all three constructors end in the same init call.
     */
    public FreqView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Must run after inflation, since the ids exist only inside the inflated layout; findViewById
     * returns null for an id it cannot find.
     */
    private void findViews() {
        freqIcon1 = (ImageView) findViewById(ViewIds.iv_freq1);
        freqIcon2 = (ImageView) findViewById(ViewIds.iv_freq2);
        freqIcon3 = (ImageView) findViewById(ViewIds.iv_freq3);
        freqIcon4 = (ImageView) findViewById(ViewIds.iv_freq4);
        freqIcon5 = (ImageView) findViewById(ViewIds.iv_freq5);
    }

    private void init(Context context) {
        this.context = context;
        // Attaches the layout's children directly to this frame (attachToRoot true), so
        // findViewById on this view finds them.
        LayoutInflater.from(context).inflate(WordStudyLayoutIds.biz_words_study_view_word_freq_v2, this, true);
        findViews();
    }

    /**
     * Uses the original drawable pair. Each case writes all five icons, so a new count fully
     * replaces the old one rather than adding to it; for example, going from 4 to 2 turns icons
     * three and four back to empty.
     */
    public void setFreq(int freq) {
        switch (freq) {
            // Zero: every icon empty.
            case 0:
                freqIcon1.setImageResource(StudyDrawableIds.biz_words_study_icon_word_hasnt_freq);
                freqIcon2.setImageResource(StudyDrawableIds.biz_words_study_icon_word_hasnt_freq);
                freqIcon3.setImageResource(StudyDrawableIds.biz_words_study_icon_word_hasnt_freq);
                freqIcon4.setImageResource(StudyDrawableIds.biz_words_study_icon_word_hasnt_freq);
                freqIcon5.setImageResource(StudyDrawableIds.biz_words_study_icon_word_hasnt_freq);
                break;
            // One: only the first icon filled.
            case 1:
                freqIcon1.setImageResource(StudyDrawableIds.biz_words_study_icon_word_has_freq);
                freqIcon2.setImageResource(StudyDrawableIds.biz_words_study_icon_word_hasnt_freq);
                freqIcon3.setImageResource(StudyDrawableIds.biz_words_study_icon_word_hasnt_freq);
                freqIcon4.setImageResource(StudyDrawableIds.biz_words_study_icon_word_hasnt_freq);
                freqIcon5.setImageResource(StudyDrawableIds.biz_words_study_icon_word_hasnt_freq);
                break;
            // Two filled, three empty.
            case 2:
                freqIcon1.setImageResource(StudyDrawableIds.biz_words_study_icon_word_has_freq);
                freqIcon2.setImageResource(StudyDrawableIds.biz_words_study_icon_word_has_freq);
                freqIcon3.setImageResource(StudyDrawableIds.biz_words_study_icon_word_hasnt_freq);
                freqIcon4.setImageResource(StudyDrawableIds.biz_words_study_icon_word_hasnt_freq);
                freqIcon5.setImageResource(StudyDrawableIds.biz_words_study_icon_word_hasnt_freq);
                break;
            // Three filled, last two empty.
            case 3:
                freqIcon1.setImageResource(StudyDrawableIds.biz_words_study_icon_word_has_freq);
                freqIcon2.setImageResource(StudyDrawableIds.biz_words_study_icon_word_has_freq);
                freqIcon3.setImageResource(StudyDrawableIds.biz_words_study_icon_word_has_freq);
                freqIcon4.setImageResource(StudyDrawableIds.biz_words_study_icon_word_hasnt_freq);
                freqIcon5.setImageResource(StudyDrawableIds.biz_words_study_icon_word_hasnt_freq);
                break;
            // Four filled, only the fifth empty.
            case 4:
                freqIcon1.setImageResource(StudyDrawableIds.biz_words_study_icon_word_has_freq);
                freqIcon2.setImageResource(StudyDrawableIds.biz_words_study_icon_word_has_freq);
                freqIcon3.setImageResource(StudyDrawableIds.biz_words_study_icon_word_has_freq);
                freqIcon4.setImageResource(StudyDrawableIds.biz_words_study_icon_word_has_freq);
                freqIcon5.setImageResource(StudyDrawableIds.biz_words_study_icon_word_hasnt_freq);
                break;
            // Five: all icons filled; five is the largest count with a case, so 6 or any negative
            // value falls through and changes nothing.
            case 5:
                freqIcon1.setImageResource(StudyDrawableIds.biz_words_study_icon_word_has_freq);
                freqIcon2.setImageResource(StudyDrawableIds.biz_words_study_icon_word_has_freq);
                freqIcon3.setImageResource(StudyDrawableIds.biz_words_study_icon_word_has_freq);
                freqIcon4.setImageResource(StudyDrawableIds.biz_words_study_icon_word_has_freq);
                freqIcon5.setImageResource(StudyDrawableIds.biz_words_study_icon_word_has_freq);
                break;
        }
    }

    /**
     * Same mapping as setFreq with the v2 drawables; because each case writes all five icons, a
     * valid call here leaves no icon in the other style, whichever setter ran before.
     */
    public void setFreqV2(int freq) {
        switch (freq) {
            // Zero: all five icons show the empty v2 drawable.
            case 0:
                freqIcon1.setImageResource(StudyDrawableIds.biz_words_study_icon_word_hasnt_freq_v2);
                freqIcon2.setImageResource(StudyDrawableIds.biz_words_study_icon_word_hasnt_freq_v2);
                freqIcon3.setImageResource(StudyDrawableIds.biz_words_study_icon_word_hasnt_freq_v2);
                freqIcon4.setImageResource(StudyDrawableIds.biz_words_study_icon_word_hasnt_freq_v2);
                freqIcon5.setImageResource(StudyDrawableIds.biz_words_study_icon_word_hasnt_freq_v2);
                break;
            // One: first icon filled, icons two to five empty.
            case 1:
                freqIcon1.setImageResource(StudyDrawableIds.biz_words_study_icon_word_has_freq_v2);
                freqIcon2.setImageResource(StudyDrawableIds.biz_words_study_icon_word_hasnt_freq_v2);
                freqIcon3.setImageResource(StudyDrawableIds.biz_words_study_icon_word_hasnt_freq_v2);
                freqIcon4.setImageResource(StudyDrawableIds.biz_words_study_icon_word_hasnt_freq_v2);
                freqIcon5.setImageResource(StudyDrawableIds.biz_words_study_icon_word_hasnt_freq_v2);
                break;
            // Two: first two filled.
            case 2:
                freqIcon1.setImageResource(StudyDrawableIds.biz_words_study_icon_word_has_freq_v2);
                freqIcon2.setImageResource(StudyDrawableIds.biz_words_study_icon_word_has_freq_v2);
                freqIcon3.setImageResource(StudyDrawableIds.biz_words_study_icon_word_hasnt_freq_v2);
                freqIcon4.setImageResource(StudyDrawableIds.biz_words_study_icon_word_hasnt_freq_v2);
                freqIcon5.setImageResource(StudyDrawableIds.biz_words_study_icon_word_hasnt_freq_v2);
                break;
            // Three: first three filled.
            case 3:
                freqIcon1.setImageResource(StudyDrawableIds.biz_words_study_icon_word_has_freq_v2);
                freqIcon2.setImageResource(StudyDrawableIds.biz_words_study_icon_word_has_freq_v2);
                freqIcon3.setImageResource(StudyDrawableIds.biz_words_study_icon_word_has_freq_v2);
                freqIcon4.setImageResource(StudyDrawableIds.biz_words_study_icon_word_hasnt_freq_v2);
                freqIcon5.setImageResource(StudyDrawableIds.biz_words_study_icon_word_hasnt_freq_v2);
                break;
            // Four: all but the fifth filled.
            case 4:
                freqIcon1.setImageResource(StudyDrawableIds.biz_words_study_icon_word_has_freq_v2);
                freqIcon2.setImageResource(StudyDrawableIds.biz_words_study_icon_word_has_freq_v2);
                freqIcon3.setImageResource(StudyDrawableIds.biz_words_study_icon_word_has_freq_v2);
                freqIcon4.setImageResource(StudyDrawableIds.biz_words_study_icon_word_has_freq_v2);
                freqIcon5.setImageResource(StudyDrawableIds.biz_words_study_icon_word_hasnt_freq_v2);
                break;
            // Five: all filled; values outside 0 to 5 skip the switch and leave the previous
            // icons.
            case 5:
                freqIcon1.setImageResource(StudyDrawableIds.biz_words_study_icon_word_has_freq_v2);
                freqIcon2.setImageResource(StudyDrawableIds.biz_words_study_icon_word_has_freq_v2);
                freqIcon3.setImageResource(StudyDrawableIds.biz_words_study_icon_word_has_freq_v2);
                freqIcon4.setImageResource(StudyDrawableIds.biz_words_study_icon_word_has_freq_v2);
                freqIcon5.setImageResource(StudyDrawableIds.biz_words_study_icon_word_has_freq_v2);
                break;
        }
    }
}
