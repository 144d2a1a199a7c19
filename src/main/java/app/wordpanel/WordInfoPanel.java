/*
 * Shows one word's headword, pronunciation, audio button and definitions under two tabs:
 * pastExamTab backed by defaultList and collinsTab backed by collinsList. bindWord stores the word
 * and the compact flag, resets the header and calls refreshDefinitions. That method combines a
 * status flag, the word's definition type and the saved tab preference to pick a list or a notice.
 * Tab clicks save the preference and redraw. The more button toggles between capped and full
 * lists, or in compact mode asks the listener instead.
 */
package app.wordpanel;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import words.adapter.BaseInterpretationAdapter;
import words.adapter.CollinsInterpretationAdapter;
import applet.AppletStatusUtils;
import features.FeatureFlags;
import app.ui.text.FontHelper;
import app.words.popup.WordWindows;
import registry.ComponentRegistryImpl;
import app.res5.ViewIds;
import app.resources.DimenRes;
import words.widget.res.WordsWidgetColors;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.solvilix.bay.biz.words.model.Interpretation;
import com.solvilix.bay.biz.words.v2.setting.font.FontStyleUtil;
import com.solvilix.bay.biz.words.v2.study.wordsearching.impl.model.VocabWrapper;
import com.solvilix.biz.common.utils.FontUtils;

import java.util.ArrayList;
import java.util.List;

public class WordInfoPanel implements View.OnClickListener {
	private final Context context;

	private final View wordInfoContainer;
	private final TextView contentText;
	private final ImageView audioButton;
	private final TextView pronText;
	private TextView linkText;
	private LinearLayout relateLayout;

	private final View disableCollinsContainer;

	private final RecyclerView defaultList;
	private final BaseInterpretationAdapter defaultAdapter;
	private final RecyclerView collinsList;
	private final CollinsInterpretationAdapter collinsAdapter;

	private final View collinsMoreButton;
	private final TextView collinsMoreText;
	private final View collinsMoreContainer;
	private TextView pastExamTab;
	private TextView collinsTab;
	private View pastExamSelected;
	private View collinsSelected;
	private View missCollinsContainer;
	private TextView jumpText;
	private TextView descriptionText;

	private WordInfoListener listener;

	/**
	 * Set by bindWord. In compact mode the Chinese list is capped at 2 rows and collinsList at 1,
	 * and the more button delegates to the listener.
	 */
	private boolean compact = false;
	/**
	 * Recomputed on each refresh as whether the status string equals UNUSED. It picks the notice
	 * wording and is passed on when the upgrade notice is tapped.
	 */
	private boolean unused = false;
	/**
	 * Last collapse state requested. A tab switch refreshes with it so the list keeps the same
	 * expand state.
	 */
	private boolean collapsed = false;
	/**
	 * Null until bindWord runs; refreshDefinitions does nothing while it is null.
	 */
	private VocabWrapper vocab;

	/**
	 * Looks up every view once. The root layout must contain all these ids, because each view is
	 * later used without a null check. The panel is the single click listener for several views,
	 * and onClick tells them apart by identity.
	 */
	public WordInfoPanel(View rootView) {
		this.context = rootView.getContext();
		Typeface typeface = FontUtils.getTypeface(context,"segoeui.otf");
		wordInfoContainer = rootView.findViewById(ViewIds.container_word_info);
		contentText = (TextView) rootView.findViewById(ViewIds.content);
		audioButton = (ImageView) rootView.findViewById(ViewIds.audio);
		pronText = (TextView) rootView.findViewById(ViewIds.pron);
		pronText.setTypeface(typeface);
		linkText = (TextView) rootView.findViewById(ViewIds.tv_link);
		relateLayout = (LinearLayout) rootView.findViewById(ViewIds.ll_relate);
		// The related-words row starts hidden until setRelatedCount receives a negative count.
		relateLayout.setVisibility(View.GONE);

		disableCollinsContainer = rootView.findViewById(ViewIds.container_disable_collins);

		defaultList = (RecyclerView) rootView.findViewById(ViewIds.rv_default_container);
		defaultAdapter = new BaseInterpretationAdapter(context);
		defaultList.setLayoutManager(new LinearLayoutManager(context));
		defaultList.setAdapter(defaultAdapter);

		collinsList = (RecyclerView) rootView.findViewById(ViewIds.rv_collins_container);
		collinsAdapter = new CollinsInterpretationAdapter(context);
		collinsList.setLayoutManager(new LinearLayoutManager(context));
		collinsList.setAdapter(collinsAdapter);

		collinsMoreButton = rootView.findViewById(ViewIds.collins_def_more);
		collinsMoreText = (TextView) rootView.findViewById(ViewIds.collins_def_more_text);
		collinsMoreContainer = rootView.findViewById(ViewIds.collins_def_more_container);
		pastExamTab = (TextView) rootView.findViewById(ViewIds.tv_past_exam);
		collinsTab = (TextView) rootView.findViewById(ViewIds.tv_collins);
		pastExamSelected = rootView.findViewById(ViewIds.past_exam_selected);
		collinsSelected = rootView.findViewById(ViewIds.collins_selected);
		missCollinsContainer = rootView.findViewById(ViewIds.container_miss_collins);
		jumpText = (TextView) rootView.findViewById(ViewIds.tv_jump);
		descriptionText = (TextView) rootView.findViewById(ViewIds.tv_description);
		disableCollinsContainer.setOnClickListener(this);

		// setup events
		wordInfoContainer.setOnClickListener(this);
		collinsMoreContainer.setOnClickListener(this);
		pastExamTab.setOnClickListener(this);
		collinsTab.setOnClickListener(this);
		FontStyleUtil.INSTANCE.bindTextViewByName(context,contentText,"SourceSerifPro-Bold");
	}

	/**
	 * true selects the pastExamTab view and false selects collinsTab. Clicking the preference that
	 * is already saved does nothing; otherwise the new choice is saved and the lists are redrawn
	 * with the current collapse state.
	 */
	private void setCollinsEnabled(boolean preferCn) {
		if (WordWindows.isPreferCnDefinition(context) == preferCn) {
			return;
		}
		WordWindows.setPreferCnDefinition(context, preferCn);
		refreshDefinitions(this.collapsed);
	}

	private void trackUpgradeLinkClick(boolean isUnUsed) {
		// Forwards the unused field from the last refresh, which is the value onClick passes in,
		// together with a fixed link.
		listener.onTrackLinkClick("https://www.vocab.example/track/s/cf654/1813edca1/",this.unused);
	}

	private void toggleMoreDefinitions() {
		// use the currently text to determine force expand or not
		CharSequence moreText = collinsMoreText.getText();
		// The label text is the only record of the expand state. 展开 means currently collapsed, so
		// the click expands and shows every row; any other text collapses back to the capped list.
		if (moreText != null && moreText.equals("展开")) {
			setMoreExpanded(true);
			refreshDefinitions(false);
		} else {
			setMoreExpanded(false);
			refreshDefinitions(true);
		}
	}

	private void playAudio() {
		listener.onAudioClick(this.audioButton);
	}

	// util

	private void refreshDefinitions(boolean collapsed) {
		// Stored before the null check, so a later tab switch reuses it even if no word was bound
		// yet.
		this.collapsed = collapsed;
		if (this.vocab == null) {
			return;
		}
		FeatureFlags featureFlags = ComponentRegistryImpl.getInstance().get(FeatureFlags.class);
		String dataIs = featureFlags.getCollinsStatus(context);
		boolean isEnable = AppletStatusUtils.isEnabled(dataIs);
		// dataIs must be non-null, because equals is called on it directly.
		this.unused = dataIs.equals("UNUSED");
		// Both lists are hidden first, and only a show method makes one visible again. If that
		// method returns early on an empty list, both lists stay hidden.
		defaultList.setVisibility(View.GONE);
		collinsList.setVisibility(View.GONE);

		boolean preferCnCollins = WordWindows.isPreferCnDefinition(context);
		// When the status is not enabled, the collinsTab side shows the unavailable notice while
		// the pastExamTab side still lists definitions.
		if (!isEnable) {
			if (!preferCnCollins){
				showCollinsUnavailable(unused);
			}else {
				showEeyvuDefinitions(vocab.getDefinitions(),collapsed);
			}
			return;
		}

		// Type codes as handled here: 0 shows no list and hides the notice and the more button; 2
		// shows the missing notice on the collinsTab side; 1 always shows collinsList whatever the
		// preference; any other value follows the preference.
		int definitionType = vocab.getDefinitionTypes();
		if (definitionType == 0) {
			disableCollinsContainer.setVisibility(View.GONE);
			collinsMoreContainer.setVisibility(View.GONE);
		} else if (definitionType == 2) {
			if (!preferCnCollins){
				showMissingCollins();
			}else {
				showEeyvuDefinitions(vocab.getDefinitions(),collapsed);
				disableCollinsContainer.setVisibility(View.GONE);
			}
		} else if (definitionType == 1) {
			showCollinsDefinitions(vocab.getDefinitions(),collapsed);
			disableCollinsContainer.setVisibility(View.GONE);
		} else {
			if (!preferCnCollins) {
				showCollinsDefinitions(vocab.getDefinitions(), collapsed);
			} else {
				showEeyvuDefinitions(vocab.getDefinitions(),collapsed);
				disableCollinsContainer.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Marks collinsTab as selected and shows the upgrade notice. The unused flag chooses between
	 * the free-trial wording and the expired wording. The more button is hidden because no list is
	 * shown.
	 */
	private void showCollinsUnavailable(boolean isUnused) {
		collinsTab.setTextColor(context.getResources().getColor(WordsWidgetColors.biz_words_widget_color_333333_f5f5f5));
		collinsSelected.setVisibility(View.VISIBLE);

		pastExamTab.setTextColor(Color.parseColor("#999999"));
		pastExamTab.setTypeface(FontHelper.getTypeface(context, FontHelper.OPPOSANS_REGULAR));
		collinsTab.setTypeface(FontHelper.getTypeface(context, FontHelper.OPPOSANS_BOLD));
		pastExamSelected.setVisibility(View.GONE);

		disableCollinsContainer.setVisibility(View.VISIBLE);
		jumpText.setText(isUnused ? "1天免费试用" : "查看详情");
		descriptionText.setText(isUnused ? "「权威的英文词典 ，用英文学英文」" : "你的柯林斯词典到期啦");
		collinsMoreContainer.setVisibility(View.GONE);
		FontStyleUtil fontStyleUtil = FontStyleUtil.INSTANCE;
		fontStyleUtil.bindTextViewByName(context,pastExamTab,"SourceHanSerifCN-Regular");
		fontStyleUtil.bindTextViewByName(context,collinsTab,"SourceHanSerifCN-Bold");
	}

	/**
	 * Styles pastExamTab as selected before the empty check, so an empty list still switches the
	 * tabs but leaves defaultList hidden. Only entries whose dictionary is eeyvu and that have
	 * Chinese text are kept, in their original order; getDictionary must be non-null for every
	 * entry.
	 */
	private void showEeyvuDefinitions(List<Interpretation> definitions,boolean collapsed) {
		pastExamTab.setTextColor(context.getResources().getColor(WordsWidgetColors.biz_words_widget_color_333333_f5f5f5));
		collinsTab.setTextColor(Color.parseColor("#999999"));
		collinsTab.setTypeface(FontHelper.getTypeface(context,FontHelper.OPPOSANS_REGULAR));
		pastExamTab.setTypeface(FontHelper.getTypeface(context,FontHelper.OPPOSANS_BOLD));
		pastExamSelected.setVisibility(View.VISIBLE);
		collinsSelected.setVisibility(View.GONE);
		FontStyleUtil fontStyleUtil = FontStyleUtil.INSTANCE;
		fontStyleUtil.bindTextViewByName(context,collinsTab,"SourceHanSerifCN-Regular");
		fontStyleUtil.bindTextViewByName(context,pastExamTab,"SourceHanSerifCN-Bold");
		if (definitions == null || definitions.isEmpty()) {
			return;
		}
		List<Interpretation> chinese = new ArrayList<>();
		for (int i = 0;i < definitions.size();i++){
			if (definitions.get(i).getDictionary().equals("eeyvu")){
				List<Interpretation.Content> contents = definitions.get(i).getContentList();
				if (contents != null){
					for (Interpretation.Content content : contents){
						// An interpretation is added once, at its first non-empty Chinese content.
						if (content.getLanguage() == Interpretation.Content.Language.CN && !TextUtils.isEmpty(content.getText())){
							chinese.add(definitions.get(i));
							break;
						}
					}
				}
			}
		}

		// 精简模式下只展示前 2 个释义
		List<Interpretation> selected;
		// Compact mode caps the list at 2: with 5 matches, rows 0 and 1 show and the more button
		// is visible. With 2 or fewer matches, compact falls through to the branch below, where
		// the more button stays hidden.
		if (compact && chinese.size() > 2) {
			selected = chinese.subList(0, 2);
			collinsMoreContainer.setVisibility(chinese.size() > 2 ? View.VISIBLE : View.GONE);
		} else {
			if (collinsMoreText.getText() != null) {
				// When not compact and collapsed, the list is capped at 3: 5 matches show 3 rows,
				// or all 5 once expanded, and the more button appears only above 3 matches.
				if (collapsed && chinese.size() > 3) {
					selected = chinese.subList(0, 3);
				} else {
					selected = chinese;
				}
				collinsMoreContainer.setVisibility(chinese.size() > 3 ? View.VISIBLE : View.GONE);
			} else {
				selected = chinese;
				collinsMoreContainer.setVisibility(chinese.size() > 3 ? View.VISIBLE : View.GONE);
			}
		}
		disableCollinsContainer.setVisibility(View.GONE);
		defaultList.setVisibility(View.VISIBLE);
		defaultAdapter.setInterpretations(selected,!compact);
		missCollinsContainer.setVisibility(View.GONE);
	}

	/**
	 * Styles collinsTab as selected, then drops definitions that consist of exactly one CN content
	 * and counts them. The more-button checks compare the original size against the cap plus that
	 * count.
	 */
	private void showCollinsDefinitions(List<Interpretation> definitions,boolean collapsed) {
		collinsTab.setTextColor(context.getResources().getColor(WordsWidgetColors.biz_words_widget_color_333333_f5f5f5));
		collinsSelected.setVisibility(View.VISIBLE);
		pastExamTab.setTextColor(Color.parseColor("#999999"));
		pastExamTab.setTypeface(FontHelper.getTypeface(context,FontHelper.OPPOSANS_REGULAR));
		collinsTab.setTypeface(FontHelper.getTypeface(context,FontHelper.OPPOSANS_BOLD));
		pastExamSelected.setVisibility(View.GONE);
		FontStyleUtil fontStyleUtil = FontStyleUtil.INSTANCE;
		fontStyleUtil.bindTextViewByName(context, pastExamTab, "SourceHanSerifCN-Regular");
		fontStyleUtil.bindTextViewByName(context, collinsTab, "SourceHanSerifCN-Bold");
		if (definitions == null || definitions.isEmpty()) {
			return;
		}

		// 过滤掉纯中文释义
		List<Interpretation> filtered = new ArrayList<>(definitions);
		int cnLanguageCount = 0;
		for (Interpretation anchor : definitions) {
			List<Interpretation.Content> contents = anchor.getContentList();
			if (contents == null || contents.size() != 1) {
				continue;
			}
			Interpretation.Content content = contents.get(0);
			if (content.getLanguage() == Interpretation.Content.Language.CN) {
				// remove(Object) drops the first equal element from the copy. Looping over the
				// original list means removal never disturbs the iteration.
				filtered.remove(anchor);
				cnLanguageCount++;
			}
		}

		// 精简模式下只展示第 1 个释义
		List<Interpretation> selected;
		// In compact mode only the first filtered entry is shown.
		if (compact && (filtered.size() > 1)) {
			selected = filtered.subList(0, 1);
			// Example: 6 definitions, 2 of them pure CN, leave 4 filtered. Compact mode shows only
			// row 0, and since 6 > 1 + 2 the more button is shown.
			collinsMoreContainer.setVisibility(definitions.size() > 1 + cnLanguageCount ? View.VISIBLE : View.GONE);
		} else {
			if (collinsMoreText.getText() != null) {
				// A collapsed list takes the first 3 filtered entries.
				if (collapsed && (filtered.size() > 3)) {
					selected = filtered.subList(0, 3);
				} else {
					selected = filtered;
				}
				// Same example without compact: collapsed shows 3 of the 4 filtered entries, and
				// since 6 > 3 + 2 the more button is visible.
				collinsMoreContainer.setVisibility(definitions.size() > 3 + cnLanguageCount ? View.VISIBLE : View.GONE);
			} else {
				selected = filtered;
				collinsMoreContainer.setVisibility(definitions.size() > 3 + cnLanguageCount ? View.VISIBLE : View.GONE);
			}
		}
		collinsList.setVisibility(View.VISIBLE);
		collinsAdapter.setInterpretations(selected,!compact);
		disableCollinsContainer.setVisibility(View.GONE);
		missCollinsContainer.setVisibility(View.GONE);
	}

	/**
	 * Marks collinsTab as selected and shows the missing-content notice. It hides the upgrade
	 * notice and the more button, and leaves both lists hidden as refreshDefinitions set them.
	 */
	private void showMissingCollins() {
		collinsTab.setTextColor(context.getResources().getColor(WordsWidgetColors.biz_words_widget_color_333333_f5f5f5));
		collinsSelected.setVisibility(View.VISIBLE);

		pastExamTab.setTextColor(Color.parseColor("#999999"));
		pastExamTab.setTypeface(FontHelper.getTypeface(context, FontHelper.OPPOSANS_REGULAR));
		collinsTab.setTypeface(FontHelper.getTypeface(context, FontHelper.OPPOSANS_BOLD));
		pastExamSelected.setVisibility(View.GONE);

		missCollinsContainer.setVisibility(View.VISIBLE);
		collinsMoreContainer.setVisibility(View.GONE);

		disableCollinsContainer.setVisibility(View.GONE);
		FontStyleUtil fontStyleUtil = FontStyleUtil.INSTANCE;
		fontStyleUtil.bindTextViewByName(context,pastExamTab,"SourceHanSerifCN-Regular");
		fontStyleUtil.bindTextViewByName(context,collinsTab,"SourceHanSerifCN-Bold");
	}

	private void setMoreExpanded(boolean expanded) {
		// The button's activated state and its label change together; toggleMoreDefinitions later
		// reads the label to learn the state.
		collinsMoreButton.setActivated(expanded);
		if (expanded) {
			collinsMoreText.setText("收起");
		} else {
			collinsMoreText.setText("展开");
		}
	}

	// api

	public void bindWord(VocabWrapper vocab,boolean compact) {
		// vocab must be non-null, since its getters are called below. Definitions are always
		// redrawn collapsed at the end, so an expand from a previous word does not carry over.
		this.vocab = vocab;
		this.compact = compact;
		// set to default state
		pronText.setVisibility(View.GONE);
		if(compact) {
			// Compact mode shows the more button at first; the show method called later may hide
			// it again.
			collinsMoreContainer.setVisibility(View.VISIBLE);
		}
		setMoreExpanded(false);
		audioButton.setVisibility(View.GONE);
		audioButton.setSelected(false);

		// setup the word info
		String content = vocab.getContent();
		contentText.setText(TextUtils.isEmpty(content) ? "" : content);
		// 有音频名且有音频地址时才显示音频播放按钮
		if(!TextUtils.isEmpty(vocab.getAudioName()) && vocab.getAudioUrls() != null && !vocab.getAudioUrls().isEmpty()) {
			audioButton.setVisibility(View.VISIBLE);
		}
		String pron = vocab.getPronunciations();
		// The audio button's left margin follows the pronunciation: margin6 when one is shown, 0
		// when it is empty.
		ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) audioButton.getLayoutParams();
		if (!TextUtils.isEmpty(pron)) {
			// Wrapped in slashes, so a pronunciation of abc displays as /abc/.
			pronText.setText("/" + pron + "/");
			pronText.setVisibility(View.VISIBLE);
			params.setMargins(context.getResources().getDimensionPixelSize(DimenRes.margin6), params.topMargin, params.rightMargin, params.bottomMargin);
		} else {
			pronText.setText("");
			params.setMargins( 0, params.topMargin, params.rightMargin, params.bottomMargin);
		}
		FontStyleUtil.INSTANCE.bindTextViewByName(context,pronText,"SourceSerifPro-Regular");
		audioButton.setLayoutParams(params);
		refreshDefinitions(true);
	}

	public void setRelatedCount(int count){
		// Only a negative count shows the related row, with the sign dropped: -4 displays 4, while
		// zero or a positive count hides the row.
		if(count < 0){//相关词
			relateLayout.setVisibility(View.VISIBLE);
			linkText.setText(""+(-count));
		}else{
			relateLayout.setVisibility(View.GONE);

		}
	}

	public void setListener(WordInfoListener listener) {
		this.listener = listener;
	}

	// events

	@Override
	@SensorsDataInstrumented
	public void onClick(View v) {
		// Without a listener, every click is only tracked, so no tap has any effect until
		// setListener runs.
		if (listener == null) {
			SensorsDataAutoTrackHelper.trackViewOnClick(v);
			return;
		}
		if (v == wordInfoContainer) {
			playAudio();
		} else if (v == collinsMoreContainer) {
			// 精简模式下交给监听方展示全部释义
			if (compact && listener != null){
				listener.onMoreDefinitionsClick();
			}else {
				toggleMoreDefinitions();
			}
		} else if (disableCollinsContainer == v) {
			trackUpgradeLinkClick(unused);
		} else if (pastExamTab == v) {
			setCollinsEnabled(true);
		} else if(collinsTab == v) {
			setCollinsEnabled(false);
		}
		// Each click is reported once here, including clicks on views that matched no branch.
		SensorsDataAutoTrackHelper.trackViewOnClick(v);
	}
}
