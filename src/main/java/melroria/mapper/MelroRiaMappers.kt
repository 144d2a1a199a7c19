/*
 * Converts recommendation question payloads from MelroRiaApi into the view models of QuestionA,
 * QuestionB and QuestionC, and indexes a whole question list by id. Each converter walks the
 * choices once and in payload order, so answer order on screen matches the order of the API
 * response. The question fields (id, name, description) are copied directly, and the converters
 * differ only in which choice fields they keep.
 */
package melroria.mapper

import com.solvilix.bay.biz.words.v2.book.recommend.RecommendSourceHolder
import com.solvilix.bay.biz.words.v2.book.recommend.api.MelroRiaApi
import com.solvilix.bay.biz.words.v2.book.recommend.view.QuestionA
import com.solvilix.bay.biz.words.v2.book.recommend.view.QuestionB
import com.solvilix.bay.biz.words.v2.book.recommend.view.QuestionC

/**
 * 将接口返回的数据转化为问题 A 的显示类
 */
fun MelroRiaApi.RecommendQuestionWrapper.toQuestionA(): QuestionA.ViewModel {
    val options = mutableListOf<QuestionA.Answer>()
    for (choice in choices) {
        // Only id and name are kept per choice; the other choice fields are dropped for QuestionA.
        options.add(QuestionA.Answer(choice.id, choice.name))
    }
    return QuestionA.ViewModel(question.id, question.name, question.description, options)
}

/**
 * 将接口返回的数据转化为问题 B 的显示类
 */
fun MelroRiaApi.RecommendQuestionWrapper.toQuestionB(prompt: String? = ""): QuestionB.Question2 {
    val options = mutableListOf<QuestionB.Answer>()
    val multiChoiceIds = mutableSetOf<String>()
    for (choice in choices) {
        options.add(QuestionB.Answer(choice.id, choice.name, choice.coverUrl))

        // Every choice goes into options, and those with choiceType 2 also have their id added to
        // multiChoiceIds. For example, types 1, 2, 2 on ids a, b, c give options a, b, c and the
        // set {b, c}. Because it is a set, duplicate ids appear once.
        if (choice.choiceType == 2) {
            multiChoiceIds.add(choice.id)
        }
    }
    // prompt defaults to an empty string, but a caller can pass null, and that null is passed
    // straight into Question2.
    return QuestionB.Question2(question.id, question.name, question.description, options, multiChoiceIds, prompt)
}

/**
 * 将接口返回的数据转化为问题 C 的显示类
 */
fun MelroRiaApi.RecommendQuestionWrapper.toQuestionC(): QuestionC.ViewModel {
    val choices = mutableListOf<QuestionC.Answer>()
    // this.choices is needed because the local list named choices shadows the receiver's property.
    for (choice in this.choices) {
        choices.add(
            QuestionC.Answer(
                choice.id,
                choice.name,
                choice.description,
                choice.iconSelectedUrl,
                choice.iconUnselectedUrl
            )
        )
    }
    return QuestionC.ViewModel(question.id, question.name, question.description, choices)
}

/**
 * 将推荐问题列表接口返回的数据按 id 建立问题和选项的索引
 */
fun MelroRiaApi.RecommendQuestionData.toRecommendIndex(): RecommendSourceHolder.SourceData {
    val questionMap = LinkedHashMap<String, MelroRiaApi.RecommendQuestionWrapper>()
    val choiceMap = LinkedHashMap<String, MelroRiaApi.RecommendChoice>()
    for (question in questionWithChoice) {
        // If a question id repeats, the later wrapper replaces the earlier one, but LinkedHashMap
        // keeps the key at its first position.
        questionMap[question.question.id] = question
        for (choice in question.choices) {
            // Choice ids are not scoped per question, so the same id under two questions keeps
            // only the last choice seen. For example, if q1 and q2 both contain choice x, the
            // map's entry for x holds q2's x.
            choiceMap[choice.id] = choice
        }
    }
    return RecommendSourceHolder.SourceData(questionMap, choiceMap)
}
