/*
 * Shows the analysis screen for one exam section, using part and section metadata passed in as
 * JSON extras. If the questionnaire already has a user project, the analysis list is shown at
 * once; otherwise a one-question upload fetches that project first. The list holds up to four
 * expandable items built from the questionnaire text, the section hint, the news links and the
 * first user note, and the last item is expanded automatically. Selecting a word in an item opens
 * a lookup panel, and selectedViews tracks those views so only one keeps its selection. The bottom
 * button leads to grading, or back to the exam entrance once the part is done; the redo menu
 * resets the section through the API and restarts the part.
 */
package com.solvilix.biz.exam.training.training.thiz.analysis.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.widget.Toolbar;

import com.google.gson.JsonElement;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.solvilix.base.http.Model;
import com.solvilix.base.http.SBRespHandler;
import com.solvilix.base.http.exception.RespException;
import com.solvilix.biz.base.ws.WordSearchingDialog;
import com.solvilix.biz.common.BizActivity;
import com.solvilix.biz.common.error.ErrorHandler;
import com.solvilix.biz.common.cview.IndicatorWrapper;
import com.solvilix.biz.exam.training.R;
import com.solvilix.biz.exam.training.common.dialog.ConfirmDialog;
import com.solvilix.biz.exam.training.common.event.ExamDataEvent;
import com.solvilix.biz.exam.training.common.event.SectionsDoneEvent;
import com.solvilix.biz.exam.training.common.api.QuestionnaireApi;
import com.solvilix.biz.exam.training.common.api.SectionApi;
import com.solvilix.biz.exam.training.common.cview.expandlayout.ExpandableLayoutListView;
import com.solvilix.biz.exam.training.common.data.PartMetaData;
import com.solvilix.biz.exam.training.common.data.SectionMetaData;
import com.solvilix.biz.exam.training.sdk.Questionnaire;
import com.solvilix.biz.exam.training.sdk.QuestionnaireUploadData;
import com.solvilix.biz.exam.training.sdk.Section;
import com.solvilix.biz.exam.training.sdk.SectionBrief;
import com.solvilix.biz.exam.training.training.thiz.activity.ExamEntranceActivity;
import com.solvilix.biz.exam.training.training.thiz.activity.ExamGradeActivity;
import com.solvilix.biz.exam.training.training.thiz.activity.ExamIntroActivity;
import com.solvilix.biz.exam.training.training.thiz.analysis.adapter.AnalysisAdapter;
import com.solvilix.biz.exam.training.training.thiz.analysis.model.AnalysisItem;
import com.solvilix.bay.biz.words.v2.study.widget.textview.WordSelectionView;
import prefs.PrefsHelper;
import com.solvilix.lib.anr.mt.MethodTrace;
import bus.EventBus;
import com.trello.rxlifecycle.android.ActivityEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

import org.apache.commons.lang.StringUtils;

import rx.schedulers.Schedulers;

public class ExamAnalysisActivity extends BizActivity {
	private AnalysisAdapter analysisAdapter;
	private ExpandableLayoutListView analysisList;
	private IndicatorWrapper indicatorWrapper;
	private Button checkGradeButton;
	/**
	 * Rebuilt by buildAnalysisItems on every call; showAnalysisList uses its size to find the last
	 * row to expand.
	 */
	private List<AnalysisItem> analysisItems;
	/**
	 * Set in onCreateOptionsMenu and later made visible by onEventMainThread when the part becomes
	 * done.
	 */
	private MenuItem redoMenuItem;
	private PartMetaData partMetaData;
	private SectionMetaData sectionMetaData;
	private WordSearchingDialog wordSelectionHelper;
	/**
	 * titles and iconIds are parallel arrays whose index i labels contents entry i in
	 * buildAnalysisItems.
	 */
	private String[] titles;
	private int[] iconIds;
	/**
	 * Copy-on-write, so collapseOthers iterates a snapshot and adding or clearing entries during
	 * that loop cannot throw ConcurrentModificationException.
	 */
	private CopyOnWriteArrayList<WordSelectionView> selectedViews;

	public ExamAnalysisActivity() {
		MethodTrace.enter(8618);
		// The order must match the four content blocks in buildAnalysisItems: questionnaire text,
		// section hint, news links, first user note.
		titles = new String[] { "查看题目", "思路提示", "相关资料", "范文及分析" };
		iconIds = new int[] { R.drawable.biz_exam_training_icon_question, R.drawable.biz_exam_training_icon_big_bulb_hint,
				R.drawable.biz_exam_training_icon_info, R.drawable.biz_exam_training_icon_analysis };
		selectedViews = new CopyOnWriteArrayList<>();
		MethodTrace.exit(8618);
	}

	@Override
	protected Toolbar getToolbar() {
		MethodTrace.enter(8619);
		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_white);
		MethodTrace.exit(8619);
		return toolbar;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		MethodTrace.enter(8620);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.biz_exam_training_layout_analysis);
		// The title line below dereferences partMetaData, so the part extra must decode to an
		// object.
		partMetaData = Model.fromJson(getIntent().getStringExtra("key_part_metadata"), PartMetaData.class);
		sectionMetaData = Model.fromJson(getIntent().getStringExtra("key_section_metadata"), SectionMetaData.class);
		setTitle(String.format(Locale.US, "%s解析", partMetaData.title));
		indicatorWrapper = (IndicatorWrapper) findViewById(R.id.indicator_wrapper);
		// Retry reruns loadAnalysis, which submits again while the user project is still missing.
		indicatorWrapper.setOnHandleFailureListener(new IndicatorWrapper.FailureListener() {
			{
				MethodTrace.enter(8597);
				MethodTrace.exit(8597);
			}

			@Override
			public void onTryAgain() {
				MethodTrace.enter(8598);
				loadAnalysis();
				MethodTrace.exit(8598);
			}
		});
		analysisList = (ExpandableLayoutListView) findViewById(R.id.analysis_list_expand);
		analysisAdapter = new AnalysisAdapter(this, new AnalysisAdapter.OnWordSelectedListener() {
			{
				MethodTrace.enter(8599);
				MethodTrace.exit(8599);
			}

			@Override
			public void onWordSelected(WordSelectionView wordSelectionView, String text) {
				MethodTrace.enter(8600);
				// Each view is recorded once, so the dismiss listener can later clear every view
				// that ever held a selection.
				if (!selectedViews.contains(wordSelectionView)) {
					selectedViews.add(wordSelectionView);
				}
				// The helper is only created further down in onCreate, so this guard skips lookups
				// until it exists; clearing other views first leaves only this view highlighted.
				if (wordSelectionHelper != null) {
					collapseOthers(wordSelectionView);
					wordSelectionHelper.searchWord(text);
				}
				MethodTrace.exit(8600);
			}
		});
		analysisList.setAdapter(analysisAdapter);
		checkGradeButton = (Button) findViewById(R.id.analysis_btn_check_grade);
		// The button's text and its click branch both follow isDone, which onEventMainThread can
		// flip to true while the screen is open.
		checkGradeButton.setText(partMetaData.isDone ? "回试卷首页" : "估分");
		checkGradeButton.setOnClickListener(new View.OnClickListener() {
			{
				MethodTrace.enter(8601);
				MethodTrace.exit(8601);
			}

			@Override
			public void onClick(View view) {
				MethodTrace.enter(8602);
				if (!partMetaData.isDone) {
					startActivity(ExamGradeActivity.newIntent(
							ExamAnalysisActivity.this,
							partMetaData.title,
							sectionMetaData));
				} else {
					// Finishing here drops this screen once the user returns to the exam entrance.
					startActivity(ExamEntranceActivity.newIntent(
							ExamAnalysisActivity.this,
							partMetaData.examId));
					finish();
				}
				SensorsDataAutoTrackHelper.trackViewOnClick(view);
				MethodTrace.exit(8602);
			}
		});
		wordSelectionHelper = new WordSearchingDialog(this, 0);
		wordSelectionHelper.setPanelDismissListener(new WordSearchingDialog.PanelDismissListener() {
			{
				MethodTrace.enter(8603);
				MethodTrace.exit(8603);
			}

			@Override
			public void onDismiss() {
				MethodTrace.enter(8604);
				// Passing null clears the selection on every tracked view, and the list is then
				// emptied.
				collapseOthers(null);
				selectedViews.clear();
				MethodTrace.exit(8604);
			}
		});
		loadAnalysis();
		// Registration comes after the button is bound, because onEventMainThread writes to
		// checkGradeButton.
		EventBus.register(this);
		MethodTrace.exit(8620);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MethodTrace.enter(8621);
		getMenuInflater().inflate(R.menu.biz_exam_training_actionbar_analysis_redo, menu);
		redoMenuItem = menu.findItem(R.id.redo);
		// Redo is offered only for a finished part.
		redoMenuItem.setVisible(partMetaData.isDone);
		boolean result = super.onCreateOptionsMenu(menu);
		MethodTrace.exit(8621);
		return result;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		MethodTrace.enter(8622);
		// Redo is consumed by returning true; other items fall through to the superclass, and both
		// paths report the item to the analytics helper.
		if (item.getItemId() == R.id.redo) {
			showRedoConfirm();
			SensorsDataAutoTrackHelper.trackMenuItem(this, item);
			MethodTrace.exit(8622);
			return true;
		}
		boolean result = super.onOptionsItemSelected(item);
		SensorsDataAutoTrackHelper.trackMenuItem(this, item);
		MethodTrace.exit(8622);
		return result;
	}

	private void showRedoConfirm() {
		MethodTrace.enter(8623);
		new ConfirmDialog(
				this,
				"重做会清空本张卷子所有阅读部分记录并重新计时，确定重做吗？",
				"重做",
				"取消",
				new ConfirmDialog.ConfirmDialogListener() {
					{
						MethodTrace.enter(8605);
						MethodTrace.exit(8605);
					}

					@Override
					public void onCancel(DialogInterface dialog, int which) {
						MethodTrace.enter(8606);
						MethodTrace.exit(8606);
					}

					@Override
					public void onConfirm(DialogInterface dialog, int which) {
						MethodTrace.enter(8607);
						// Confirming resets the exam part of the current section; cancelling does
						// nothing.
						resetSection(sectionMetaData.section.exampartId);
						MethodTrace.exit(8607);
					}
				}).show();
		MethodTrace.exit(8623);
	}

	/**
	 * 重置当前section
	 */
	private void resetSection(String exampartId) {
		MethodTrace.enter(8624);
		showProgressDialog();
		// The request runs on the IO scheduler and reports on the main thread, and the
		// subscription is bound to DESTROY so no callback runs after the activity is gone. The
		// progress dialog is dismissed on both success and failure.
		SectionApi.getInstance(this)
				.resetExampart(exampartId)
				.subscribeOn(Schedulers.io())
				.observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
				.compose(bindUntilEvent(ActivityEvent.DESTROY))
				.subscribe(new SBRespHandler() {
					{
						MethodTrace.enter(8608);
						MethodTrace.exit(8608);
					}

					@Override
					public void onSuccess(Object  result) {
						MethodTrace.enter(8611);
						// The generic callback casts the result and hands it to the typed
						// overload, whose payload is not otherwise used.
						onSuccess((JsonElement) result);
						MethodTrace.exit(8611);
					}

					public void onSuccess(JsonElement json) {
						MethodTrace.enter(8609);
						dismissProgressDialog();
						restartPart();
						MethodTrace.exit(8609);
					}

					@Override
					public void onFailure(RespException exception) {
						MethodTrace.enter(8610);
						dismissProgressDialog();
						ErrorHandler.handle(exception);
						MethodTrace.exit(8610);
					}
				});
		MethodTrace.exit(8624);
	}

	/**
	 * 重做一遍题目的流程
	 */
	private void restartPart() {
		MethodTrace.enter(8625);
		// Only a part whose sections were all done is restarted: briefs and the part are marked
		// undone, the stored preference keyed by examId concatenated with partId is removed
		// (examId "e1" with partId "p2" gives key "e1p2"), and the intro screen opens. In every
		// case listeners get an ExamDataEvent and this screen closes.
		if (partMetaData.checkAllSectionDone()) {
			for (SectionBrief sectionBrief : partMetaData.sectionBriefs) {
				sectionBrief.done = false;
			}
			partMetaData.isDone = false;
			PrefsHelper.remove(this, partMetaData.examId + partMetaData.partId);
			startActivity(ExamIntroActivity.newIntent(this, partMetaData));
		}
		EventBus.post(new ExamDataEvent());
		finish();
		MethodTrace.exit(8625);
	}

	private void loadAnalysis() {
		MethodTrace.enter(8626);
		// Missing metadata returns without showing any indicator, so the screen stays empty.
		if (sectionMetaData == null
				|| sectionMetaData.questionnaire == null
				|| sectionMetaData.section == null) {
			MethodTrace.exit(8626);
			return;
		}
		// An existing user project means the analysis is already known; otherwise a submission
		// needs at least one section article for its projectId, and with none nothing is shown.
		if (sectionMetaData.questionnaire.userProject != null) {
			showAnalysisList();
			MethodTrace.exit(8626);
		} else if (sectionMetaData.section != null
				&& !sectionMetaData.section.sectionArticles.isEmpty()) {
			submitQuestionnaire();
			MethodTrace.exit(8626);
		} else {
			MethodTrace.exit(8626);
		}
	}

	/**
	 * 提交工作，获取解析
	 */
	private void submitQuestionnaire() {
		MethodTrace.enter(8627);
		QuestionnaireUploadData uploadData = new QuestionnaireUploadData();
		String projectId;
		try {
			// The upload names one question, the first question of the first questionnaire
			// section, under the first article's project. A missing link or an empty list returns
			// before the loading indicator appears.
			projectId = sectionMetaData.section.sectionArticles.get(0).projectId;
			uploadData.userQuestions = new ArrayList<>();
			QuestionnaireUploadData.UserQuestion userQuestion = new QuestionnaireUploadData.UserQuestion();
			userQuestion.questionId = sectionMetaData.questionnaire.sections.get(0).questions.get(0).id;
			uploadData.userQuestions.add(userQuestion);
		} catch (NullPointerException e) {
			MethodTrace.exit(8627);
			return;
		} catch (IndexOutOfBoundsException e) {
			MethodTrace.exit(8627);
			return;
		}
		showLoading();
		QuestionnaireApi.getInstance(this)
				.uploadQuestionnaire(projectId, uploadData)
				.subscribeOn(Schedulers.io())
				.observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
				.compose(bindUntilEvent(ActivityEvent.DESTROY))
				.subscribe(new SBRespHandler() {
					{
						MethodTrace.enter(8612);
						MethodTrace.exit(8612);
					}

					@Override
					public void onSuccess(Object result) {
						MethodTrace.enter(8615);
						onSuccess((Questionnaire.UserProject) result);
						MethodTrace.exit(8615);
					}

					public void onSuccess(Questionnaire.UserProject userProject) {
						MethodTrace.enter(8613);
						hideLoading();
						// Storing the project on the metadata makes a later loadAnalysis go
						// straight to the list.
						sectionMetaData.questionnaire.userProject = userProject;
						showAnalysisList();
						MethodTrace.exit(8613);
					}

					@Override
					public void onFailure(RespException exception) {
						MethodTrace.enter(8614);
						// The failure indicator's retry action calls loadAnalysis again.
						showError();
						ErrorHandler.handle(exception);
						MethodTrace.exit(8614);
					}
				});
		MethodTrace.exit(8627);
	}

	private void showAnalysisList() {
		MethodTrace.enter(8628);
		analysisAdapter.setData(buildAnalysisItems());
		// Posting lets the list take in the new adapter data before the click, which expands the
		// last row; for three non-blank items that is position 2.
		analysisList.post(new Runnable() {
			{
				MethodTrace.enter(8616);
				MethodTrace.exit(8616);
			}

			@Override
			public void run() {
				MethodTrace.enter(8617);
				analysisList.performItemClick(
						analysisList,
						analysisItems.size() - 1,
						analysisList.getItemIdAtPosition(analysisItems.size() - 1));
				MethodTrace.exit(8617);
			}
		});
		MethodTrace.exit(8628);
	}

	/**
	 * A null except clears the selection on every tracked view.
	 */
	private void collapseOthers(WordSelectionView except) {
		MethodTrace.enter(8629);
		for (WordSelectionView view : selectedViews) {
			if (view != except) {
				view.clearSelection();
			}
		}
		MethodTrace.exit(8629);
	}

	private List<AnalysisItem> buildAnalysisItems() {
		MethodTrace.enter(8630);
		analysisItems = new ArrayList<>();
		// Each of the four blocks below adds exactly one entry, either content or "" from its
		// catch, so index i keeps matching titles[i].
		List<String> contents = new ArrayList<>();
		try {
			String description = sectionMetaData.questionnaire.description;
			String sectionContent = sectionMetaData.questionnaire.sections.get(0).content;
			// Both the description and the first section's content are needed; if either is null
			// the entry is "".
			contents.add(description == null || sectionContent == null ? "" : description + "\n" + sectionContent);
		} catch (NullPointerException e) {
			contents.add("");
		} catch (IndexOutOfBoundsException e) {
			contents.add("");
		}
		try {
			// A null section throws and gives ""; a null hint is added as null, which isNotBlank
			// later treats as blank.
			contents.add(sectionMetaData.section.hint);
		} catch (NullPointerException e) {
			contents.add("");
		}
		try {
			StringBuilder news = new StringBuilder();
			for (int i = 0; i < sectionMetaData.section.news.size(); i++) {
				Section.News page = sectionMetaData.section.news.get(i);
				// Each news page becomes one markdown-style line: title "A" with url "u" gives
				// "[A](u)\n".
				news.append(String.format(Locale.US, "[%s](%s)", page.title, page.url));
				news.append("\n");
			}
			contents.add(news.toString());
		} catch (NullPointerException e) {
			contents.add("");
		} catch (ArrayIndexOutOfBoundsException e) {
			contents.add("");
		}
		try {
			// Only the first note of the first user question is shown.
			contents.add(sectionMetaData.questionnaire.userProject.userQuestions.get(0).notes.get(0));
		} catch (NullPointerException e) {
			contents.add("");
		} catch (IndexOutOfBoundsException e) {
			contents.add("");
		}
		analysisItems.clear();
		for (int i = 0; i < titles.length; i++) {
			// Blank entries are skipped, so list positions can differ from title indices; hasLinks
			// therefore keys on the source index 2, not on the position.
			if (StringUtils.isNotBlank(contents.get(i))) {
				AnalysisItem analysisItem = new AnalysisItem();
				if (i == 2) {
					analysisItem.hasLinks = true;
				}
				analysisItem.title = titles[i];
				analysisItem.iconResId = iconIds[i];
				analysisItem.content = contents.get(i);
				analysisItems.add(analysisItem);
			}
		}
		List<AnalysisItem> result = analysisItems;
		MethodTrace.exit(8630);
		return result;
	}

	@Override
	protected void onDestroy() {
		MethodTrace.enter(8631);
		super.onDestroy();
		// Pairs with the registration in onCreate.
		EventBus.unregister(this);
		MethodTrace.exit(8631);
	}

	private void showLoading() {
		MethodTrace.enter(8632);
		if (indicatorWrapper != null) {
			indicatorWrapper.showIndicator();
		}
		MethodTrace.exit(8632);
	}

	private void hideLoading() {
		MethodTrace.enter(8633);
		if (indicatorWrapper != null) {
			indicatorWrapper.hideIndicator();
		}
		MethodTrace.exit(8633);
	}

	private void showError() {
		MethodTrace.enter(8634);
		if (indicatorWrapper != null) {
			indicatorWrapper.showFailureIndicator();
		}
		MethodTrace.exit(8634);
	}

	public void onEventMainThread(SectionsDoneEvent event) {
		MethodTrace.enter(8635);
		// Receiving this event means sections were finished; once the whole part is done the
		// button switches to the return-to-entrance text and redo is shown.
		for (SectionBrief sectionBrief : partMetaData.sectionBriefs) {
			if (event.getSectionIds().contains(sectionBrief.id)) {
				sectionBrief.done = true;
			}
		}
		if (partMetaData.checkAllSectionDone()) {
			partMetaData.isDone = true;
			checkGradeButton.setText("回试卷首页");
			redoMenuItem.setVisible(true);
		}
		MethodTrace.exit(8635);
	}

	/**
	 * Both objects are serialized to JSON under the two keys that onCreate reads back.
	 */
	public static Intent newIntent(Context context, PartMetaData partMetaData, SectionMetaData section) {
		MethodTrace.enter(8636);
		Intent intent = new Intent(context, ExamAnalysisActivity.class);
		intent.putExtra("key_section_metadata", Model.toJson(section));
		intent.putExtra("key_part_metadata", Model.toJson(partMetaData));
		MethodTrace.exit(8636);
		return intent;
	}
}
