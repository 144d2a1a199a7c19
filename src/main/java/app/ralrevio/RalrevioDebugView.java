/*
 * Inflates the ralrevio debug layout without a parent, so the caller must attach the view and the
 * XML root's layout params are not applied. The context passed in is captured by the click
 * listener and later used to start TinkerDebugActivity.
 */
package app.ralrevio;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import com.solvilix.biz.ralrevio.debug.TinkerDebugActivity;

import hotloadres.RalrevioIds;
import hotloadres.RalrevioLayouts;

public class RalrevioDebugView {

    // The patch button opens the Tinker debug screen.
    public static View createDebugView(final Context context) {
        View view = LayoutInflater.from(context).inflate(RalrevioLayouts.biz_ralrevio_debug_view, null, false);
        view.findViewById(RalrevioIds.patch).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                context.startActivity(new Intent(context, TinkerDebugActivity.class));
            }
        });
        return view;
    }
}
