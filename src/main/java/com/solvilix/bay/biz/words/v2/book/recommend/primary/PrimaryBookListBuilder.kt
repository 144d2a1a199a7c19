/*
 * Turns a PrimarySmartBookPlan question tree into a PrimaryCatalog. buildBookList walks each
 * choice of the first question and picks a route from the name of that choice's next question. It
 * then hands the choice to a collector. Textbook and extracurricular branches append into
 * accumulators shared across all choices, while vocabulary and Cambridge branches each replace a
 * single section. Every book item records its answerPath, the question-to-choice pairs from the
 * first question down to the leaf. Textbook version book counts are filled in only after all
 * choices have been walked.
 */
package com.solvilix.bay.biz.words.v2.book.recommend.primary

internal object PrimaryBookListBuilder {
    fun buildBookList(plan: PrimarySmartBookPlan): PrimaryCatalog? {
        // With no first question there is nothing to walk, so the whole catalog is null rather
        // than an empty one.
        val firstQuestion = plan.firstQuestion ?: return null
        val scenes = mutableListOf<PrimaryScene>()
        val grades = mutableListOf<PrimaryGrade>()
        val textbookVersionIds = mutableListOf<String>()
        // Keyed by version key; insertion order is kept separately in textbookVersionIds, and
        // textbookBooks collects the books under the same keys.
        val textbookVersions = linkedMapOf<String, PrimaryTextbookVersion>()
        val textbookBooks = linkedMapOf<String, MutableList<PrimaryBookItem>>()
        // Default used when no first-question choice routes to VOCAB; a VOCAB choice replaces it
        // wholesale, and with several such choices the last one wins.
        var primaryVocabulary = PrimaryBookList(
            id = "primary_vocabulary",
            title = "小学词汇书",
            helper = null,
            notice = null,
            books = emptyList(),
        )
        // Same default-and-replace rule as the vocabulary section, for choices routed to
        // CAMBRIDGE.
        var cambridge = PrimaryBookList(
            id = "cambridge",
            title = "剑桥",
            helper = null,
            notice = null,
            books = emptyList(),
        )
        val extracurriculars = mutableListOf<PrimarySeries>()
        // Keyed by grade choice id; a repeated id across scenes overwrites the earlier list, while
        // the series list keeps both entries.
        val seriesSubsections = linkedMapOf<String, PrimaryBookList>()

        firstQuestion.choices.forEach { choice ->
            val route = resolveRoute(plan, choice)
            // Every answer path built below starts with this first-question pair.
            val answers = listOf(firstQuestion.id to choice.id)
            scenes += PrimaryScene(
                id = choice.id,
                title = choice.name,
                subtitle = choice.description,
                route = route,
                coverBookIds = plan.leafBookIds(choice),
            )
            // VOCAB and CAMBRIDGE overwrite their section variable, while the other two routes
            // append into the shared accumulators.
            when (route) {
                PrimaryRoute.TEXTBOOK -> collectTextbookVersions(
                    plan,
                    choice,
                    answers,
                    grades,
                    textbookVersionIds,
                    textbookVersions,
                    textbookBooks
                )
                PrimaryRoute.VOCAB -> {
                    primaryVocabulary = buildLeafSection(
                        plan,
                        id = "primary_vocabulary",
                        choice = choice,
                        answers = answers
                    )
                }
                PrimaryRoute.CAMBRIDGE -> {
                    cambridge = buildLeafSection(
                        plan,
                        id = "cambridge",
                        choice = choice,
                        answers = answers
                    )
                }
                PrimaryRoute.EXTRACURRICULAR -> collectSeries(
                    plan,
                    choice,
                    answers,
                    extracurriculars,
                    seriesSubsections
                )
            }
        }

        // bookCount is written here because books arrive after the version entry is created; for
        // example, a key that gathered 3 books gets bookCount 3. Each id in the list was added
        // together with its map entry, so none is dropped.
        val orderedTextbookVersions = textbookVersionIds.mapNotNull { id ->
            textbookVersions[id]?.copy(bookCount = textbookBooks[id]?.size ?: 0)
        }
        // textbookBooksByVersionId is the same mutable map filled above, with each list in the
        // order its books were met.
        return PrimaryCatalog(
            scenes = scenes,
            grades = grades,
            textbookVersions = orderedTextbookVersions,
            textbookBooksByVersionId = textbookBooks,
            vocabulary = primaryVocabulary,
            cambridge = cambridge,
            series = extracurriculars,
            seriesBookLists = seriesSubsections,
        )
    }

    private fun buildLeafSection(
        plan: PrimarySmartBookPlan,
        id: String,
        choice: PrimarySmartBookChoice,
        answers: List<Pair<String, String>>,
    ): PrimaryBookList {
        // 没有后续问题时返回以 choice.name 为标题的空列表
        val questionId = choice.nextQuestionId
        val question = questionId?.let { plan.question(it) }
        if (question == null) {
            return PrimaryBookList(id = id, title = choice.name, helper = null, notice = null, books = emptyList())
        }
        // Non-selectable choices are dropped; ids prefer prileVikId over the choice id, and an
        // empty label becomes a null badge.
        val items = question.choices
            .filter { it.isSelectableLeaf }
            .map { leaf ->
                PrimaryBookItem(
                    id = leaf.prileVikId ?: leaf.id,
                    title = leaf.name,
                    coverUrl = leaf.coverUrl,
                    description = leaf.description,
                    badge = leaf.label?.takeIf { it.isNotEmpty() },
                    gradeId = null,
                    term = null,
                    answerPath = answers + (question.id to leaf.id),
                )
            }
        // 标题取后续问题的名称
        return PrimaryBookList(id = id, title = question.name, helper = null, notice = null, books = items)
    }

    private fun collectSeries(
        plan: PrimarySmartBookPlan,
        scene: PrimarySmartBookChoice,
        answers: List<Pair<String, String>>,
        series: MutableList<PrimarySeries>,
        seriesSubsections: MutableMap<String, PrimaryBookList>,
    ) {
        // A scene whose next question cannot be resolved adds nothing.
        val gradeQuestion = scene.nextQuestionId?.let(plan::question) ?: return
        gradeQuestion.choices.forEach { grade ->
            val gradeAnswers = answers + (gradeQuestion.id to grade.id)
            // Grades lacking a volume question are skipped entirely: they get no series entry and
            // no book list.
            val volumeQuestion = grade.nextQuestionId?.let(plan::question) ?: return@forEach
            val cleanedLeaves = volumeQuestion.choices
                .filter { it.isSelectableLeaf }
                .map { volume ->
                    PrimaryBookItem(
                        id = volume.prileVikId ?: volume.id,
                        title = volume.name,
                        coverUrl = volume.coverUrl,
                        description = volume.description,
                        badge = volume.label?.takeIf { it.isNotEmpty() },
                        gradeId = null,
                        term = null,
                        answerPath = gradeAnswers + (volumeQuestion.id to volume.id),
                    )
                }
            // volumeCount counts only the selectable leaves, while the cover ids come from
            // plan.leafBookIds on the grade choice itself.
            series += PrimarySeries(
                id = grade.id,
                title = grade.name,
                volumeCount = cleanedLeaves.size,
                coverBookIds = plan.leafBookIds(grade),
            )
            seriesSubsections[grade.id] = PrimaryBookList(
                id = "series.${grade.id}",
                title = grade.name,
                helper = null,
                notice = null,
                books = cleanedLeaves,
            )
        }
    }

    private fun collectTextbookVersions(
        plan: PrimarySmartBookPlan,
        scene: PrimarySmartBookChoice,
        answers: List<Pair<String, String>>,
        grades: MutableList<PrimaryGrade>,
        orderedTextbookVersionIds: MutableList<String>,
        textbookVersions: MutableMap<String, PrimaryTextbookVersion>,
        textbookBooks: MutableMap<String, MutableList<PrimaryBookItem>>,
    ) {
        val gradeQuestion = scene.nextQuestionId?.let(plan::question) ?: return
        gradeQuestion.choices.forEach { grade ->
            val gradeId = grade.id
            // Grades are deduplicated by id across textbook scenes, and a grade is recorded even
            // when it has no semester question.
            if (grades.none { it.id == gradeId }) {
                grades += PrimaryGrade(
                    id = gradeId,
                    title = grade.name,
                    grade = parseChineseNumeral(grade.name),
                )
            }
            val gradeAnswers = answers + (gradeQuestion.id to grade.id)
            val semesterQuestion = grade.nextQuestionId?.let(plan::question) ?: return@forEach
            semesterQuestion.choices.forEach { semester ->
                val grade: String = resolveGradeTag(semester) ?: return@forEach
                val semesterAnswers = gradeAnswers + (semesterQuestion.id to semester.id)
                val versionQuestion = semester.nextQuestionId?.let(plan::question) ?: return@forEach
                versionQuestion.choices.forEach { version ->
                    if (!version.isSelectableLeaf) return@forEach
                    val book = PrimaryBookItem(
                        id = version.prileVikId ?: version.id,
                        title = version.name,
                        coverUrl = version.coverUrl,
                        description = version.description,
                        badge = null,
                        answerPath = semesterAnswers + (versionQuestion.id to version.id),
                        gradeId = gradeId,
                        term = grade,
                    )
                    // 按 version 分组（为空时取 name），bookCount 在返回前回写
                    val versionKey: String = version.version?.takeIf { it.isNotEmpty() } ?: version.name
                    // The first version seen for a key fixes its tab title and badge; later
                    // versions with the same key only add books.
                    if (versionKey !in textbookVersions) {
                        orderedTextbookVersionIds += versionKey
                        val tabLabel = version.label?.takeIf { it.isNotEmpty() }
                        textbookVersions[versionKey] = PrimaryTextbookVersion(
                            id = versionKey,
                            title = version.version?.takeIf { it.isNotEmpty() } ?: version.name,
                            badge = tabLabel,
                            bookCount = 0,
                        )
                    }
                    textbookBooks.getOrPut(versionKey) { mutableListOf() } += book
                }
            }
        }
    }

    // 返回文本中第一个出现的中文数字（一 ~ 六）对应的值，没有则为 0
    private fun parseChineseNumeral(text: String): Int {
        val numerals = mapOf(
            '一' to 1,
            '二' to 2,
            '三' to 3,
            '四' to 4,
            '五' to 5,
            '六' to 6,
        )
        for (c in text) {
            // Returns on the first mapped character, so 五年级 gives 5; characters outside the map,
            // such as 十, are passed over.
            numerals[c]?.let { return it }
        }
        return 0
    }

    private fun resolveRoute(
        plan: PrimarySmartBookPlan,
        choice: PrimarySmartBookChoice,
    ): PrimaryRoute {
        // The route depends only on the text of the next question's name; a missing next question
        // or an unmatched name falls to EXTRACURRICULAR.
        val nextQuestionName = choice.nextQuestionId?.let { plan.question(it)?.name }
        return when (nextQuestionName) {
            "孩子几年级？" -> PrimaryRoute.TEXTBOOK
            "小学词汇书" -> PrimaryRoute.VOCAB
            "剑桥" -> PrimaryRoute.CAMBRIDGE
            "新概念 / 课外书" -> PrimaryRoute.EXTRACURRICULAR
            else -> PrimaryRoute.EXTRACURRICULAR
        }
    }

    private fun resolveGradeTag(choice: PrimarySmartBookChoice): String? = when (choice.description) {
        "first" -> "first"
        "second" -> "second"
        else -> null
    }
}
