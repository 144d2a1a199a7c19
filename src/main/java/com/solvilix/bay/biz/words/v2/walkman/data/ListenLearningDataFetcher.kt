/*
 * Loads the words for a listening-and-learning list one page at a time and turns each page into a
 * LearnData holding a start offset, the built items and the total count. Words come from either
 * the word book (LexiconRepository) or the favorites (FavoriteApiService), chosen by listType.
 * Every request reads page size and page number from one shared PageCursor, and the handler that
 * processes the reply stores the total and advances the cursor. Handlers are chosen by flag in the
 * order film, then content, then AI explanation, then plain; all but the plain ones make a second
 * request keyed by the page's comma-joined vocab ids. A caller should let each fetchWordList emit
 * before calling again, because two overlapping calls would both read the same current page.
 */
package com.solvilix.bay.biz.words.v2.walkman.data

import android.content.Context
import com.solvilix.bay.biz.words.speed.book.api.PrileVikApi.UserPrileVikData
import com.solvilix.bay.biz.words.v2.base.speed.favorite.api.FavoriteApi
import com.solvilix.bay.biz.words.v2.base.speed.favorite.api.FavoriteApiService
import com.solvilix.bay.biz.words.v2.base.speed.lexicon.LexiconApi
import com.solvilix.bay.biz.words.v2.base.speed.lexicon.LexiconRepository
import com.solvilix.bay.biz.words.v2.base.speed.vocab.api.VocabRepository
import com.solvilix.bay.biz.words.v2.walkman.PageCursor
import com.solvilix.bay.biz.words.v2.walkman.api.WalkmanApiService
import learn.ItemData
import learn.LearnData
import logging.Logger
import rx.Observable
import rx.functions.Func1
import util.StringUtils

/**
 * Built once per list. startPageNumber seeds the cursor; listType picks the source and ordering;
 * isFilm, hasContent and hasAiExplanation pick how each word is enriched. userPrileVikData
 * supplies the book id for word-book requests and the dictionary id and useExtExample flag for
 * example lookups.
 */
class ListenLearningDataFetcher(
    val context: Context, private val userPrileVikData: UserPrileVikData,
    private val listType: Int, private val hasContent: Boolean, private val hasAiExplanation: Boolean,
    private val startPageNumber: Int = 0, private val isFilm: Boolean = false
) {

    /**
     * Created on first use and shared by every fetch method and handler, so one fetcher tracks one
     * position in one list. All offsets below are computed as (currentPage - 1) * pageSize, so
     * page 1 starts at offset 0; for example, page 3 with pageSize 20 starts at offset 40.
     */
    private val mPaginationHelper: PageCursor by lazy {
        PageCursor(startPageNumber)
    }

    /**
     * Builds items with no examples. If the reply is for a different page than the cursor expects,
     * it emits an empty page and does not advance. For example, with the cursor on page 2 and a
     * reply for page 1, it emits offset pageSize, no items and the reply's total, and the next
     * call asks for page 2 again.
     */
    private val lexiconPlainHandler = Func1<LexiconApi.WordListData, Observable<LearnData>> { data ->
        mPaginationHelper.count = data.total
        if (data.page != mPaginationHelper.currentPage) {
            Observable.just(
                LearnData(
                    (mPaginationHelper.currentPage - 1) * mPaginationHelper.pageSize,
                    ArrayList(),
                    mPaginationHelper.count
                )
            )
        } else {
            val resultItems = mutableListOf<ItemData>()
            for (wordData in data.objects) {
                val vocabulary = wordData.vocabWithSenses
                resultItems.add(vocabulary.buildListenLearnItem(context = context, extExampleData = null, comExampleData = null))
            }
            val learnData = LearnData(
                (mPaginationHelper.currentPage - 1) * mPaginationHelper.pageSize,
                resultItems,
                mPaginationHelper.count
            )

            // Advancing only after the page is built makes the next fetchWordList request the
            // following page.
            mPaginationHelper.next()

            Observable.just(learnData)
        }
    }

    /**
     * Same flow as lexiconPlainHandler for favorites replies, reading each word from the
     * vocabulary field instead of vocabWithSenses.
     */
    private val favoritePlainHandler = Func1<FavoriteApi.FavoriteWordListData, Observable<LearnData>> { data ->
        mPaginationHelper.count = data.total
        if (data.page != mPaginationHelper.currentPage) {
            Observable.just(
                LearnData(
                    (mPaginationHelper.currentPage - 1) * mPaginationHelper.pageSize,
                    ArrayList(),
                    mPaginationHelper.count
                )
            )
        } else {
            val resultItems = mutableListOf<ItemData>()
            for (wordData in data.objects) {
                val vocabulary = wordData.vocabulary
                resultItems.add(
                    vocabulary.buildListenLearnItem(
                        context,
                        null,
                        null
                    )
                )
            }
            val learnData = LearnData(
                (mPaginationHelper.currentPage - 1) * mPaginationHelper.pageSize,
                resultItems,
                mPaginationHelper.count
            )

            mPaginationHelper.next()

            Observable.just(learnData)
        }
    }

    /**
     * Has no page-mismatch check. An empty reply still advances through emptyPage. Otherwise the
     * count is set and the cursor advanced only inside the explanation callback, so if
     * fetchAiExplanations errors, the cursor stays put and a retry re-requests the same page.
     */
    private val mZipAiContentDataHandler = Func1<LexiconApi.WordListData, Observable<LearnData>> { vocabList ->
        if (vocabList.objects.isNullOrEmpty()) {
            emptyPage(vocabList.total)
        } else {
            // One request covers the whole page; the ids are joined with commas and sent with the
            // "ai_explanation" argument.
            WalkmanApiService.getOrCreate(context)
                .fetchAiExplanations(StringUtils.concatByComma(vocabList.collectLexiconVocabIds()), "ai_explanation")
                .flatMap { response ->
                    mPaginationHelper.count = vocabList.total

                    val resultItems = mutableListOf<ItemData>()
                    for (wordData in vocabList.objects) {
                        // Each word's explanation is looked up in the shared response by its vocab
                        // id, so result order follows the word list, not the response.
                        val aiExplanation =
                            response.findAiExplanation(wordData.vocabWithSenses.id)
                        resultItems.add(
                            wordData.vocabWithSenses.buildWordItemWithAi(
                                context = context,
                                aiExplanation = aiExplanation
                            )
                        )
                    }
                    val learnData = LearnData(
                        (mPaginationHelper.currentPage - 1) * mPaginationHelper.pageSize,
                        resultItems,
                        mPaginationHelper.count
                    )

                    mPaginationHelper.next()

                    Observable.just(learnData)
                }
        }
    }

    /**
     * Unlike the AI handler, this sets the count before the example requests. So a failed request
     * still leaves the new total in place while the page stays unadvanced.
     */
    private val mZipContentDataHandler = Func1<LexiconApi.WordListData, Observable<LearnData>> { vocabList ->
        if (vocabList.objects.isNullOrEmpty()) {
            emptyPage(vocabList.total)
        } else {
            mPaginationHelper.count = vocabList.total
            // Past-exam examples and regular examples are requested separately for the same
            // comma-joined ids under the book's dictionary id.
            val extObservable =
                VocabRepository.getInstance(context).getPastExamExamples(
                    userPrileVikData.prilevik.dictionaryId,
                    StringUtils.concatByComma(vocabList.collectLexiconVocabIds())
                )

            val vocabObservable =
                VocabRepository.getInstance(context).getExamples(
                    userPrileVikData.prilevik.dictionaryId,
                    StringUtils.concatByComma(vocabList.collectLexiconVocabIds())
                )

            // Zip pairs the first emission of each request. If either one errors, the pair errors.
            // If either completes without emitting, no LearnData is produced. In both cases the
            // cursor is not advanced.
            Observable.zip(
                extObservable,
                vocabObservable,
                { t1, t2 -> Pair(t1, t2) }).flatMap { value ->
                val extExamples = value.first
                val examples = value.second
                val resultItems = mutableListOf<ItemData>()
                for (wordData in vocabList.objects) {
                    val extExample =
                        extExamples.objects.findVocabExtExample(wordData.vocabWithSenses.id)
                    val example = examples.objects.findVocabExample(wordData.vocabWithSenses.id)
                    // Both examples found for this vocab id go into the item, along with
                    // useExtExample passed as isVip.
                    resultItems.add(
                        wordData.vocabWithSenses.buildListenLearnItem(
                            context = context,
                            extExampleData = extExample,
                            comExampleData = example,
                            isVip = userPrileVikData.prilevik.useExtExample
                        )
                    )
                }
                val learnData = LearnData(
                    (mPaginationHelper.currentPage - 1) * mPaginationHelper.pageSize,
                    resultItems,
                    mPaginationHelper.count
                )

                mPaginationHelper.next()

                Observable.just(learnData)
            }
        }
    }

    /**
     * Favorites counterpart of mZipContentDataHandler, with the same order: count first, then the
     * zipped example requests, then advance.
     */
    private val mFavoriteZipContentDataHandler =
        Func1<FavoriteApi.FavoriteWordListData, Observable<LearnData>> { favoriteWordListData ->
            if (favoriteWordListData.objects.isNullOrEmpty()) {
                emptyPage(favoriteWordListData.total)
            } else {
                mPaginationHelper.count = favoriteWordListData.total
                val extObservable =
                    VocabRepository.getInstance(context).getPastExamExamples(
                        userPrileVikData.prilevik.dictionaryId,
                        StringUtils.concatByComma(favoriteWordListData.collectFavoriteVocabIds())
                    )

                val vocabObservable =
                    VocabRepository.getInstance(context).getExamples(
                        userPrileVikData.prilevik.dictionaryId,
                        StringUtils.concatByComma(favoriteWordListData.collectFavoriteVocabIds())
                    )
                Observable.zip(extObservable, vocabObservable) { t1, t2 -> Pair(t1, t2) }.flatMap { value ->
                    val extExamples = value.first
                    val examples = value.second
                    val resultItems = mutableListOf<ItemData>()
                    for (wordData in favoriteWordListData.objects) {
                        val extExample =
                            extExamples.objects.findVocabExtExample(wordData.vocabulary.id)
                        val example = examples.objects.findVocabExample(wordData.vocabulary.id)
                        resultItems.add(
                            wordData.vocabulary.buildListenLearnItem(
                                context = context,
                                extExampleData = extExample,
                                comExampleData = example,
                                isVip = userPrileVikData.prilevik.useExtExample
                            )
                        )
                    }
                    val learnData = LearnData(
                        (mPaginationHelper.currentPage - 1) * mPaginationHelper.pageSize,
                        resultItems,
                        mPaginationHelper.count
                    )

                    mPaginationHelper.next()

                    Observable.just(learnData)
                }
            }
        }

    /**
     * Favorites counterpart of mZipAiContentDataHandler. It logs the page's vocab ids before the
     * request, and its count and advance also happen only after a successful response.
     */
    private val mFavoriteZipAiContentDataHandler =
        Func1<FavoriteApi.FavoriteWordListData, Observable<LearnData>> { favoriteWordListData ->
            if (favoriteWordListData.objects.isNullOrEmpty()) {
                emptyPage(favoriteWordListData.total)
            } else {
                Logger.debug(
                    "ListenLearningDataFetcher",
                    "mFavoriteZipAiContentDataHandler: ${favoriteWordListData.collectFavoriteVocabIds()}"
                )
                WalkmanApiService.getOrCreate(context)
                    .fetchAiExplanations(
                        StringUtils.concatByComma(favoriteWordListData.collectFavoriteVocabIds()),
                        "ai_explanation"
                    )
                    .flatMap { response ->
                        mPaginationHelper.count = favoriteWordListData.total

                        val resultItems = mutableListOf<ItemData>()
                        for (wordData in favoriteWordListData.objects) {
                            val aiExplanation =
                                response.findAiExplanation(wordData.vocabulary.id)
                            resultItems.add(
                                wordData.vocabulary.buildWordItemWithAi(
                                    context = context,
                                    aiExplanation = aiExplanation
                                )
                            )
                        }
                        val learnData = LearnData(
                            (mPaginationHelper.currentPage - 1) * mPaginationHelper.pageSize,
                            resultItems,
                            mPaginationHelper.count
                        )

                        mPaginationHelper.next()

                        Observable.just(learnData)
                    }
            }
        }

    /**
     * Sets the count up front, then makes a single film-example request for the page and pairs
     * each word with the example found for its id. The cursor advances only when that request
     * succeeds.
     */
    private val mZipFilmContentDataHandler = Func1<LexiconApi.WordListData, Observable<LearnData>> { vocabList ->
        if (vocabList.objects.isNullOrEmpty()) {
            emptyPage(vocabList.total)
        } else {
            mPaginationHelper.count = vocabList.total

            WalkmanApiService.getOrCreate(context)
                .fetchFilmExamples(StringUtils.concatByComma(vocabList.collectLexiconVocabIds()))
                .flatMap { response ->
                    val resultItems = mutableListOf<ItemData>()
                    for (wordData in vocabList.objects) {
                        val filmExample =
                            response.findFilmExample(wordData.vocabWithSenses.id)
                        resultItems.add(
                            wordData.vocabWithSenses.buildWordItemWithFilm(
                                context = context,
                                filmExample = filmExample
                            )
                        )
                    }
                    val learnData = LearnData(
                        (mPaginationHelper.currentPage - 1) * mPaginationHelper.pageSize,
                        resultItems,
                        mPaginationHelper.count
                    )

                    mPaginationHelper.next()

                    Observable.just(learnData)
                }
        }
    }

    /**
     * Favorites counterpart of mZipFilmContentDataHandler, reading ids from the vocabulary field.
     */
    private val mFavoriteZipFilmContentDataHandler =
        Func1<FavoriteApi.FavoriteWordListData, Observable<LearnData>> { favoriteWordListData ->
            if (favoriteWordListData.objects.isNullOrEmpty()) {
                emptyPage(favoriteWordListData.total)
            } else {
                mPaginationHelper.count = favoriteWordListData.total

                WalkmanApiService.getOrCreate(context)
                    .fetchFilmExamples(StringUtils.concatByComma(favoriteWordListData.collectFavoriteVocabIds()))
                    .flatMap { response ->
                        val resultItems = mutableListOf<ItemData>()
                        for (wordData in favoriteWordListData.objects) {
                            val filmExample =
                                response.findFilmExample(wordData.vocabulary.id)
                            resultItems.add(
                                wordData.vocabulary.buildWordItemWithFilm(
                                    context = context,
                                    filmExample = filmExample
                                )
                            )
                        }
                        val learnData = LearnData(
                            (mPaginationHelper.currentPage - 1) * mPaginationHelper.pageSize,
                            resultItems,
                            mPaginationHelper.count
                        )

                        mPaginationHelper.next()

                        Observable.just(learnData)
                    }
            }
        }

    /**
     * Used for listType 9: the simple favorites list, newest created first.
     */
    private fun fetchFavoritesSorted(): Observable<LearnData> {
        return FavoriteApiService
            .getInstance(context)
            .fetchSimpleWordList(
                "CREATED_AT",
                "DESC",
                mPaginationHelper.pageSize,
                mPaginationHelper.currentPage
            )
            .flatMap(getFavoriteHandler())
    }

    /**
     * Used for listType 6 with status "ALL". Page size and number are read when this is called, so
     * the request reflects the cursor as last advanced.
     */
    private fun fetchFavoritesByStatus(status: String): Observable<LearnData> {
        return FavoriteApiService
            .getInstance(context)
            .fetchTodayWordList(status, mPaginationHelper.pageSize, mPaginationHelper.currentPage)
            .flatMap(getFavoriteHandler())
    }

    /**
     * Used for listType 8: favorites from getUnlearnedWordList, ordered by CREATED_AT descending.
     */
    private fun fetchFavoritesByCreatedAt(): Observable<LearnData> {
        return FavoriteApiService
            .getInstance(context)
            .getUnlearnedWordList(
                "CREATED_AT",
                "DESC",
                mPaginationHelper.pageSize,
                mPaginationHelper.currentPage
            )
            .flatMap(getFavoriteHandler())
    }

    /**
     * Used for listType 2: the book's learning list, oldest created first.
     */
    private fun fetchBookWordsCreatedAsc(): Observable<LearnData> {
        return LexiconRepository.getInstance(context)
            .getLearningWordList(
                userPrileVikData.prilevikId,
                "CREATED_AT",
                "ASC",
                mPaginationHelper.pageSize,
                mPaginationHelper.currentPage
            )
            .flatMap(getLexiconHandler())
    }

    /**
     * Used for listType 4: the book's simple list, newest created first.
     */
    private fun fetchBookWordsCreatedDesc(): Observable<LearnData> {
        return LexiconRepository.getInstance(context)
            .getSimpleWordList(
                userPrileVikData.prilevikId,
                "CREATED_AT",
                "DESC",
                mPaginationHelper.pageSize,
                mPaginationHelper.currentPage
            )
            .flatMap(getLexiconHandler())
    }

    /**
     * Used for listType 0 with "NEW" and listType 1 with "REVIEW".
     */
    private fun fetchBookWordsByStatus(status: String): Observable<LearnData> {
        return LexiconRepository.getInstance(context)
            .getTodayWordList(
                userPrileVikData.prilevikId,
                status,
                mPaginationHelper.pageSize,
                mPaginationHelper.currentPage
            )
            .flatMap(getLexiconHandler())
    }

    /**
     * Used for listType 3; no sort field or order is sent.
     */
    private fun fetchBookWordsUnfiltered(): Observable<LearnData> {
        return LexiconRepository.getInstance(context)
            .getUnlearnedWordList(
                userPrileVikData.prilevikId,
                mPaginationHelper.pageSize,
                mPaginationHelper.currentPage
            )
            .flatMap(getLexiconHandler())
    }

    /**
     * The first true flag wins. For example, with isFilm and hasContent both true, only film
     * examples are fetched, and content and AI explanations are ignored.
     */
    private fun getLexiconHandler(): Func1<LexiconApi.WordListData, Observable<LearnData>> {
        return when {
            isFilm -> mZipFilmContentDataHandler
            hasContent -> mZipContentDataHandler
            hasAiExplanation -> mZipAiContentDataHandler
            else -> lexiconPlainHandler
        }
    }

    /**
     * Same precedence as getLexiconHandler, applied to favorites replies.
     */
    private fun getFavoriteHandler(): Func1<FavoriteApi.FavoriteWordListData, Observable<LearnData>> {
        return when {
            isFilm -> mFavoriteZipFilmContentDataHandler
            hasContent -> mFavoriteZipContentDataHandler
            hasAiExplanation ->  mFavoriteZipAiContentDataHandler
            else -> favoritePlainHandler
        }
    }

    /**
     * The offset is computed before next(), so it is the offset of the page just requested.
     * Advancing here means a reply with no words still moves the cursor past that page.
     */
    private fun emptyPage(count: Int): Observable<LearnData> {
        mPaginationHelper.count = count
        val learnData = LearnData(
            (mPaginationHelper.currentPage - 1) * mPaginationHelper.pageSize,
            mutableListOf(),
            mPaginationHelper.count
        )

        mPaginationHelper.next()
        return Observable.just(learnData)
    }

    /**
     * Used for listType 5. getAllWordList returns bare vocab objects, so each is wrapped in a
     * WordData so the lexicon handlers, which read vocabWithSenses, can process it.
     */
    private fun fetchAll(): Observable<LearnData> {
        return LexiconRepository.getInstance(context)
            .getAllWordList(
                userPrileVikData.prilevikId,
                mPaginationHelper.pageSize,
                mPaginationHelper.currentPage
            )
            .flatMap {
                // ipp, page and total are copied so the plain handler's page check and the stored
                // count work as they do for other lexicon replies.
                val wordListData = LexiconApi.WordListData().apply {
                    ipp = it.ipp
                    page = it.page
                    total = it.total
                    objects = mutableListOf()
                }
                for (vocab in it.objects) {
                    val wordData = LexiconApi.WordData().apply {
                        vocabWithSenses = vocab
                    }
                    wordListData.objects.add(wordData)
                }
                Observable.just(wordListData)
            }.flatMap(getLexiconHandler())
    }

    /**
     * Used for listType 7: requests fetchLearningWordList ordered by CREATED_AT descending.
     */
    private fun fetchFavoritesByUpdatedAt(): Observable<LearnData> {
        return FavoriteApiService.getInstance(context)
            .fetchLearningWordList(
                "CREATED_AT",
                "DESC",
                mPaginationHelper.pageSize,
                mPaginationHelper.currentPage
            )
            .flatMap(getFavoriteHandler())
    }

    /**
     * Reflects the count stored by the last handler to run together with the cursor's current
     * page, so it is only meaningful after at least one page has been fetched.
     */
    fun hasMore(): Boolean {
        return mPaginationHelper.hasMore()
    }

    /**
     * Each call fetches the next page of the configured list. An unrecognised listType returns an
     * error Observable with no message, and nothing is requested or advanced.
     */
    fun fetchWordList(): Observable<LearnData> {
        // list types 0-5 read from the word book, 6-9 from the favorites
        return when (listType) {
            // Types 0 and 1 are the same request with different statuses.
            0 -> fetchBookWordsByStatus("NEW")
            1 -> fetchBookWordsByStatus("REVIEW")
            2 -> fetchBookWordsCreatedAsc()
            3 -> fetchBookWordsUnfiltered()
            4 -> fetchBookWordsCreatedDesc()
            5 -> fetchAll()
            6 -> fetchFavoritesByStatus("ALL")
            7 -> fetchFavoritesByUpdatedAt()
            8 -> fetchFavoritesByCreatedAt()
            9 -> fetchFavoritesSorted()
            else -> Observable.error(Throwable())
        }
    }

}
