/*
 * Shows identity choices as a grid of cards and records the key of the chosen one. setupRecycler
 * builds the grid, spacing and card adapter for either the default or the newUi layout, and
 * setNewUi reruns it when the flag changes. setQuestionData keeps the question data and gives the
 * adapter cards converted for the current night-mode setting. A card tap maps its position back to
 * the choice's key and notifies the listener, and setProfileDate does the same for a stored
 * identity.
 */
package com.solvilix.bay.biz.words.speed.lorvalia.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import action.ActionListener;

import com.solvilix.bay.biz.words.WordsViewIds;
import com.solvilix.bay.biz.words.WordsLayoutIds;
import com.solvilix.bay.biz.words.speed.lorvalia.api.LorvaLiaApi;
import com.solvilix.biz.common.utils.ThemeUtils;

import app.tag2.WordCardAdapter;
import ui.decoration.GridSpacingDecoration;
import app.display.DisplayUtils;
import device.DeviceUtils;
import app.ui.text.FontHelper;
import app.lorvalia.convert.IdentityConverter;

public class IdentitySelectView extends FrameLayout {
    private RecyclerView recyclerView;
    private TextView questionText;
    private Context context;
    private ActionListener actionListener;

    /**
     * Must be set by setQuestionData before a card is tapped or setProfileDate runs, since both
     * index its choices.
     */
    private LorvaLiaApi.UserIdentityQuestionData questionData;
    private WordCardAdapter adapter;

    /**
     * Stays -1 until a card is tapped or setProfileDate runs; setQuestionData does not reset it.
     */
    private int selectedKey = -1;
    private boolean newUi = false;

    public IdentitySelectView(@NonNull Context context) {
        super(context);
        init(context);
    }

    public IdentitySelectView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public IdentitySelectView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void findViews() {
        recyclerView = findViewById(WordsViewIds.container_card);
        questionText = findViewById(WordsViewIds.tv_identity_question);

        applyTypeface();
    }

    private void init(Context context) {
        this.context = context;
        LayoutInflater.from(context).inflate(WordsLayoutIds.biz_words_view_select_identity_v2, this, true);
        findViews();

        setupRecycler();
    }

    private void setupRecycler() {
        // Decorations are removed first because this also runs from setNewUi, and the spacing
        // would otherwise pile up.
        while (recyclerView.getItemDecorationCount() > 0) {
            recyclerView.removeItemDecorationAt(0);
        }
        // newUi gives four columns on large landscape screens and two elsewhere, with 4 dp and 8
        // dp spacing; otherwise the grid has three columns with 5 dp and 12 dp spacing.
        if (newUi) {
            recyclerView.setLayoutManager(new GridLayoutManager(context,
                    DeviceUtils.isLargeLandscape(context) ? 4 : 2));
            recyclerView.addItemDecoration(new GridSpacingDecoration(DisplayUtils.dipToPxInt(4),
                    DisplayUtils.dipToPxInt(8)));
            adapter = new WordCardAdapter(context, true);
        } else {
            recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
            recyclerView.addItemDecoration(new GridSpacingDecoration(DisplayUtils.dipToPxInt(5),
                    DisplayUtils.dipToPxInt(12)));
            adapter = new WordCardAdapter(context);
        }
        adapter.setOnItemSelectedListener(new WordCardAdapter.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int position) {
                // The adapter position indexes questionData.choices, so the cards must be in the
                // same order as the choices.
                selectedKey = questionData.choices.get(position).key;
                if (actionListener != null) {
                    actionListener.onAction();
                }
            }
        });

        recyclerView.setAdapter(adapter);
    }


    private void applyTypeface() {
        questionText.setTypeface(FontHelper.getTypeface(getContext(), FontHelper.OPPOSANS_BOLD));
    }

    public int getSelectedKey() {
        return selectedKey;
    }

    /**
     * A new adapter replaces the old one and has not received the items from any earlier
     * setQuestionData, so this call belongs before setQuestionData.
     */
    public void setNewUi(boolean newUi) {
        if (this.newUi == newUi) {
            return;
        }
        this.newUi = newUi;
        setupRecycler();
    }

    public void setOnActionListener(ActionListener listener) {
        this.actionListener = listener;
    }

    public void setProfileDate(LorvaLiaApi.UserIdentityData identityData) {
        // Marks the first card whose key matches. When none matches, no card is marked, but
        // selectedKey still takes the key and the listener still fires.
        for (int i = 0; i < questionData.choices.size(); i++) {
            if (questionData.choices.get(i).key == identityData.key) {
                adapter.selectPosition(i);
                break;
            }
        }

        selectedKey = identityData.key;
        if (actionListener != null) {
            actionListener.onAction();
        }
    }

    public void setQuestionData(LorvaLiaApi.UserIdentityQuestionData questionData) {
        this.questionData = questionData;
        questionText.setText(this.questionData.question);
        // Cards are built for the night-mode state at the time of this call.
        adapter.setItems(IdentityConverter.convertIdentities(this.questionData.choices, ThemeUtils.isNightMode()));
    }
}
