/*
 * Contract for turning the audio fields of five example and vocabulary models into a
 * DualAccentAudioSource, with the last string forwarded to the source. The shown implementation
 * returns null for null input or when no accent has both a name and URLs.
 */
package words.audiosource;

import android.content.Context;

import app.audio3.DualAccentAudioSource;

import com.solvilix.bay.biz.words.v2.base.speed.applet.CollinsApi;
import com.solvilix.bay.biz.words.v2.base.speed.vocab.api.VocabApi;
import com.solvilix.bay.biz.words.v2.study.ui.view.ReadView;

public interface AudioProvider {

    public DualAccentAudioSource fromExample(Context context, VocabApi.ExampleData exampleData, String tag);

    public DualAccentAudioSource fromReadView(Context context, ReadView.ExampleData exampleData, String tag);

    public DualAccentAudioSource fromCollinsExample(Context context, CollinsApi.CollinsExampleData exampleData, String tag);

    public DualAccentAudioSource fromExtExample(Context context, VocabApi.ExtExampleData exampleData, String tag);

    public DualAccentAudioSource fromVocabData(Context context, VocabApi.VocabData vocab, String tag);
}
