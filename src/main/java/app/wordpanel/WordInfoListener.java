/*
 * Callbacks that WordInfoPanel raises for audio taps, upgrade-link taps and requests to show all
 * definitions.
 */
package app.wordpanel;

import android.widget.ImageView;

public interface WordInfoListener {
	void onAudioClick(ImageView audioView);
	void onTrackLinkClick(String url, boolean isUnused);
	void onMoreDefinitionsClick();
}
