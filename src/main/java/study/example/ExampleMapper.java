/*
 * Converts example data from the vocab API into adapter items, one for each source entry, in the
 * same order. Each item gets a tag map parsed from contentEnV2, display text and highlight ranges
 * parsed from contentEn, the Chinese text, and audio data from an audio provider.
 */
package study.example;

import android.content.Context;

import app.garsavik.VocabSpanRangesKt;
import app.garsavik.VocabTagParser;
import words.audiosource.AudioProvider;
import words.audiosource.AppletAudioProvider;

import com.solvilix.bay.biz.words.v2.base.speed.vocab.api.VocabApi;

import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;

public class ExampleMapper {

    public static List<ExampleAdapter.ExampleItem> mapExamples(Context context, List<VocabApi.ExampleData> list) {
        List<ExampleAdapter.ExampleItem> items = new ArrayList<>();
        // An empty list gives an empty result, and a null list throws.
        for (VocabApi.ExampleData source : list) {
            items.add(mapExample(context, source));
        }
        return items;
    }

    private static ExampleAdapter.ExampleItem mapExample(Context context, VocabApi.ExampleData source) {
        ExampleAdapter.ExampleItem item = new ExampleAdapter.ExampleItem(VocabTagParser.INSTANCE.parse(source.contentEnV2));
        
        // A new provider is made for each example. The audio key joins a fixed prefix with the
        // example id, so id 42 gives "default_example_vm_42".
        AudioProvider provider = new AppletAudioProvider();
        Pair<CharSequence, List<Pair<Integer, Integer>>> pair = VocabSpanRangesKt.parseVocabSpans(context, source.contentEn);
        item.text = pair.getFirst();
        item.highlights = pair.getSecond();
        item.translation = source.contentCn;

        item.audioData = provider.fromExample(context, source, "default_example_vm_" + source.id);
        return item;
    }
}
