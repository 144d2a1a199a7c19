/*
 * Reads the raw JSON fields of Question into typed values, falling back to empty lists, null, or 0
 * when the shape is not what is expected.
 */
package app.question.json

import com.google.gson.JsonObject
import com.solvilix.biz.conch.api.model.Bilingual
import com.solvilix.biz.conch.api.model.Question

fun Question.getAnswerStringList(): List<String> {
    // A non-array answer yields an empty list; elements whose asString throws are dropped, and
    // numbers are read as text, e.g. [1,"a"] gives ["1","a"].
    return answer?.takeIf { it.isJsonArray }?.asJsonArray?.mapNotNull {
        runCatching { it.asString }.getOrNull()
    } ?: emptyList()
}

// Prefers a string primitive, otherwise any primitive read as text
fun Question.getAnswerString(): String? {
    // An array or object answer gives null; a number primitive falls through to the second branch,
    // e.g. 5 gives "5".
    return answer?.takeIf { it.isJsonPrimitive && it.asJsonPrimitive.isString }?.asString
        ?: answer?.takeIf { it.isJsonPrimitive }?.asString
}

fun Question.getExplanationBilingual(): Bilingual? {
    val json = explanationRaw ?: return null
    return when {
        json.isJsonObject -> {
            val js = json.asJsonObject
            val zh = js.getStringField("")
            val en = js.getStringField("")
            Bilingual(zh, en)
        }
        // A bare string is put into the second slot of Bilingual, with the first slot left empty.
        json.isJsonPrimitive && json.asJsonPrimitive.isString -> {
            val raw = json.asString
            Bilingual("", raw)
        }
        else -> null
    }
}

private fun JsonObject.getStringField(key: String): String {
    val element = this.get(key)
    // A missing or non-primitive field falls back to an empty string instead of null.
    val primitive = element?.let { if (it.isJsonPrimitive) it else null }
    return primitive?.asString ?: ""
}

fun Question.getPhoneRecogScore(): Int {
    // Null or non-integer text scores 0, e.g. "85" gives 85 but "8.5" gives 0.
    return phoneRecogAnswer?.toIntOrNull() ?: 0
}

fun Question.getWordListeningScore(): Int {
    return wordListeningAnswer?.toIntOrNull() ?: 0
}
