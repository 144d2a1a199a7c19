/*
 * Turns vocabulary data into ItemData entries for the walkman. It also has lookup helpers that
 * find a word's AI explanation, examples or film example by vocab id, and helpers that collect
 * vocab ids from favourite and lexicon lists. The three builders share one pattern. Each picks the
 * IPA by the UK/US audio setting and renders up to two sense lines as an italic part of speech
 * followed by the Chinese definition. Each creates audio sources through AudioItemFactory, with
 * cache keys prefixed "listen_learn_data_". buildListenLearnItem and buildWordItemWithFilm group
 * senses by part of speech through two private helpers that order groups the same way.
 * buildWordItemWithAi uses the first two raw senses instead.
 */
package com.solvilix.bay.biz.words.v2.walkman.data

import android.content.Context
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.TextUtils
import android.text.style.StyleSpan
import androidx.core.text.inSpans
import app.audio3.DualAccentAudioSource
import audiodata.AudioItemFactory
import com.solvilix.bay.biz.words.v2.base.speed.favorite.api.FavoriteApi
import com.solvilix.bay.biz.words.v2.base.speed.lexicon.LexiconApi
import com.solvilix.bay.biz.words.v2.base.speed.vocab.api.VocabApi
import com.solvilix.bay.biz.words.v2.walkman.api.WalkmanApi
import com.solvilix.biz.common.constant.AudioType
import com.solvilix.biz.common.utils.BdcSettingUtils
import learn.ItemData

/**
 * Returns the first entry whose vocabularyId matches, or null. The empty check only returns early
 * with the same null the scan would give.
 */
fun WalkmanApi.AiExplanations.findAiExplanation(vocabId: String): WalkmanApi.AiExplanation? {
    if (this.objects.isEmpty()) return null
    this.objects.forEach {
        if (it.aiExplanation.vocabularyId == vocabId) return it.aiExplanation
    }
    return null
}

/**
 * Linear scan that returns the first example set with a matching vocabId, or null.
 */
fun List<VocabApi.VocabExampleData>.findVocabExample(vocabId: String): VocabApi.VocabExampleData? {
    if (this.isEmpty()) return null
    this.forEach {
        if (it.vocabId == vocabId) return it
    }
    return null
}

/**
 * Same first-match scan as findVocabExample, over the extended example sets.
 */
fun List<VocabApi.VocabExtExampleData>.findVocabExtExample(vocabId: String): VocabApi.VocabExtExampleData? {
    if (this.isEmpty()) return null
    this.forEach {
        if (it.vocabId == vocabId) return it
    }
    return null
}

/**
 * Returns the first wrapper with a matching vocabId, or null if none matches.
 */
fun WalkmanApi.FilmExamples.findFilmExample(vocabId: String): WalkmanApi.FilmExampleWrapper? {
    if (this.objects.isEmpty()) return null
    this.objects.forEach {
        if (it.vocabId == vocabId) {
            return it
        }
    }
    return null
}

/**
 * Builds a listen-and-learn item with one example sentence. The extended example wins only for VIP
 * users; otherwise the common example is used. Sense audio comes from the first sense of each of
 * the first two part-of-speech groups.
 */
fun VocabApi.VocabData.buildListenLearnItem(
    context: Context,
    extExampleData: VocabApi.VocabExtExampleData?,
    comExampleData: VocabApi.VocabExampleData?,
    isVip: Boolean = false
): ItemData {
    val vocabId = this.id
    val vocab = this.word
    val ipa =
        if (BdcSettingUtils.getAudioType(context) == AudioType.UK) sound.ipaUk else sound.ipaUs
    var pos1: String? = null
    var def1: String? = null
    var pos2: String? = null
    var def2: String? = null
    var senseSpanned1: SpannedString? = null
    var senseSpanned2: SpannedString? = null

    val senseList = this.senses
    // posDefPairList and posSenseList come from the same grouping and ordering. Index 0 and index
    // 1 of each therefore describe the same part of speech. A non-empty senseSpanned1 or
    // senseSpanned2 implies that the matching posSenseList entry exists.
    val posDefPairList = joinSenseDefinitionsByPos(senseList)
    if (posDefPairList.size > 0) {
        pos1 = posDefPairList[0].first
        def1 = posDefPairList[0].second
        val spannable1 = SpannableStringBuilder()
        spannable1.run {
            inSpans(StyleSpan(Typeface.ITALIC)) { append(posDefPairList[0].first) }
            append(posDefPairList[0].second)
        }
        senseSpanned1 = SpannedString(spannable1)
    }
    if (posDefPairList.size > 1) {
        pos2 = posDefPairList[1].first
        def2 = posDefPairList[1].second
        val spannable2 = SpannableStringBuilder()
        spannable2.run {
            inSpans(StyleSpan(Typeface.ITALIC)) { append(posDefPairList[1].first) }
            append(posDefPairList[1].second)
        }
        senseSpanned2 = SpannedString(spannable2)
    }

    val posSenseList = groupSensesByPos(senseList)
    // The extended example counts only when it has at least one entry and the user is VIP.
    val hasExtEx = extExampleData?.examples?.isNotEmpty() == true && isVip
    val hasComEx = comExampleData?.examples?.isNotEmpty() == true

    val exampleId: String? = when {
        // Only extended examples supply an exampleId, so a common example leaves it null.
        hasExtEx -> extExampleData?.examples?.get(0)?.id
        else -> null
    }

    // hasExtEx and hasComEx already imply that the data and its first example are non-null. Each
    // audio key embeds that example's id.
    val exampleAudio: DualAccentAudioSource? = when {
        hasExtEx -> AudioItemFactory.createExtExampleAudio(
            context,
            extExampleData!!.examples[0],
            "listen_learn_data_ext_${extExampleData.examples[0].id}"
        )

        hasComEx -> AudioItemFactory.createExampleAudio(
            context,
            comExampleData!!.examples[0],
            "listen_learn_data_com_${comExampleData.examples[0].id}"
        )

        else -> null
    }

    val exampleEn: String? = when {
        hasExtEx -> extExampleData?.examples?.get(0)?.contentEn
        hasComEx -> comExampleData?.examples?.get(0)?.contentEn
        else -> null
    }
    val exampleCn: String? = when {
        hasExtEx -> extExampleData?.examples?.get(0)?.contentCn
        hasComEx -> comExampleData?.examples?.get(0)?.contentCn
        else -> null
    }
    val exampleSrc: String? = when {
        // Non-extended cases always get the fixed source label, even when no example exists at
        // all.
        hasExtEx -> extExampleData?.examples?.get(0)?.sourceName
        else -> "示例辞书"
    }
    // Single audio for the first sense of the first group. pos1PosSenses below holds audio for
    // every sense in that group.
    val pos1Audio = if (TextUtils.isEmpty(senseSpanned1)) null else
        AudioItemFactory.createSenseAudio(
            context,
            posSenseList[0].second[0],
            "listen_learn_data_first_${posSenseList[0].second[0].id}"
        )
    val pos1PosSenses =
        if (TextUtils.isEmpty(senseSpanned1)) null else
            AudioItemFactory.createSenseAudios(
                context,
                posSenseList[0],
                "listen_learn_data_first_"
            )
    val pos2Audio = if (TextUtils.isEmpty(senseSpanned2)) null else
        AudioItemFactory.createSenseAudio(
            context,
            posSenseList[1].second[0],
            "listen_learn_data_second_${posSenseList[1].second[0].id}"
        )
    val pos2PosSenses =
        if (TextUtils.isEmpty(senseSpanned2)) null else
            AudioItemFactory.createSenseAudios(
                context,
                posSenseList[1],
                "listen_learn_data_second_"
            )
    // The cache key for the word audio uses the word text rather than the vocab id.
    val vocabAudio = AudioItemFactory.createVocabAudio(
        context,
        this,
        "listen_learn_data_$vocab"
    )

    return ItemData(
        vocabularyId = vocabId,
        words = vocab,
        ipa = ipa,
        firstSense = senseSpanned1,
        firstPos = pos1,
        firstCn = def1,
        secondSense = senseSpanned2,
        secondPos = pos2,
        secondCn = def2,
        vocabAudioData = vocabAudio,
        exampleId = exampleId,
        example = exampleEn,
        exampleCn = exampleCn,
        exampleSource = exampleSrc,
        exampleAudioData = exampleAudio,
        vocabFirstCnAudioData = pos1Audio,
        vocabSecondCnAudioData = pos2Audio,
        firstSenseCnAudioDataList = pos1PosSenses,
        secondSenseCnAudioDataList = pos2PosSenses
    )
}

/**
 * Builds an item whose extra content is an AI explanation instead of an example. All example
 * fields and sense-audio lists are left null. Senses are taken in raw order, without
 * part-of-speech grouping or merged definitions.
 */
fun VocabApi.VocabData.buildWordItemWithAi(
    context: Context,
    aiExplanation: WalkmanApi.AiExplanation?
): ItemData {
    val vocabId = this.id
    val vocab = this.word
    val ipa =
        if (BdcSettingUtils.getAudioType(context) == AudioType.UK) sound.ipaUk else sound.ipaUs
    var pos1: String? = null
    var def1: String? = null
    var pos2: String? = null
    var def2: String? = null
    var senseSpanned1: SpannedString? = null
    var senseSpanned2: SpannedString? = null

    val senses = this.senses
    // A null or empty senses list leaves both sense lines and both audios null.
    if (senses != null && senses.size > 0) {
        pos1 = senses[0].pos
        def1 = senses[0].definitionCn

        val spannable1 = SpannableStringBuilder()
        spannable1.run {
            inSpans(StyleSpan(Typeface.ITALIC)) { append(senses[0].pos) }
            append(senses[0].definitionCn)
        }
        senseSpanned1 = SpannedString(spannable1)
    }

    if (this.senses != null && this.senses.size > 1) {
        pos2 = senses[1].pos
        def2 = senses[1].definitionCn

        val spannable2 = SpannableStringBuilder()
        spannable2.run {
            inSpans(StyleSpan(Typeface.ITALIC)) { append(senses[1].pos) }
            append(senses[1].definitionCn)
        }
        senseSpanned2 = SpannedString(spannable2)
    }
    // senseSpanned1 is non-empty only when senses[0] was read above, which is what makes this
    // index reachable.
    val pos1Audio = if (TextUtils.isEmpty(senseSpanned1)) null else AudioItemFactory.createSenseAudio(
        context,
        this.senses[0],
        "listen_learn_data_first_${this.senses[0].id}"
    )
    val pos2Audio = if (TextUtils.isEmpty(senseSpanned2)) null else AudioItemFactory.createSenseAudio(
        context,
        this.senses[1],
        "listen_learn_data_second_${this.senses[1].id}"
    )
    // Called even when aiExplanation is null. The key then ends in "null", because Kotlin string
    // templates render null that way.
    val aiAudio = AudioItemFactory.createAiExplanationAudio(
        context,
        aiExplanation,
        "listen_learn_data_ai_${aiExplanation?.id}"
    )
    val vocabAudio = AudioItemFactory.createVocabAudio(
        context,
        this,
        "listen_learn_data_$vocab"
    )

    return ItemData(
        vocabularyId = vocabId,
        words = vocab,
        ipa = ipa,
        firstSense = senseSpanned1,
        firstPos = pos1,
        firstCn = def1,
        secondSense = senseSpanned2,
        secondPos = pos2,
        secondCn = def2,
        vocabAudioData = vocabAudio,
        vocabFirstCnAudioData = pos1Audio,
        vocabSecondCnAudioData = pos2Audio,
        exampleId = null,
        example = null,
        exampleCn = null,
        exampleSource = null,
        exampleAudioData = null,
        firstSenseCnAudioDataList = null,
        secondSenseCnAudioDataList = null,
        aiExplanation = aiExplanation,
        aiAudioData = aiAudio
    )
}

/**
 * Like buildListenLearnItem, but the example slot is filled from the first film example, its
 * source and its audio. A null senses list is tolerated by substituting an empty list.
 */
fun VocabApi.VocabData.buildWordItemWithFilm(
    context: Context,
    filmExample: WalkmanApi.FilmExampleWrapper?
): ItemData {
    val vocabId = this.id
    val vocab = this.word
    val ipa =
        if (BdcSettingUtils.getAudioType(context) == AudioType.UK) sound.ipaUk else sound.ipaUs
    var pos1: String? = null
    var def1: String? = null
    var pos2: String? = null
    var def2: String? = null
    var senseSpanned1: SpannedString? = null
    var senseSpanned2: SpannedString? = null

    val senses = this.senses
    // The empty-list fallback makes both grouping helpers return empty results for a word with no
    // senses.
    val posDefPairList = joinSenseDefinitionsByPos(senses ?: emptyList())
    if (posDefPairList.size > 0) {
        pos1 = posDefPairList[0].first
        def1 = posDefPairList[0].second
        val spannable1 = SpannableStringBuilder()
        spannable1.run {
            inSpans(StyleSpan(Typeface.ITALIC)) { append(posDefPairList[0].first) }
            append(posDefPairList[0].second)
        }
        senseSpanned1 = SpannedString(spannable1)
    }
    if (posDefPairList.size > 1) {
        pos2 = posDefPairList[1].first
        def2 = posDefPairList[1].second
        val spannable2 = SpannableStringBuilder()
        spannable2.run {
            inSpans(StyleSpan(Typeface.ITALIC)) { append(posDefPairList[1].first) }
            append(posDefPairList[1].second)
        }
        senseSpanned2 = SpannedString(spannable2)
    }
    val posSenseList = groupSensesByPos(senses ?: emptyList())
    val pos1Audio =
        if (TextUtils.isEmpty(senseSpanned1) || senses == null || senses.isEmpty()) null
        else AudioItemFactory.createSenseAudio(
            context,
            posSenseList[0].second[0],
            "listen_learn_data_first_${posSenseList[0].second[0].id}"
        )
    // The extra size and null checks sit alongside the senseSpanned2 check. A non-empty second
    // line already requires two part-of-speech groups, and therefore at least two senses.
    val pos2Audio =
        if (TextUtils.isEmpty(senseSpanned2) || senses == null || senses.isEmpty() || senses.size < 2) null
        else AudioItemFactory.createSenseAudio(
            context,
            posSenseList[1].second[0],
            "listen_learn_data_second_${posSenseList[1].second[0].id}"
        )
    val pos1PosSenses = if (TextUtils.isEmpty(senseSpanned1) || posSenseList.isEmpty()) null
    else AudioItemFactory.createSenseAudios(
        context,
        posSenseList[0],
        "listen_learn_data_first_"
    )
    val pos2PosSenses = if (TextUtils.isEmpty(senseSpanned2) || posSenseList.size < 2) null
    else AudioItemFactory.createSenseAudios(
        context,
        posSenseList[1],
        "listen_learn_data_second_"
    )
    // Only the first film example is used. A null wrapper or an empty list leaves every example
    // field null.
    val film = if (filmExample == null || filmExample.filmExamples.isEmpty()) null else
        filmExample.filmExamples[0]

    // Created even when film is null, with the key then ending in "null".
    val filmAudio = AudioItemFactory.createFilmAudio(
        context,
        film,
        "listen_learn_data_film_${film?.id}"
    )
    val vocabAudio = AudioItemFactory.createVocabAudio(
        context,
        this,
        "listen_learn_data_$vocab"
    )

    return ItemData(
        vocabularyId = vocabId,
        words = vocab,
        ipa = ipa,
        firstSense = senseSpanned1,
        firstPos = pos1,
        firstCn = def1,
        secondSense = senseSpanned2,
        secondPos = pos2,
        secondCn = def2,
        vocabAudioData = vocabAudio,
        exampleId = film?.id,
        example = film?.contentEn,
        exampleCn = film?.contentCn,
        exampleSource = film?.source,
        exampleAudioData = filmAudio,
        vocabFirstCnAudioData = pos1Audio,
        vocabSecondCnAudioData = pos2Audio,
        firstSenseCnAudioDataList = pos1PosSenses,
        secondSenseCnAudioDataList = pos2PosSenses
    )
}


/**
 * Merges senses into one (part of speech, definitions) pair per part of speech. Senses with
 * extended example ids are placed first, and LinkedHashMap keeps insertion order. Example: [n:A
 * without ext ids, v:B with, n:C with] gives groups v:[B] then n:[C, A], which produces ("v", "B")
 * and ("n", "C；A").
 */
private fun joinSenseDefinitionsByPos(list: List<VocabApi.SenseData>): ArrayList<Pair<String, String>> {
    val posPairList = ArrayList<Pair<String, String>>()
    if (list.isEmpty()) return posPairList

    // 按词性分组
    // 例句优先排序规则，首先拿出所有有例句的词性，放到前面
    val posSenseList = LinkedHashMap<String, ArrayList<VocabApi.SenseData>>()
    val filmPosSenses = ArrayList<VocabApi.SenseData>()
    val posSenses = ArrayList<VocabApi.SenseData>()
    list.forEach {
        // A null or empty extExampleIds list counts as having no example.
        if (it.extExampleIds?.isNotEmpty() == true) {
            filmPosSenses.add(it)
        } else {
            posSenses.add(it)
        }
    }
    filmPosSenses.forEach {
        var posSense = posSenseList[it.pos]
        if (posSense == null) {
            posSense = ArrayList()
            posSenseList[it.pos] = posSense
        }
        posSense.add(it)
    }
    posSenses.forEach {
        var posSense = posSenseList[it.pos]
        if (posSense == null) {
            posSense = ArrayList()
            posSenseList[it.pos] = posSense
        }
        posSense.add(it)
    }
    posSenseList.forEach { (pos, posSenses) ->
        val defSb = StringBuilder()
        for (i in posSenses.indices) {
            defSb.append(posSenses[i].definitionCn)
            if (i < posSenses.size - 1) {
                // Joins definitions with a full-width semicolon, with none after the last one.
                defSb.append("；")
            }
        }
        posPairList.add(Pair(pos, defSb.toString()))
    }
    return posPairList
}

/**
 * Groups senses with exactly the same ordering as joinSenseDefinitionsByPos. Its indexes therefore
 * line up with that function's pairs. Each group is copied into a new list.
 */
private fun groupSensesByPos(list: List<VocabApi.SenseData>): ArrayList<Pair<String, List<VocabApi.SenseData>>> {
    val posPairList = ArrayList<Pair<String, List<VocabApi.SenseData>>>()
    if (list.isEmpty()) return posPairList
    // 按词性分组
    // 例句优先排序规则，首先拿出所有有例句的词性，放到前面
    val posSenseList = LinkedHashMap<String, ArrayList<VocabApi.SenseData>>()
    val filmPosSenses = ArrayList<VocabApi.SenseData>()
    val posSenses = ArrayList<VocabApi.SenseData>()
    list.forEach {
        if (it.extExampleIds?.isNotEmpty() == true) {
            filmPosSenses.add(it)
        } else {
            posSenses.add(it)
        }
    }
    filmPosSenses.forEach {
        var posSense = posSenseList[it.pos]
        if (posSense == null) {
            posSense = ArrayList()
            posSenseList[it.pos] = posSense
        }
        posSense.add(it)
    }
    posSenses.forEach {
        var posSense = posSenseList[it.pos]
        if (posSense == null) {
            posSense = ArrayList()
            posSenseList[it.pos] = posSense
        }
        posSense.add(it)
    }
    posSenseList.forEach { (pos, posSenses) ->
        val senses = ArrayList<VocabApi.SenseData>()
        for (i in posSenses.indices) {
            senses.add(posSenses[i])
        }
        posPairList.add(Pair(pos, senses))
    }
    return posPairList
}

/**
 * A set drops duplicate ids, and mutableSetOf keeps first-seen order in the returned array.
 */
fun FavoriteApi.FavoriteWordListData.collectFavoriteVocabIds(): Array<String> {
    val idSet = mutableSetOf<String>()
    this.objects.forEach {
        idSet.add(it.vocabulary.id)
    }
    return idSet.toTypedArray()
}

/**
 * Same deduplicated collection as collectFavoriteVocabIds, reading each entry's vocabWithSenses
 * id.
 */
fun LexiconApi.WordListData.collectLexiconVocabIds(): Array<String> {
    val idSet = mutableSetOf<String>()
    this.objects.forEach {
        idSet.add(it.vocabWithSenses.id)
    }
    return idSet.toTypedArray()
}
