package gv;

import java.util.List;

import kotlin.Pair;

/**
 * Adds tags to every error event before it is sent. getTags must not return null.
 */
public interface SentryPlugin {

    List<Pair<String, String>> getTags();
}
