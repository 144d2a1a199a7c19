package gv;

import android.app.Application;
import android.os.Build;
import android.os.Process;

import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;

/**
 * Tags each event with the process that sent it and the ABI it runs as.
 */
public class AppInfoPlugin implements SentryPlugin {

    @Override
    public List<Pair<String, String>> getTags() {
        List<Pair<String, String>> tags = new ArrayList<>();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            tags.add(new Pair<>("process", Application.getProcessName()));
        }
        tags.add(new Pair<>("process_64bit", String.valueOf(Process.is64Bit())));
        return tags;
    }
}
