/*
 * Shows a titled table of answer cells laid out in a fixed number of columns, and tracks which
 * cell is selected. setCells copies the label/content items into a model list and rebuilds one
 * table row per group of columnCount items, so an item's position in the list equals row times
 * columnCount plus column. The lookups that turn a position into a view, and a view back into a
 * position, rely on this. Clicking a cell selects it and reports its position to the listener.
 * setCellContent and setCurrentCell write content into the model, refresh the cell's error and
 * marker state and, when autoNext is on, move the selection on.
 */
package com.solvilix.biz.exam.training.common.cview;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.solvilix.biz.exam.training.R;
import com.solvilix.lib.anr.mt.MethodTrace;

import java.util.ArrayList;
import java.util.List;

/**
 * 各部分的答案输入框，表格形式
 */

public class AnswerSectionView extends FrameLayout implements View.OnClickListener {

    private TextView titleView;
    private TableLayout cellTable;

    private int cellLayoutId = R.layout.biz_exam_training_item_section_table_cell;
    private int cellSpacing = 0;
    private int columnCount = 3;

    private boolean autoNext = true;

    /**
     * Model list in table order. It holds the same AnswerCell objects the caller passed to
     * setCells, and setCellContent changes their content in place.
     */
    private List<AnswerCell> cells = new ArrayList<>();

    /**
     * The selected edit view, or null when nothing is selected. setCells clears it because the old
     * views are discarded.
     */
    private AnswerEditView currentCell;

    private CellSelectedListener listener;

    public AnswerSectionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        MethodTrace.enter(8117);
        initView(context, attrs, defStyleAttr);
        MethodTrace.exit(8117);
    }

    public AnswerSectionView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        MethodTrace.enter(8116);
        MethodTrace.exit(8116);
    }

    private void initView(Context context, AttributeSet attrs, int defStyleAttr) {
        MethodTrace.enter(8118);
        // The section is inflated with attachToRoot false and then added with match-parent params,
        // so it fills this frame.
        View view = LayoutInflater.from(context).inflate(R.layout.biz_exam_training_item_section, this, false);
        titleView = (TextView) view.findViewById(R.id.exam_item_section_title);
        cellTable = (TableLayout) view.findViewById(R.id.exam_item_section_table);
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        // Without attributes the field defaults stay: three columns, the default cell layout, no
        // spacing and autoNext on.
        if (attrs == null) {
            MethodTrace.exit(8118);
            return;
        }

        TypedArray array = null;
        try {
            array = context.obtainStyledAttributes(attrs,
                    R.styleable.biz_exam_training_AnswerSectionView, defStyleAttr, 0);
            // Absent attributes keep the current defaults. The finally block recycles the typed
            // array even if a read throws.
            columnCount = array.getInteger(R.styleable.biz_exam_training_AnswerSectionView_biz_exam_training_columnsNum, columnCount);
            cellLayoutId = array.getResourceId(R.styleable.biz_exam_training_AnswerSectionView_biz_exam_training_tableCellLayoutId, cellLayoutId);
            cellSpacing = (int) array.getDimension(R.styleable.biz_exam_training_AnswerSectionView_biz_exam_training_space, 0);
            autoNext = array.getBoolean(R.styleable.biz_exam_training_AnswerSectionView_biz_exam_training_autoNext, true);
        } finally {
            if (array != null) {
                array.recycle();
            }
            MethodTrace.exit(8118);
        }
    }

    /**
     * 设置填词内容列表
     *
     * @param cells 每个输入的 label 和 content
     */
    public void setCells(List<AnswerCell> cells) {
        MethodTrace.enter(8119);
        // With zero columns no table can be laid out, so the call returns before touching the
        // model.
        if (columnCount == 0) {
            MethodTrace.exit(8119);
            return;
        }
        this.cells.clear();
        this.cells.addAll(cells);
        this.currentCell = null;
        rebuildTable();
        MethodTrace.exit(8119);
    }

    /**
     * 重构填词输入表格
     */
    private void rebuildTable() {
        MethodTrace.enter(8120);
        cellTable.removeAllViews();
        // Rows needed, rounding up: 7 cells in 3 columns give ceil(7/3) = 3 rows, the last holding
        // one cell, and an empty list gives no rows.
        int rowCount = (int) Math.ceil(cells.size() * 1.0 / columnCount);
        for (int rowIndex = 0; rowIndex < rowCount; rowIndex++) {
            addRow(rowIndex);
        }
        MethodTrace.exit(8120);
    }

    /**
     * 添加每一行
     *
     * @param rowIndex 当前行索引
     */
    private void addRow(int rowIndex) {
        MethodTrace.enter(8121);
        Context context = getContext();
        LayoutInflater inflater = LayoutInflater.from(context);

        TableRow row = new TableRow(context);
        // The loop stops at the row's width or at the end of the list, whichever comes first, so
        // only the last row can be short.
        for (int columnIndex = 0; columnIndex < columnCount &&
                (columnIndex + rowIndex * columnCount) < cells.size(); columnIndex++) {
            AnswerCell cell = cells.get(columnIndex + columnCount * rowIndex);
            // Zero width with weight 1, against a row weight sum of columnCount, gives every cell
            // 1/columnCount of the row. Cells in a short last row therefore keep the same width as
            // in full rows.
            TableRow.LayoutParams params = new TableRow.LayoutParams(
                    0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f);
            View cellView = inflater.inflate(cellLayoutId, row, false);
            AnswerEditView editView = (AnswerEditView) cellView.findViewById(R.id.biz_exam_training_section_table_cell_edit_text);
            // Only the edit view gets the click listener, so a cell layout without that id is
            // shown but cannot be selected.
            if (editView != null) {
                editView.setOnClickListener(this);
            }
            bindCell(cellView, cell);
            row.addView(cellView, params);
        }
        // 不足的补齐
        row.setWeightSum(columnCount);

        TableLayout.LayoutParams params = new TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT,
                TableLayout.LayoutParams.WRAP_CONTENT);
        // The spacing is applied above every row, including the first.
        params.topMargin = cellSpacing;
        cellTable.addView(row, params);
        MethodTrace.exit(8121);
    }

    /**
     * 绑定每一格的内容
     *
     * @param cellView 该格的视图
     * @param cell     每一格对应的对象
     */
    private void bindCell(View cellView, AnswerCell cell) {
        MethodTrace.enter(8122);
        TextView labelTextView = (TextView) cellView.findViewById(R.id.biz_exam_training_section_table_cell_label);
        // A custom cell layout may lack either view, and a missing one is skipped.
        if (labelTextView != null) {
            labelTextView.setText(cell.label);
        }

        AnswerEditView contentEditText = (AnswerEditView) cellView.findViewById(R.id.biz_exam_training_section_table_cell_edit_text);
        if (contentEditText != null) {
            contentEditText.setText(cell.content);
        }
        MethodTrace.exit(8122);
    }

    /**
     * 选择下一个格子获得焦点
     */
    public boolean focusNextEmptyCell() {
        MethodTrace.enter(8123);
        AnswerEditView cell = findNextEmptyCell();
        if (cell != null) {
            selectCell(cell);
            MethodTrace.exit(8123);
            return true;
        }
        MethodTrace.exit(8123);
        return false;
    }

    /**
     * 查找当前格子之后的输入位置，没有时查找第一个没有填写内容的输入位置
     *
     * @return 找到的View
     */
    private AnswerEditView findNextEmptyCell() {
        MethodTrace.enter(8124);
        // A selected cell that is not the last moves to the next position whether or not that cell
        // is empty. Only when nothing is selected, or the last cell is selected, does the search
        // fall back to the first item whose model content is empty.
        if (currentCell != null) {
            int position = indexOfEdit(currentCell);
            if (position + 1 < cells.size()) {
                AnswerEditView view = getCellEdit(position + 1);
                MethodTrace.exit(8124);
                return view;
            }
        }
        for (int i = 0; i < cells.size(); i++) {
            if (TextUtils.isEmpty(cells.get(i).content)) {
                AnswerEditView view = getCellEdit(i);
                MethodTrace.exit(8124);
                return view;
            }
        }
        MethodTrace.exit(8124);
        return null;
    }

    /**
     * 获取指定编号的输入框
     *
     * @param index 输入框编号
     * @return 编号的输入框
     */
    private AnswerEditView getCellEdit(int index) {
        MethodTrace.enter(8125);
        if (columnCount == 0) {
            MethodTrace.exit(8125);
            return null;
        }
        // This inverts the table layout: with 3 columns, index 7 maps to row 2, column 1.
        int rowIndex = index / columnCount;
        int columnIndex = index % columnCount;
        ViewGroup row = (ViewGroup) cellTable.getChildAt(rowIndex);

        View cell = row.getChildAt(columnIndex);
        // The result is null when the cell layout has no edit view with this id.
        AnswerEditView editView = (AnswerEditView)
                cell.findViewById(R.id.biz_exam_training_section_table_cell_edit_text);

        MethodTrace.exit(8125);
        return editView;
    }

    /**
     * 计算指定 AnswerEditView 的编号
     *
     * @param view 需要确定编号的 AnswerEditView
     * @return 编号
     */
    private int indexOfEdit(AnswerEditView view) {
        MethodTrace.enter(8126);
        // findRowOf returns the cell's root view, the direct child of the TableRow, so its parent
        // is the row. The position is the row's index times columnCount plus the cell's index in
        // that row; for example row 1, cell 2 with three columns gives 5.
        View parent = findRowOf(view);
        ViewGroup cell = (ViewGroup) parent.getParent();
        int cellPosition = cellTable.indexOfChild(cell) * columnCount + cell.indexOfChild(parent);
        MethodTrace.exit(8126);
        return cellPosition;
    }

    /**
     * 查找View所在的一格
     *
     * @param view 需要查找格子的视图
     * @return 格子中最顶层的父View
     */
    private View findRowOf(View view) {
        MethodTrace.enter(8127);
        // The walk starts at the view's parent and climbs until the next parent up is a TableRow,
        // so the edit view is expected to sit inside the cell's root view rather than be that
        // root.
        View parent = (View) view.getParent();
        while (!(parent.getParent() instanceof TableRow)) {
            parent = (View) parent.getParent();
        }
        MethodTrace.exit(8127);
        return parent;
    }

    public void setTitle(String title) {
        MethodTrace.enter(8128);
        titleView.setText(title);
        MethodTrace.exit(8128);
    }

    /**
     * 设置填词内容
     *
     * @param index   格子的序号
     * @param content 需要设置的内容
     */
    public void setCellContent(int index, String content) {
        MethodTrace.enter(8129);
        if (columnCount == 0) {
            MethodTrace.exit(8129);
            return;
        }
        int rowIndex = index / columnCount;
        int columnIndex = index % columnCount;
        // Indexes past the built rows, or past the cells of a short last row, are ignored and
        // leave the model unchanged.
        if (rowIndex >= cellTable.getChildCount()) {
            MethodTrace.exit(8129);
            return;
        }
        ViewGroup row = (ViewGroup) cellTable.getChildAt(rowIndex);
        if (columnIndex >= row.getChildCount()) {
            MethodTrace.exit(8129);
            return;
        }
        View tableCell = row.getChildAt(columnIndex);
        AnswerCell cell = cells.get(index);
        cell.content = content;
        bindCell(tableCell, cell);
        AnswerEditView editView = (AnswerEditView) tableCell.findViewById(R.id.biz_exam_training_section_table_cell_edit_text);
        if (editView != null) {
            // Empty content turns on both the error image and the marker, and filled content
            // clears both. The marker is only drawn while the view is also selected.
            editView.setShowError(TextUtils.isEmpty(cell.content));
            editView.setShowMarker(TextUtils.isEmpty(cell.content));
        }
        // The next selection is found from currentCell, not from index, so writing into another
        // cell still advances from the selected one.
        if (autoNext) {
            focusNextEmptyCell();
        }
        MethodTrace.exit(8129);
    }

    /**
     * 设置当前格子的填词内容
     *
     * @param content 需要设置的内容
     */
    public void setCurrentCell(String content) {
        MethodTrace.enter(8130);
        if (currentCell == null) {
            MethodTrace.exit(8130);
            return;
        }

        // The position is recomputed from the view's place in the table, so this writes to
        // whichever cell is selected at call time.
        int cellIndex = indexOfEdit(currentCell);
        setCellContent(cellIndex, content);
        MethodTrace.exit(8130);
    }

    /**
     * 获得填词对应的内容
     * @return 包含格子位置对应的内容的列表
     */
    public List<AnswerCell> getCellsContent() {
        MethodTrace.enter(8131);
        // This returns the internal list itself, not a copy, so changes made through it alter the
        // model without redrawing the cells.
        List<AnswerCell> map = cells;
        MethodTrace.exit(8131);
        return map;
    }

    @Override
    public void onClick(View v) {
        MethodTrace.enter(8132);
        selectCell(v);
        // selectCell shows the marker only for an empty cell, and a click then forces it on
        // whatever the content.
        currentCell.setShowMarker(true);
        currentCell.setShowError(false);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        MethodTrace.exit(8132);
    }

    private void selectCell(View v) {
        MethodTrace.enter(8133);
        // The previous cell loses its marker and selected state, but its error flag is left as it
        // was.
        if (currentCell != v && currentCell != null) {
            currentCell.setShowMarker(false);
            currentCell.setSelected(false);
        }
        currentCell = (AnswerEditView) v;
        currentCell.setShowMarker(TextUtils.isEmpty(currentCell.getText()));
        currentCell.setShowError(false);
        currentCell.setSelected(true);
        if (listener != null) {
            // The listener gets the position computed from the table, in the same numbering that
            // setCellContent uses.
            listener.onCellSelected(this, indexOfEdit(currentCell));
        }
        MethodTrace.exit(8133);
    }

    public void setCallback(CellSelectedListener listener) {
        MethodTrace.enter(8134);
        this.listener = listener;
        MethodTrace.exit(8134);
    }

    /**
     * 是否展示填词下方的未填内容下划线
     * @param error 未填时候的展示方式
     */
    public void setEmptyCellsError(boolean error) {
        MethodTrace.enter(8135);
        for (int index = 0; index < cells.size(); index++) {
            // Emptiness here is judged from each edit view's displayed text, not from the model
            // content, and filled cells keep their current error state.
            AnswerEditView view = getCellEdit(index);
            if (view != null && TextUtils.isEmpty(view.getText())) {
                view.setShowError(error);
            }
        }
        MethodTrace.exit(8135);
    }

    public void setCurrentCellActive(boolean show) {
        MethodTrace.enter(8136);
        // Returns early when nothing is selected or the marker and selection already match, which
        // avoids a redundant redraw.
        if (currentCell == null
                || (currentCell.isShowMarker() == show && currentCell.isSelected() == show)) {
            MethodTrace.exit(8136);
            return;
        }
        currentCell.setShowMarker(show);
        currentCell.setSelected(show);
        MethodTrace.exit(8136);
    }

    /**
     * 填词内容
     */
    public static class AnswerCell {
        /**
         * Content is null or empty for an unanswered cell, and findNextEmptyCell treats both as
         * empty through TextUtils.isEmpty.
         */
        public String label;
        public String content;

        public AnswerCell() {
            MethodTrace.enter(8113);
            MethodTrace.exit(8113);
        }

        public AnswerCell(String label, String content) {
            MethodTrace.enter(8114);
            this.label = label;
            this.content = content;
            MethodTrace.exit(8114);
        }
    }

    /**
     * 输入框点击回调
     */
    public interface CellSelectedListener {
        /**
         * 填词点击回调
         * @param parent 填词的父 View
         * @param position 填的是第几个格子
         */
        void onCellSelected(View parent, int position);
    }
}
