/*
 * Shows a not-found message for a searched term, with an input field for trying another word.
 * Pressing the keyboard action key hides the soft keyboard. When a listener is set and the text is
 * non-empty, that text and this panel are passed to onSearchSubmitted.
 */
package app.wordpanel;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.solvilix.biz.common.utils.KeyboardUtils;
import app.res5.ViewIds;

import java.util.Locale;

public class WordNotFoundPanel {

	private final TextView messageText;
	private final EditText searchInput;

	private OnSearchListener searchListener;

	public WordNotFoundPanel(View rootView) {
		this.messageText = (TextView) rootView.findViewById(ViewIds.biz_empty_panel_tv_label);
		this.searchInput = (EditText) rootView.findViewById(ViewIds.biz_empty_panel_search_content);
		searchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent ev) {
				KeyboardUtils.hideSoftInput(v);
				CharSequence query = v.getText();
				if (searchListener != null && !TextUtils.isEmpty(query)) {
					searchListener.onSearchSubmitted(WordNotFoundPanel.this, String.valueOf(query));
				}
				// Returning true consumes every editor action, including those with empty text or
				// no listener.
				return true;
			}
		});
	}

	public void hideKeyboard() {
		KeyboardUtils.hideSoftInput(searchInput);
	}

	public void showNotFound(String term) {
		// The term is inserted as-is, so a null term is shown as the text null.
		String message = String.format(Locale.US, "未找到单词: %s", term);
		messageText.setText(message);
		// Clears the input so each retry starts from an empty field.
		searchInput.setText("");
	}

	public void setSearchListener(OnSearchListener listener) {
		this.searchListener = listener;
	}

	public interface OnSearchListener {

		void onSearchSubmitted(WordNotFoundPanel panel, String term);
	}
}
