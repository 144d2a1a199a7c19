/*
 * Installs a click listener on a view at construction, so the actual handler can be swapped later
 * through setListener. Each click calls the current listener if one is set, then reports the click
 * to the Sensors Data auto-track helper.
 */
package app.wordpanel;

import android.view.View;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class ClickBinder {

	private ClickListener listener;

	public ClickBinder(View view) {
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			@SensorsDataInstrumented
			public void onClick(View v) {
				// Clicks that arrive before setListener runs, or after the listener is set to
				// null, are still tracked but notify no one.
				if (listener != null) {
					listener.onClicked();
				}
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
			}
		});
	}

	public void setListener(ClickListener listener) {
		this.listener = listener;
	}

	public interface ClickListener {
		void onClicked();
	}
}
