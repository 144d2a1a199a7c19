/*
 * Contract for a test screen controller that exposes only a refresh call.
 */
package study.test;

import app.words.test.WordTestView;
import summary.SummaryContract;

public interface TestContract<M extends WordTestView, V extends SummaryContract> {

    void refresh();
}
