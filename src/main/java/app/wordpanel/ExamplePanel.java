/*
 * Fills a vertical list with one inflated row per example sentence; ExampleItemHolder binds each
 * row's content. Typefaces are set on the English and Chinese text views of every row. Each call
 * to bindExamples replaces the rows from the previous call.
 */
package app.wordpanel;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.ui.text.FontHelper;
import app.res5.ViewIds;
import app.res5.WordStudyLayoutIds;

import com.solvilix.bay.biz.words.v2.setting.font.FontStyleUtil;

import example.ExampleSentence2;

import java.util.List;

public class ExamplePanel {

	private final LayoutInflater inflater;
	private final LinearLayout listLayout;

	private final View emptyLabel;

	public ExamplePanel(View rootView) {
		this.inflater = LayoutInflater.from(rootView.getContext());
		this.listLayout = (LinearLayout) rootView.findViewById(ViewIds.biz_example_panel_layout_list);
		this.emptyLabel = rootView.findViewById(ViewIds.label);
	}

	public void bindExamples(List<ExampleSentence2> examples) {
		// Clearing first keeps repeated binds from stacking rows on top of the old ones.
		listLayout.removeAllViews();

		// A null or empty list leaves the list empty and also hides the label view.
		if (examples == null || examples.isEmpty()) {
			emptyLabel.setVisibility(View.GONE);
			return;
		}

		emptyLabel.setVisibility(View.VISIBLE);
		int count = examples.size();
		for (int i = 0; i < count; i++) {
			// attachToRoot is false, so the row gets listLayout's layout params without being
			// added yet; it is added explicitly at the end of each pass.
			ViewGroup itemView = (ViewGroup) inflater.inflate(WordStudyLayoutIds.biz_words_study_ws_item_example_v2, listLayout, false);

			TextView contentNtv = (TextView) itemView.findViewById(ViewIds.tv_example_en);
			TextView contentZhTv = (TextView) itemView.findViewById(ViewIds.tv_example_cn);
			View splitLine = itemView.findViewById(ViewIds.split_line);
			// The divider is hidden only on the last row: with three examples, rows 0 and 1 show
			// it and row 2 does not.
			if (i == count - 1) {
				splitLine.setVisibility(View.GONE);
			} else {
				splitLine.setVisibility(View.VISIBLE);
			}
			if (itemView.getContext() != null) {
				contentNtv.setTypeface(FontHelper.getTypeface(itemView.getContext(), FontHelper.INTER_MEDIUM));
				contentZhTv.setTypeface(FontHelper.getTypeface(itemView.getContext(), FontHelper.OPPOSANS_MEDIUM));
			}
			// Applied to both text views after the FontHelper typefaces have been set on them.
			FontStyleUtil fontStyleUtil = FontStyleUtil.INSTANCE;
			fontStyleUtil.bindTextViewByName(itemView.getContext(), contentNtv, "SourceSerifPro-Semibold");
			fontStyleUtil.bindTextViewByName(itemView.getContext(), contentZhTv, "SourceHanSerifCN-SemiBold");
			new ExampleItemHolder(itemView).bind(examples.get(i));
			listLayout.addView(itemView);
		}
	}
}
