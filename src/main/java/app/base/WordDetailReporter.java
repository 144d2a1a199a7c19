/*
 * Declares two ways to hand word-detail data to an implementation. One takes the arguments
 * gathered in a builder. The other is an older, deprecated form that takes every section as a
 * separate argument.
 */
package app.base;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solvilix.bay.biz.words.v2.base.speed.applet.AppletStatus;
import com.solvilix.bay.biz.words.v2.base.speed.applet.CollinsApi;
import com.solvilix.bay.biz.words.v2.base.speed.applet.api.AffixApi;
import com.solvilix.bay.biz.words.v2.base.speed.applet.api.RootApi;
import com.solvilix.bay.biz.words.v2.base.speed.applet.api.SynonymApi;
import com.solvilix.bay.biz.words.v2.base.speed.note.api.NoteApi;
import com.solvilix.bay.biz.words.v2.base.speed.vocab.api.VocabApi;
import com.solvilix.bay.biz.words.v2.base.utils.WordDetailArgs;

import java.util.ArrayList;

public interface WordDetailReporter {

  /**
   * Receives the WordDetailArgs.Builder itself rather than a built value.
   */
  void loadWordDetail(Context context, WordDetailArgs.Builder args);

  /**
   * Most sections arrive as a nullable value followed by its need flag. sense, senseExamples and
   * aggNote have no flag, and needSyl has no value. Because every parameter is positional, adding
   * or reordering a section changes all implementers and callers at once.
   */
  @Deprecated
  void reportWordDetail(@NonNull Context context,
      @NonNull boolean isFavorite, @Nullable String dictId, @NonNull String vocabId,
      boolean needVocab, @Nullable VocabApi.VocabData vocab,
      boolean needSyl,
      @Nullable ArrayList<VocabApi.ExampleData> examples, boolean needExample,
      @Nullable ArrayList<VocabApi.ExtExampleData> pastExamExamples, boolean needPastExamExample,
      @Nullable ArrayList<VocabApi.OriginalExample> originalExamples, boolean needOriginalExample,
      @Nullable CollinsApi.CollinsSenseData sense, @Nullable ArrayList<CollinsApi.CollinsExampleData> senseExamples,
      @Nullable CollinsApi.CollinsWordFreqData wordFreq,
      boolean needWordFreq,
      @Nullable RootApi.SingleRootData root, boolean needRoot,
      @Nullable AffixApi.AffixData affix, boolean needAffix,
      @Nullable SynonymApi.SynonymsData synonyms, boolean needSynonyms,
      @Nullable AppletStatus applet, boolean needApplet,
      @Nullable NoteApi.AggNoteResp aggNote);
}
