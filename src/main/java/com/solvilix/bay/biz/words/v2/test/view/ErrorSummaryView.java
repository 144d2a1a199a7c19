/*
 * Lists study records in a divided vertical list, with a switch that toggles the adapter's
 * collapse mode and saves the choice in WordsSwitchPrefs. initView wires the adapter, divider and
 * switch, and reads the saved value so the list opens in the last chosen mode. setVocabDataList
 * feeds the adapter through VocabSummaryMapper. It also sets the list that item clicks index into,
 * so it must run before a click reaches the handler installed by setDetailJumper.
 */
package com.solvilix.bay.biz.words.v2.test.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solvilix.bay.biz.words.v2.base.speed.learn.dao.StudyData;

import java.util.List;

import app.study.data.PreferenceFlags;
import app.ui.ViewIds;
import app.ui.WordsTestLayoutIds;
import prefs.WordsSwitchPrefs;
import summary.vocab.VocabSummaryMapper;
import ui.divider.DividerDecoration;
import detail.DetailJumper;
import words.summary.SummaryVocabAdapter;
import words.widget.res.WordsWidgetColors;

public class ErrorSummaryView extends FrameLayout {

  private List<StudyData> vocabDataList;
  private WordsSwitchV2 switchButton;
  private RecyclerView recyclerView;

  private SummaryVocabAdapter presenter;

  public ErrorSummaryView(@NonNull Context context) {
    super(context);
    initView(context, null, 0);
  }

  private void findViews() {
    switchButton = findViewById(ViewIds.id_switch_btn);
    recyclerView = findViewById(ViewIds.rv_vocab);
  }

  private void initView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    addView(
        LayoutInflater
            .from(context)
            .inflate(WordsTestLayoutIds.biz_words_test_view_error_summary_v2, null));
    findViews();
    presenter = new SummaryVocabAdapter(getContext());
    recyclerView.setAdapter(presenter);
    recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    recyclerView.addItemDecoration(new DividerDecoration(getContext(),
        getContext().getResources()
            .getColor(WordsWidgetColors.biz_words_widget_color_cccccc_666666)));
    // The switch is set from the saved value before the listener is attached, so this first
    // setting is neither saved again nor applied twice; the next line applies the collapse mode by
    // hand instead.
    switchButton.setChecked(WordsSwitchPrefs.isSwitchOn(context));
    presenter.setCollapseMode(switchButton.getChecked());
    switchButton.setOnCheckedChangeListener(new WordsSwitchV2.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(boolean isChecked) {
        WordsSwitchPrefs.setSwitchOn(getContext(), isChecked);
        presenter.setCollapseMode(isChecked);
      }
    });
  }

  /**
   * Releases the adapter's audio when the view leaves the window; nothing here restarts it if the
   * view is attached again.
   */
  @Override
  protected void onDetachedFromWindow() {
    if (this.presenter != null) {
      this.presenter.releaseAudio();
    }
    super.onDetachedFromWindow();
  }

  public void setDetailJumper(DetailJumper jumper) {
    presenter.setItemClickListener(new SummaryVocabAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(int position) {
        // Looks up the record by adapter position, which assumes the summaries built from
        // vocabDataList keep its order and size.
        jumper.jumpToDetail(vocabDataList.get(position));
      }
    });
  }

  public void setVocabDataList(List<StudyData> vocabDataList) {
    this.vocabDataList = vocabDataList;
    presenter.setItems(VocabSummaryMapper.buildSummaries(getContext(), this.vocabDataList));
  }

  public void setVocabHighlighter(PreferenceFlags flags) {
    presenter.setFamiliarityChecker(flags);
  }

  public ErrorSummaryView(@NonNull Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    initView(context, attrs, 0);
  }

  public ErrorSummaryView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initView(context, attrs, defStyleAttr);
  }
}
