/*
 * Picks a record engine by type string: "aec" gives an AecRecordEngine built with the context, and
 * any other value, including null, gives a DefaultRecordEngine.
 */
package app.audio5;

import android.content.Context;

import com.solvilix.biz.web.handler.audio.record.engine.DefaultRecordEngine;
import com.solvilix.biz.web.handler.audio.record.engine.RecordEngine;

import voice.AecRecordEngine;

public class RecordEngineFactory {

    public static RecordEngine create(Context context, String type) {
        if ("aec".equals(type)) {
            return new AecRecordEngine(context);
        }
        return new DefaultRecordEngine();
    }
}
