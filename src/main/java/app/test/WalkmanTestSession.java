/*
 * Subclasses TestFlow and passes the test parameters straight to its constructor, adding no
 * behavior.
 */
package app.test;

import com.solvilix.bay.biz.words.v2.test.TestParams;

import test.flow.TestFlow;

public class WalkmanTestSession extends TestFlow {
    public WalkmanTestSession(TestParams testParams) {
        super(testParams);
    }
}
