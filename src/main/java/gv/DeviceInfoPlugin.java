package gv;

import android.os.Build;

import java.util.ArrayList;
import java.util.List;

import iv.HarmonyChecker;
import kotlin.Pair;

/**
 * Tags each event with the device's maker, model, Android level and whether it runs HarmonyOS.
 */
public class DeviceInfoPlugin implements SentryPlugin {

    @Override
    public List<Pair<String, String>> getTags() {
        List<Pair<String, String>> tags = new ArrayList<>();
        tags.add(new Pair<>("device_brand", Build.BRAND));
        tags.add(new Pair<>("device_model", Build.MODEL));
        tags.add(new Pair<>("sdk_int", String.valueOf(Build.VERSION.SDK_INT)));
        tags.add(new Pair<>("harmony", String.valueOf(HarmonyChecker.isHarmony())));
        return tags;
    }
}
