/*
 * Drives the answer sheet screen: a vertical list of parts, each shown as a row of answer cells,
 * plus a grid keyboard with a submit menu item. Taps on keyboard keys and cell changes are
 * forwarded to the presenter. The presenter then calls back into fillAnswer, highlightSection,
 * confirmSubmit and openAnalysis. The section adapter's items are the shared state: fillAnswer and
 * updateCompletion change the cell contents and active flags in place and then rebind the list.
 * createOptionsMenu has to run before showSubmitMenu can have any visible effect.
 */
package com.solvilix.biz.exam.training.training.thiz.answersheet.view;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solvilix.base.android.BaseRecyclerAdapter;
import com.solvilix.base.http.Model;
import com.solvilix.biz.common.mvp3.SBMvpView;
import com.solvilix.biz.exam.training.R;
import com.solvilix.biz.exam.training.common.dialog.ConfirmDialog;
import com.solvilix.biz.exam.training.common.cview.AnswerSectionView.AnswerCell;
import com.solvilix.biz.exam.training.common.data.PartMetaData;
import com.solvilix.biz.exam.training.training.thiz.analysis.activity.ExamAnalysisWebViewListener;
import com.solvilix.biz.exam.training.training.thiz.answersheet.adapter.AnswerSectionAdapter;
import com.solvilix.biz.exam.training.training.thiz.answersheet.adapter.AnswerSectionAdapter.AnswerSectionItem;
import com.solvilix.biz.exam.training.training.thiz.answersheet.adapter.AnswerSectionListener;
import com.solvilix.biz.exam.training.training.thiz.answersheet.adapter.KeyboardAdapter;
import com.solvilix.biz.exam.training.training.thiz.answersheet.presenter.AnswerSheetPresenter;
import com.solvilix.biz.web.WebIntentBuilder;
import com.solvilix.lib.anr.mt.MethodTrace;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class AnswerSheetViewImpl extends SBMvpView<AnswerSheetPresenter> implements AnswerSheetView {
    private TextView introView;
    private RecyclerView containerView;
    private AnswerSectionAdapter sectionAdapter;
    private TextView errorHintView;
    /**
     * Kept as a field so that fillAnswer can find out which section is the last one fully on
     * screen.
     */
    private LinearLayoutManager layoutManager;
    private RecyclerView keyboardView;
    private View bottomShadowView;
    private KeyboardAdapter keyboardAdapter;
    /**
     * Stays null until createOptionsMenu runs, and showSubmitMenu does nothing while it is null.
     */
    private MenuItem submitMenuItem;

    public AnswerSheetViewImpl(Activity activity) {
        super(activity);
        MethodTrace.enter(8822);

        introView = activity.findViewById(R.id.answer_sheet_intro);
        errorHintView = activity.findViewById(R.id.answer_sheet_error_hint);
        containerView = activity.findViewById(R.id.answer_sheet_container);
        layoutManager = new LinearLayoutManager(getActivity());
        containerView.setLayoutManager(layoutManager);
        sectionAdapter = new AnswerSectionAdapter(getActivity());
        // Clicks on a section are ignored. Only cell changes reach the presenter, and only once a
        // presenter is attached.
        sectionAdapter.setListener(new AnswerSectionListener() {
            {
                MethodTrace.enter(8812);
                MethodTrace.exit(8812);
            }

            @Override
            public void onSectionClick(int sectionIndex) {
                MethodTrace.enter(8813);
                MethodTrace.exit(8813);
            }

            @Override
            public void onCellChanged(int sectionIndex, int cellIndex) {
                MethodTrace.enter(8814);
                if (getPresenter() != null) {
                    getPresenter().onCellChanged(sectionIndex, cellIndex);
                }
                MethodTrace.exit(8814);
            }
        });
        containerView.setAdapter(sectionAdapter);

        bottomShadowView = activity.findViewById(R.id.answer_sheet_bottom_shadow);
        keyboardView = activity.findViewById(R.id.answer_sheet_key_board);
        keyboardView.setNestedScrollingEnabled(false);
        keyboardAdapter = new KeyboardAdapter(getActivity());
        keyboardAdapter.setListener(new BaseRecyclerAdapter.OnItemClickListener() {
            {
                MethodTrace.enter(8815);
                MethodTrace.exit(8815);
            }

            @Override
            public void onItemClick(int position) {
                MethodTrace.enter(8816);
                // The key's text is looked up from the tapped position. If the item is null or no
                // presenter is attached, the tap is dropped.
                String item = keyboardAdapter.getItem(position);
                if (item != null && getPresenter() != null) {
                    getPresenter().onKeyboardInput(position, item);
                }
                MethodTrace.exit(8816);
            }
        });
        // The grid starts with four columns, and showKeyboard resets the column count for each new
        // set of keys.
        keyboardView.setLayoutManager(new GridLayoutManager(getActivity(), 4, GridLayoutManager.VERTICAL, false));
        keyboardView.setAdapter(keyboardAdapter);
        MethodTrace.exit(8822);
    }

    @Override
    protected int getIndicatorWrapperId() {
        MethodTrace.enter(8823);
        int biz_exam_training_answer_sheet_indicator_wrapper = R.id.answer_sheet_indicator_wrapper;
        MethodTrace.exit(8823);
        return biz_exam_training_answer_sheet_indicator_wrapper;
    }

    @Override
    public void showParts(List<PartItem> parts) {
        MethodTrace.enter(8824);
        List<AnswerSectionItem> sectionItems = new ArrayList<>();
        // Each part becomes one adapter item, with one cell per section in the same order. So a
        // section index here is the part's index, and a cell index is the section's position
        // within that part.
        for (PartItem part : parts) {
            AnswerSectionItem sectionItem = new AnswerSectionItem();

            List<AnswerCell> cells = new ArrayList<>();
            for (SectionItem sectionItem1 : part.sections) {
                AnswerCell answerCell = new AnswerCell(sectionItem1.label, sectionItem1.content);
                cells.add(answerCell);
            }

            sectionItem.cells = cells;
            sectionItem.title = part.title;
            sectionItems.add(sectionItem);
        }
        // Only the first part starts out active. An empty parts list leaves no item active.
        if (!sectionItems.isEmpty()) {
            sectionItems.get(0).active = true;
        }
        sectionAdapter.setItems(sectionItems);
        MethodTrace.exit(8824);
    }


    @Override
    public void showKeyboard(List<String> keyboard) {
        MethodTrace.enter(8825);
        // The keyboard and its shadow are made visible on first use, and nothing in this class
        // hides them again.
        if (keyboardView.getVisibility() != View.VISIBLE) {
            keyboardView.setVisibility(View.VISIBLE);
            bottomShadowView.setVisibility(View.VISIBLE);
        }

        // Fewer than five keys fit on one row. From five keys on, they are split over two rows: 5
        // keys give ceil(2.5) = 3 columns, and 8 keys give 4 columns.
        int spanCount = keyboard.size();
        if (spanCount >= 5) {
            spanCount = (int) Math.ceil(spanCount / 2F);
        }

        RecyclerView.LayoutManager currentManager = keyboardView.getLayoutManager();
        // The span count is changed only when the manager is a GridLayoutManager, which the
        // constructor sets, and only when the count actually differs.
        if (currentManager instanceof GridLayoutManager) {
            GridLayoutManager gridManager = (GridLayoutManager) currentManager;
            if (gridManager.getSpanCount() != spanCount) {
                gridManager.setSpanCount(spanCount);
            }
        }
        keyboardAdapter.setItems(keyboard);
        // A layout pass is requested again after the new items are set, once the view's posted
        // messages run.
        keyboardView.post(new Runnable() {
            {
                MethodTrace.enter(8817);
                MethodTrace.exit(8817);
            }

            @Override
            public void run() {
                MethodTrace.enter(8818);
                currentManager.requestLayout();
                MethodTrace.exit(8818);
            }
        });
        MethodTrace.exit(8825);
    }

    @Override
    public void fillAnswer(int sectionIndex, int cellIndex, String content) {
        MethodTrace.enter(8826);
        List<AnswerSectionItem> answerSections = sectionAdapter.getItems();
        // An out-of-range section or cell index returns at once and changes nothing.
        if (sectionIndex < 0 || sectionIndex >= answerSections.size()) {
            MethodTrace.exit(8826);
            return;
        }
        AnswerSectionItem sectionItem = answerSections.get(sectionIndex);
        if (cellIndex < 0 || cellIndex >= sectionItem.cells.size()) {
            MethodTrace.exit(8826);
            return;
        }
        // updateCompletion runs before the new content is stored. It therefore counts the cell
        // being filled as filled, even if its old content was empty.
        updateCompletion(answerSections, sectionIndex, cellIndex);

        sectionItem.cells.get(cellIndex).content = content;
        // The whole list is rebound so that both the new content and the moved active flag appear.
        sectionAdapter.notifyDataSetChanged();

        // Automatic scrolling happens only once every cell in this section has content.
        boolean nextReady = true;
        for (AnswerCell cell : sectionItem.cells) {
            if (TextUtils.isEmpty(cell.content)) {
                nextReady = false;
                break;
            }
        }
        if (!nextReady) {
            MethodTrace.exit(8826);
            return;
        }
        // Example with six sections, while filling section 2: if the last fully visible section is
        // 3, then nextIndex 3 ≤ 3 and there is no scroll; if it is 2, the list scrolls to 3.
        // Filling the last section gives nextIndex equal to the size, so it never scrolls.
        int lastCompleteIndex = layoutManager.findLastCompletelyVisibleItemPosition();
        int nextIndex = sectionIndex + 1;
        if (nextIndex <= lastCompleteIndex || nextIndex >= answerSections.size()) {
            MethodTrace.exit(8826);
            return;
        }
        containerView.smoothScrollToPosition(nextIndex);
        MethodTrace.exit(8826);
    }

    /**
     * 更新当前激活的 section：当前 section 还有空的 cell 时保持激活，否则激活下一个
     */
    private void updateCompletion(final List<AnswerSectionItem> answerSections, int sectionIndex, int cellIndex) {
        MethodTrace.enter(8827);
        AnswerSectionItem sectionItem = answerSections.get(sectionIndex);
        // Every flag is cleared first, so exactly one section is active when this method returns.
        for (AnswerSectionItem answerSection : answerSections) {
            answerSection.active = false;
        }
        // Set when any cell of this section other than cellIndex is still empty.
        boolean nextHasEmpty = false;
        for (int i = 0; i < sectionItem.cells.size(); i++) {
            AnswerCell cell = sectionItem.cells.get(i);
            // 正在填写的 cell 视为已填
            if (TextUtils.isEmpty(cell.content) && i != cellIndex) {
                nextHasEmpty = true;
                break;
            }
        }
        sectionItem.active = nextHasEmpty;
        // With no other empty cell left, activation moves to the next section and wraps around:
        // filling the last of three sections (index 2) activates index 0. With a single section,
        // that same section is picked again.
        if (!nextHasEmpty) {
            AnswerSectionItem nextSection = answerSections.get((sectionIndex + 1) % answerSections.size());
            nextSection.active = true;
        }
        MethodTrace.exit(8827);
    }

    @Override
    public void highlightSection(int sectionIndex) {
        MethodTrace.enter(8828);
        // Only children attached at this moment are visited, so sections off screen keep the state
        // they were bound with. A holder is matched by its adapter position.
        for (int i = 0; i < containerView.getChildCount(); i++) {
            View child = containerView.getChildAt(i);
            RecyclerView.ViewHolder holder = containerView.getChildViewHolder(child);
            if (holder == null || !(holder instanceof AnswerSectionAdapter.AnswerSectionViewHolder)) {
                continue;
            }
            AnswerSectionAdapter.AnswerSectionViewHolder sectionViewHolder = (AnswerSectionAdapter.AnswerSectionViewHolder) holder;
            boolean active = sectionViewHolder.getAdapterPosition() == sectionIndex;
            // Each visible section is told whether it is the highlighted one, which also turns off
            // a previous highlight.
            sectionViewHolder.sectionView.setCurrentCellActive(active);

        }
        MethodTrace.exit(8828);
    }

    @Override
    public void confirmSubmit(int emptyCount) {
        MethodTrace.enter(8829);
        // The number passed in is written into the message with %d. Confirming calls onSubmit on
        // the presenter if one is attached, and cancelling does nothing.
        new ConfirmDialog(
                getActivity(),
                String.format(Locale.US, "你填写了%d个 section 的答案确定提交吗？", emptyCount),
                "确定",
                "取消",
                new ConfirmDialog.ConfirmDialogListener() {
                    {
                        MethodTrace.enter(8819);
                        MethodTrace.exit(8819);
                    }

                    @Override
                    public void onConfirm(DialogInterface dialog, int which) {
                        MethodTrace.enter(8821);
                        if (getPresenter() != null) {
                            getPresenter().onSubmit();
                        }
                        MethodTrace.exit(8821);
                    }

                    @Override
                    public void onCancel(DialogInterface dialog, int which) {
                        MethodTrace.enter(8820);
                        MethodTrace.exit(8820);
                    }
                }
        ).show();
        MethodTrace.exit(8829);
    }

    @Override
    public void openAnalysis(PartMetaData partMetaData) {
        MethodTrace.enter(8830);
        // The page address is filled in from examId, partId and partType; partType is formatted
        // with %d, so it must be an integer. The whole metadata object is also passed along as
        // JSON under "key_part_metadata".
        Intent intent = new WebIntentBuilder(getActivity())
                .url(String.format(Locale.US, "https://www.exam-app.example/web/assistant/exams/%s/examParts/%s/part-page?part_type=%d",
                        partMetaData.examId,
                        partMetaData.partId,
                        partMetaData.partType
                ))
                .layout(R.layout.biz_exam_training_activity_reading_analysis)
                .webViewListener(ExamAnalysisWebViewListener.class)
                .extra("key_part_metadata", Model.toJson(partMetaData))
                .build();
        getActivity().startActivity(intent);
        // The answer sheet activity finishes right after it starts the analysis page, so the back
        // button does not return to it.
        getActivity().finish();
        MethodTrace.exit(8830);
    }

    @Override
    public void showSubmitMenu() {
        MethodTrace.enter(8831);
        if (submitMenuItem != null) {
            submitMenuItem.setVisible(true);
        }
        MethodTrace.exit(8831);
    }

    /**
     * Inflates the action bar menu, keeps a reference to the submit item and hides it until
     * showSubmitMenu is called. Always returns true.
     */
    public boolean createOptionsMenu(Menu menu) {
        MethodTrace.enter(8832);
        getActivity().getMenuInflater().inflate(R.menu.biz_exam_training_actionbar_answer_sheet, menu);
        submitMenuItem = menu.findItem(R.id.submit);
        submitMenuItem.setVisible(false);
        MethodTrace.exit(8832);
        return true;
    }
}
