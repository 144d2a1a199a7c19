package app.wordpanel;

import android.view.View;
import android.widget.TextView;

import app.res5.ViewIds;
import example.ExampleSentence2;

/**
 * One example row of the example panel: the sentence and its translation.
 */
class ExampleItemHolder {

	private final TextView contentView;
	private final TextView translationView;

	ExampleItemHolder(View itemView) {
		contentView = (TextView) itemView.findViewById(ViewIds.tv_example_en);
		translationView = (TextView) itemView.findViewById(ViewIds.tv_example_cn);
	}

	void bind(ExampleSentence2 example) {
		contentView.setText(example.getContent());
		translationView.setText(example.getCnTranslation());
	}
}
