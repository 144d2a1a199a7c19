/*
 * Runs one word test over a list of words. startSession loads the words and display options.
 * nextVocab moves a cursor forward and adds each word to the current batch of seven, and
 * recordAnswer marks the word under the cursor in both a list and a LearnedVocabStore.
 * buildQuestion and buildSimpleQuestion turn the word at an index into a multiple-choice question;
 * its prompt is a definition in test modes 1 and 2 and the word otherwise. startSession must run
 * first, since the word list and the random source are null until then, and the recorder is never
 * reset by it.
 */
package app.words.test;

import app.study.data.LearnedVocabStore;
import app.study.data.PreferenceFlags;

import com.solvilix.bay.biz.words.v2.base.speed.vocab.api.VocabApi;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

import kotlin.Pair;

import app.rx.SimpleSubscriber;

import logging.Logger;

import rx.Observable;

import rx.functions.Func1;

public class TestSession {

    private final List<VocabApi.VocabData> answered = new ArrayList<>();
    /**
     * Words handed out by nextVocab since the last drainBatch or session start; isBatchFinished
     * checks its size.
     */
    private final List<VocabApi.VocabData> batch = new ArrayList<>();
    private final LearnedVocabStore recorder = new LearnedVocabStore();
    /**
     * Cursor on the current word; -1 means no word has been handed out yet.
     */
    private int index = -1;
    private Random random;
    private List<VocabApi.VocabData> vocabs;

    private boolean showEnglish;
    private boolean showChinese;
    /**
     * Modes 1 and 2 ask with a definition, and any other value asks with the word.
     */
    private int testMode;

    /**
     * Fills definitions with wrong choices reached by hopping from index in random steps, and puts
     * the word pair for each at the same position in words.
     */
    private void addRandomChoices(int index, List<Pair<String, VocabApi.VocabData>> definitions, List<Pair<String, VocabApi.VocabData>> words) {
        Pair<String, VocabApi.VocabData> correctChoice = getQuestionPair(index);
        int nextIndex = nextRandomIndex(index);

        // Draws continue until three distinct wrong choices are found, or until every distinct
        // wrong choice in the list has been taken when fewer than three exist.
        List<Pair<String, VocabApi.VocabData>> candidates = new ArrayList<>();
        for (int i = 0; i < vocabs.size(); i++) {
            Pair<String, VocabApi.VocabData> candidate = getQuestionPair(i);
            if (!correctChoice.equals(candidate) && !candidates.contains(candidate)) {
                candidates.add(candidate);
            }
        }
        // With three words in the list only two wrong candidates can exist, so wanted is 2 and the
        // loop stops after two accepted draws.
        int wanted = Math.min(3, candidates.size());
        while (definitions.size() < wanted) {
            Pair<String, VocabApi.VocabData> definition = getQuestionPair(nextIndex);
            Pair<String, VocabApi.VocabData> word = getWordPairAt(nextIndex);
            // The index moves on before the check, so a rejected draw does not retry the same
            // position.
            nextIndex = nextRandomIndex(nextIndex);
            if (!correctChoice.equals(definition) && !definitions.contains(definition)) {
                definitions.add(definition);
                words.add(word);
            }
        }
    }


    /**
     * Takes the first three distractors as they come, with no check against the correct choice or
     * for repeats. In mode 1 the choice text is the distractor's blanked definition, otherwise its
     * word.
     */
    private void addDistractorChoices(List<Pair<String, VocabApi.VocabData>> definitions, List<Pair<String, VocabApi.VocabData>> words,
                                      List<VocabApi.VocabData> distractors) {
        for (int i = 0; i < Math.min(3, distractors.size()); i++) {
            VocabApi.VocabData distractor = distractors.get(i);
            Pair<String, VocabApi.VocabData> definition = getPairForWord(distractor);
            Pair<String, VocabApi.VocabData> word = new Pair<>(distractor.word, distractor);
            definitions.add(definition);
            words.add(word);
        }
    }


    private Pair<String, VocabApi.VocabData> getQuestionPair(int i) {
        if (testMode == 1 || testMode == 2) {
            return getDefinitionPairAt(i);
        } else {
            return getWordPairAt(i);
        }
    }

    private Pair<String, VocabApi.VocabData> getPairForWord(VocabApi.VocabData vocabData) {
        if (testMode == 1) {
            return getDefinitionPairForWord(vocabData);
        } else {
            return new Pair<>(vocabData.word, vocabData);
        }
    }

    private Pair<String, VocabApi.VocabData> getDefinitionPair(VocabApi.VocabData vocabData) {
        String definition;
        if (showEnglish && showChinese) {
            definition = vocabData.senses.get(0).definitionEn + vocabData.senses.get(0).definitionCn;
        } else if (showEnglish && !showChinese) {
            definition = vocabData.senses.get(0).definitionEn;
        } else {
            // default value!!
            definition = vocabData.senses.get(0).definitionCn;
        }

        return new Pair<>(definition, vocabData);
    }

    /**
     * Unlike getDefinitionAt, this replaces <vocab> spans with blanks, so the prompt does not show
     * the word.
     */
    private Pair<String, VocabApi.VocabData> getDefinitionPairAt(int index) {
        return blankVocabTags(getDefinitionAt(index));
    }

    private Pair<String, VocabApi.VocabData> getDefinitionPairForWord(VocabApi.VocabData vocabData) {
        return blankVocabTags(getDefinitionPair(vocabData));
    }

    private Pair<String, VocabApi.VocabData> getWordPairAt(int i) {
        VocabApi.VocabData vocab = vocabs.get(i);
        return new Pair<>(vocab.word, vocab);
    }

    private int nextRandomIndex(int i) {
        // The step is 1 to 3, because nextInt(4) gives 0 to 3 and 0 is raised to 1. With 10 words,
        // index 8 and a step of 3 give (8 + 3 + 10) % 10 = 1.
        return (i + Math.max(1, random.nextInt(4)) + vocabs.size()) % vocabs.size();
    }

    /**
     * Puts the "none of the above" entry in the fourth slot of both lists. If the first list has
     * fewer than four entries, remove(3) throws IndexOutOfBoundsException, which is caught and
     * printed, and both lists stay as they were.
     */
    private void replaceWithNoneOption(List<Pair<String, VocabApi.VocabData>> definitions, List<Pair<String, VocabApi.VocabData>> words) {
        try {
            definitions.remove(3);
            definitions.add(3, new Pair<>("以上3个都不对", null));

            words.remove(3);
            words.add(3, new Pair<>("NONE_RIGHT_ANSWER", null));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private Pair<String, VocabApi.VocabData> blankVocabTags(Pair<String, VocabApi.VocabData> definition) {
        // Non-greedy matching blanks each tagged span separately: "a <vocab>run</vocab> or
        // <vocab>ran</vocab>" becomes "a _______ or _______".
        return new Pair<>(definition.getFirst().replaceAll("<vocab>.*?</vocab>", "_______"), definition.getSecond());
    }

    public int getCount() {
        return vocabs == null ? 0 : vocabs.size();
    }

    public int getIndex() {
        return index;
    }

    public List<VocabApi.VocabData> drainBatch() {
        // The caller gets its own copy, and the internal batch is emptied so the next batch starts
        // from zero.
        ArrayList<VocabApi.VocabData> result = new ArrayList<>(batch);
        batch.clear();
        return result;
    }

    public Pair<String, VocabApi.VocabData> getPairAt(int i) {
        if (testMode == 1 || testMode == 2) {
            return getDefinitionAt(i);
        } else {
            return getWordPairAt(i);
        }
    }

    /**
     * Uses only the first sense, which must exist. Both flags give the English text followed
     * directly by the Chinese. English alone gives English, and any other combination, including
     * neither flag, falls back to Chinese. Tags stay in the text.
     */
    public Pair<String, VocabApi.VocabData> getDefinitionAt(int index) {
        VocabApi.VocabData vocabData = vocabs.get(index);
        String definition;
        if (showEnglish && showChinese) {
            definition = vocabData.senses.get(0).definitionEn + vocabData.senses.get(0).definitionCn;
        } else if (showEnglish && !showChinese) {
            definition = vocabData.senses.get(0).definitionEn;
        } else {
            // default value!!
            definition = vocabData.senses.get(0).definitionCn;
        }

        return new Pair<>(definition, vocabData);
    }

    public TestSession.TestQuestion buildQuestion(int index) {
        TestSession.TestQuestion question = new TestSession.TestQuestion();

        List<Pair<String, VocabApi.VocabData>> definitions = new ArrayList<>();
        List<Pair<String, VocabApi.VocabData>> words = new ArrayList<>();

        // 测试题面项
        Pair<String, VocabApi.VocabData> correctPair = getQuestionPair(index);
        question.correctChoice = correctPair;


        //单词源头1， distractors
        if (correctPair.getSecond().vocabDistractors != null && !correctPair.getSecond().vocabDistractors.isEmpty()) {
            addDistractorChoices(words, definitions, correctPair.getSecond().vocabDistractors);
        } else {
            //单词源头2， random
            addRandomChoices(index, words, definitions);
        }
        // The slot is 0 to the number of wrong choices. Inserting at the same slot in both lists
        // keeps a choice and its word at matching positions.
        int correctIndex = random.nextInt(words.size() + 1);
        words.add(correctIndex, correctPair);
        // With three wrong choices nextInt(4) picks 0 to 3; a pick of 1 moves the wrong choices at
        // 1 and 2 down one slot in both lists.
        definitions.add(correctIndex, getWordPairAt(index));

        replaceWithNoneOption(words, definitions);

        // The "not sure" option always comes after the main choices.
        words.add(new Pair<>("不确定", null));
        definitions.add(new Pair<>("NOT_SURE", null));
        question.choices = definitions;
        question.choiceWords = words;
        question.correctIndex = correctIndex;
        return question;
    }


    /**
     * Same layout as buildQuestion, but wrong choices always come from random draws, and the
     * trailing option has the same label in both lists.
     */
    public TestQuestion buildSimpleQuestion(int index) {
        TestQuestion question = new TestQuestion();
        List<Pair<String, VocabApi.VocabData>> definitions = new ArrayList<>();
        List<Pair<String, VocabApi.VocabData>> words = new ArrayList<>();

        Pair<String, VocabApi.VocabData> correctPair = getQuestionPair(index);
        question.correctChoice = correctPair;

        addRandomChoices(index, words, definitions);

        int correctIndex = random.nextInt(words.size() + 1);
        words.add(correctIndex, correctPair);
        definitions.add(correctIndex, getWordPairAt(index));

        replaceWithNoneOption(words, definitions);

        words.add(new Pair<>("不确定", null));
        definitions.add(new Pair<>("不确定", null));
        question.choices = definitions;
        question.choiceWords = words;
        question.correctIndex = correctIndex;
        return question;
    }

    public VocabApi.VocabData getVocabAt(int i) {
        return vocabs.get(i);
    }

    public PreferenceFlags getRecorder() {
        return recorder;
    }

    // 每 7 个单词为一批
    public boolean isBatchFinished() {
        // The last, shorter batch also counts as finished once no word is left. With 17 words,
        // after the 17th nextVocab the batch holds 3 and hasNext is false.
        return (batch.size() == 7) || (!hasNext() && !batch.isEmpty());
    }

    public boolean hasNext() {
        // True while a word remains after the cursor; with the cursor at -1 and an empty list it
        // is false.
        return index < vocabs.size() - 1;
    }



    public void startSession(List<VocabApi.VocabData> vocabs, int index, boolean withEn, boolean withCn, int testMode) {

        // Logs the test mode and the ids of the incoming words on one line; session state is not
        // touched.
        Observable.from(vocabs)
                .map(new Func1<VocabApi.VocabData, String>() {
                    @Override
                    public String call(VocabApi.VocabData vocabData) {
                        return vocabData.id;
                    }
                })
                .toList()
                .subscribe(new SimpleSubscriber<List<String>>() {
                    @Override
                    public void handleValue(List<String> ids) {
                        String idList = Arrays.toString(ids.toArray());
                        Logger.log("WORD_TEST", "testMode == " + testMode + ", words_id list: " + idList);
                    }
                });
        showEnglish = withEn;
        showChinese = withCn;
        this.testMode = testMode;
        // Set one before the start, so the first nextVocab lands on index itself.
        this.index = index - 1;


        // Copied, so later changes to the caller's list do not shift words under the cursor.
        this.vocabs = new ArrayList<>(vocabs);
        this.answered.clear();
        this.batch.clear();
        // 恢复当前批次中已经出现过的单词
        for (int i = Math.max(0, index - index % 7); i < index && i < this.vocabs.size(); i++) {
            batch.add(this.vocabs.get(i));
        }
        this.random = new Random();
    }

    public void recordAnswer() {
        // Ignores calls made before the first nextVocab or after the cursor has passed the end.
        if (index < 0 || index > vocabs.size() - 1) {
            return;
        }
        answered.add(vocabs.get(index));
        recorder.add(vocabs.get(index).id, vocabs.get(index).word);
    }

    /**
     * There is no bounds check, so callers must confirm hasNext first, or vocabs.get throws
     * IndexOutOfBoundsException.
     */
    public VocabApi.VocabData nextVocab() {
        index++;
        VocabApi.VocabData rv = vocabs.get(index);
        batch.add(rv);
        return rv;
    }

    /**
     * 记录已经回答的单词
     *
     * @param answeredWords 已回答单词的 id
     */
    public void recordAnsweredIds(List<String> answeredWords) {
        if (vocabs == null || answeredWords == null || answeredWords.isEmpty()) {
            return;
        }
        for (VocabApi.VocabData word : vocabs) {
            if (answeredWords.contains(word.id)) {
                answered.add(word);
                recorder.add(word.id, word.word);
            }
        }
    }

    /**
     * Result of a question build. choices and choiceWords are parallel lists, correctIndex is the
     * slot where the correct pair was inserted, and correctChoice is the prompt pair.
     */
    public static class TestQuestion {
        public List<Pair<String, VocabApi.VocabData>> choices;
        public List<Pair<String, VocabApi.VocabData>> choiceWords;
        public int correctIndex;
        public Pair<String, VocabApi.VocabData> correctChoice;
    }
}
