/*
 * Implements KaoyanEventSink by turning each call into one event on the default Tracker, adding
 * the arguments as properties and sending it at once. Most methods send a fixed event name with
 * zero, one or two properties. trackMelroRiaInfo builds its property set from a list of key-value
 * pairs plus a tag name and an optional extra.
 */
package app.tracking;

import android.text.TextUtils;

import tracking.analytics.Event;
import tracking.analytics.Tracker;

import java.util.List;

import kotlin.Pair;

public class KaoyanEventLogger implements KaoyanEventSink {
    @Override
    public void trackPreviewWordListClick() {
        Tracker.getDefault().newEvent("kaoyan_PreviewWordListClick")
                .send();
    }

    @Override
    public void trackCompleteMBookPageEnter() {
        Tracker.getDefault().newEvent("kaoyan_CompleteMBookPageEnter")
                .send();
    }

    @Override
    public void trackMelroRiaInfo(List<Pair<String,String>> pairs, String others, String tageName) {
        Event event = Tracker.getDefault().newEvent("kaoyan_MelroRiaInfo");
        // Each pair becomes one property, with its first value as key and its second as value.
        // pairs must be non-null, since size() is called on it directly.
        for (int i = 0; i < pairs.size(); i++) {
            event.addProperty(pairs.get(i).getFirst(),pairs.get(i).getSecond());
        }
        event.addProperty("tag_name",tageName);
        // others is optional: a null or empty string is left out of the event instead of being
        // sent blank.
        if (!TextUtils.isEmpty(others))event.addProperty("others",others);
        event.send();
    }

    @Override
    public void trackJallaNiaPanelView() {
        Tracker.getDefault().newEvent("kaoyan_JallaNiaPanelView")
                .send();
    }

    @Override
    public void trackMelroRiaSkip(String tageName) {
        Tracker.getDefault().newEvent("kaoyan_MelroRiaSkip")
                .addProperty("tag_name",tageName)
                .send();
    }

    @Override
    public void trackSpeedUpBtnClick() {
        Tracker.getDefault().newEvent("kaoyan_SpeedUpBtnClick")
                .send();
    }

    @Override
    public void trackChooseBookAdTest(boolean isStudy, String book_tag) {
        // plan_name maps the flag to study or control. abtest_id is fixed, so every call reports
        // against the same experiment id.
        Tracker.getDefault().newEvent("kaoyan_ChooseBookAdTest")
                .addProperty("plan_name",isStudy ? "study" : "control")
                .addProperty("book_tag",book_tag)
                .addProperty("abtest_id","kgkqc")
                .send();
    }

    @Override
    public void trackNewToReviewRatio(String ratio) {
        Tracker.getDefault().newEvent("kaoyan_NewToReviewRatio")
                .addProperty("ratio",ratio)
                .send();
    }

    @Override
    public void trackBooksTagClick(String tagname) {
        Tracker.getDefault().newEvent("kaoyan_BooksTagClick")
                .addProperty("tag_name",tagname)
                .send();
    }
}
