package debug;

import android.view.View;
import android.widget.LinearLayout;

import java.util.List;

/**
 * Hands the debug screen extra views; the views it returns are added to the container after the
 * screen's own sections.
 */
public interface DebugProvider {

    List<View> createViews(LinearLayout container);
}
