/*
 * Decides whether a PDF declares encryption by reading only its trailer chain from the end of the
 * file, not by parsing the whole document. detect scans the tail for startxref offsets and tries
 * them newest first. At each offset, parseTrailerAt reads either a classic xref table followed by
 * its trailer, or a cross-reference stream object, and hands the dictionary to TrailerParser.
 * detectAt then follows /Prev links to check that the chain is well formed. Only the first
 * trailer's /Encrypt sets the answer, and any malformed chain, cycle or read failure ends as
 * UNSUPPORTED.
 */
package com.solvilix.kaoyan.externalpdf.pdf

import java.io.IOException
import java.nio.charset.StandardCharsets
import java.util.ArrayDeque

internal class PdfTrailerEncryptDetector {
    /**
     * Candidates that yield InvalidStart are skipped so an older startxref can still be tried. The
     * first Detected result wins, and running out of candidates gives UNSUPPORTED.
     */
    fun detect(source: RandomAccessSource): EncryptDetection {
        if (source.size <= 0L) return EncryptDetection.UNSUPPORTED
        return try {
            val budgeted = BudgetedRandomAccessReader(source)
            val starts = findBoundedStartXrefCandidates(budgeted)
            for (offset in starts) {
                when (val result = detectAt(budgeted, offset)) {
                    is DetectionResult.Detected -> return result.detection
                    DetectionResult.InvalidStart -> Unit
                }
            }
            EncryptDetection.UNSUPPORTED
        } catch (e: IOException) {
            EncryptDetection.UNSUPPORTED
        } catch (e: IllegalArgumentException) {
            EncryptDetection.UNSUPPORTED
        }
    }

    /**
     * Returns InvalidStart only when the first trailer cannot be parsed. Once that trailer is
     * accepted, every later problem is a final Detected(UNSUPPORTED), so detect stops trying other
     * candidates.
     */
    private fun detectAt(
        source: BudgetedRandomAccessReader,
        startOffset: Long
    ): DetectionResult {
        val firstTrailer = parseTrailerAt(source, startOffset)
            ?: return DetectionResult.InvalidStart
        val visited = linkedSetOf<Long>()
        var trailer: TrailerDictionary = firstTrailer
        var encrypted: Boolean? = null
        var offset = startOffset

        // At most MAX_TRAILERS trailers are examined. If the 32nd trailer still has a /Prev, the
        // loop parses the next one and then falls through to UNSUPPORTED.
        repeat(MAX_TRAILERS) { index ->
            if (!visited.add(offset)) {
                return DetectionResult.Detected(EncryptDetection.UNSUPPORTED)
            }
            // Encryption is taken from the newest trailer alone. A document whose first trailer
            // lacks /Encrypt reports NOT_ENCRYPTED even if an older trailer had one.
            if (index == 0) encrypted = trailer.encrypted
            when (val previous = trailer.previous) {
                PreviousXref.Absent -> {
                    val result = if (encrypted == true) {
                        EncryptDetection.ENCRYPTED
                    } else {
                        EncryptDetection.NOT_ENCRYPTED
                    }
                    return DetectionResult.Detected(result)
                }

                PreviousXref.Invalid -> {
                    return DetectionResult.Detected(EncryptDetection.UNSUPPORTED)
                }

                is PreviousXref.Offset -> {
                    // A /Prev pointing outside the file, including a negative value from a signed
                    // integer, cannot be followed.
                    if (previous.value < 0L || previous.value >= source.size) {
                        return DetectionResult.Detected(EncryptDetection.UNSUPPORTED)
                    }
                    offset = previous.value
                    // Revisiting an offset means the /Prev links form a cycle. For example,
                    // trailer A pointing to B and B pointing back to A would otherwise loop until
                    // the cap.
                    if (offset in visited) {
                        return DetectionResult.Detected(EncryptDetection.UNSUPPORTED)
                    }
                    trailer = parseTrailerAt(source, offset)
                        ?: return DetectionResult.Detected(EncryptDetection.UNSUPPORTED)
                }
            }
        }
        return DetectionResult.Detected(EncryptDetection.UNSUPPORTED)
    }

    /**
     * Latin-1 decoding keeps every byte as one character, so the regex sees the raw bytes. Matches
     * are reversed so the last startxref in the file comes first, and distinct keeps that first
     * occurrence. For example, matches of 100 and then 5000 give [5000, 100]. Numbers too large
     * for Long are dropped.
     */
    private fun findBoundedStartXrefCandidates(reader: BudgetedRandomAccessReader): List<Long> {
        val tailLength = minOf(reader.size, STARTXREF_SCAN_BYTES.toLong()).toInt()
        val tail = reader.readAt(reader.size - tailLength, tailLength).toLatin1()
        return START_XREF_REGEX.findAll(tail)
            .mapNotNull { match -> match.groupValues[1].toLongOrNull() }
            .filter { it in 0 until reader.size }
            .toList()
            .asReversed()
            .distinct()
    }

    /**
     * Reads up to TRAILER_SCAN_BYTES from offset and returns null for an offset at or past the
     * end. Leading whitespace is skipped, but comments are not.
     */
    private fun parseTrailerAt(
        source: BudgetedRandomAccessReader,
        offset: Long
    ): TrailerDictionary? {
        val length = minOf(TRAILER_SCAN_BYTES.toLong(), source.size - offset).toInt()
        if (length <= 0) return null
        val text = source.readAt(offset, length).toLatin1()
        var cursor = text.indexOfFirst { !PdfCharacters.isWhitespace(it) }
        if (cursor < 0) return null

        // Classic form: the xref table entries are passed over by searching for a standalone
        // trailer keyword and the first "<<" after it.
        if (text.startsWith("xref", cursor)) {
            cursor += 4
            val trailerIndex = indexOfDelimited(text, "trailer", cursor)
                .takeIf { it >= 0 }
                ?: return null
            val dictionaryStart = text.indexOf("<<", trailerIndex + "trailer".length)
                .takeIf { it >= 0 }
                ?: return null
            return TrailerParser(text, dictionaryStart).parseTrailerDictionary()
        }

        // Stream form: an "N G obj" header must begin exactly at the first non-whitespace
        // character. Its dictionary counts only when /Type is /XRef.
        val objectMatch = OBJECT_HEADER_REGEX.find(text, cursor) ?: return null
        if (objectMatch.range.first != cursor) return null
        val dictionaryStart = text.indexOf("<<", objectMatch.range.last + 1)
            .takeIf { it >= 0 }
            ?: return null
        return TrailerParser(text, dictionaryStart)
            .parseTrailerDictionary()
            ?.takeIf { it.typeName == "XRef" }
    }

    /**
     * Accepts a match only when both neighbours are token boundaries or text ends, so "trailer"
     * embedded in a longer token is passed over. The search resumes after the rejected match.
     */
    private fun indexOfDelimited(text: String, needle: String, startIndex: Int): Int {
        var index = text.indexOf(needle, startIndex)
        while (index >= 0) {
            val before = text.getOrNull(index - 1)
            val after = text.getOrNull(index + needle.length)
            val beforeOk = before == null || PdfCharacters.isTokenBoundary(before)
            val afterOk = after == null || PdfCharacters.isTokenBoundary(after)
            if (beforeOk && afterOk) return index
            index = text.indexOf(needle, index + needle.length)
        }
        return -1
    }

    private fun ByteArray.toLatin1(): String = String(this, StandardCharsets.ISO_8859_1)

    /**
     * encrypted is null when the dictionary has no /Encrypt key.
     */
    private data class TrailerDictionary(
        val encrypted: Boolean?,
        val previous: PreviousXref,
        val typeName: String?
    )

    /**
     * Absent means no /Prev key, and Invalid means /Prev was present but not an integer, such as
     * an indirect reference. Offset holds the raw value before any range check.
     */
    private sealed interface PreviousXref {
        data class Offset(val value: Long) : PreviousXref

        data object Absent : PreviousXref

        data object Invalid : PreviousXref
    }

    private sealed interface DetectionResult {
        data object InvalidStart : DetectionResult

        data class Detected(val detection: EncryptDetection) : DetectionResult
    }

    /**
     * Single-use cursor over text; each call advances position. Repeated keys overwrite earlier
     * values, so the last one wins.
     */
    private class TrailerParser(
        private val text: String,
        private val dictionaryStart: Int
    ) {
        private var position = dictionaryStart
        private var encrypted: Boolean? = null
        private var previous: PreviousXref = PreviousXref.Absent
        private var typeName: String? = null

        /**
         * Returns null when the text does not open with "<<", a key is not a name, a value cannot
         * be read, /Encrypt has an unexpected type, or the text ends before ">>". Nested
         * dictionaries are skipped whole, so their keys never count.
         */
        fun parseTrailerDictionary(): TrailerDictionary? {
            if (!text.startsWith("<<", position)) return null
            position += 2
            while (position < text.length) {
                skipWhitespace()
                if (text.startsWith(">>", position)) {
                    position += 2
                    return TrailerDictionary(encrypted, previous, typeName)
                }
                if (text.getOrNull(position) != '/') return null
                val key = readName()
                skipWhitespace()
                val value = readValue() ?: return null
                when (key) {
                    "Encrypt" -> {
                        // Encryption counts as declared for an inline dictionary or an indirect
                        // reference, and not for an explicit null. Any other type rejects the
                        // whole dictionary.
                        encrypted = when (value) {
                            PdfObject.Null -> false
                            PdfObject.Dictionary -> true
                            is PdfObject.Reference -> true
                            else -> return null
                        }
                    }

                    "Prev" -> {
                        previous = (value as? PdfObject.Integer)
                            ?.value
                            ?.let { PreviousXref.Offset(it) }
                            ?: PreviousXref.Invalid
                    }

                    "Type" -> typeName = (value as? PdfObject.Name)?.value
                }
            }
            return null
        }

        /**
         * Only dictionaries, null, integers, references and names are told apart. Arrays, literal
         * strings, hex strings, reals and booleans all collapse to Other. The "<<" test must come
         * before the single '<' test.
         */
        private fun readValue(): PdfObject? {
            if (position >= text.length) return null
            return when {
                text.startsWith("<<", position) -> {
                    if (!skipNested("<<", ">>")) return null
                    PdfObject.Dictionary
                }

                text[position] == '[' -> {
                    if (!skipNested("[", "]")) return null
                    PdfObject.Other
                }

                text[position] == '/' -> PdfObject.Name(readName())
                text[position] == '(' -> {
                    if (!skipLiteralString()) return null
                    PdfObject.Other
                }

                text[position] == '<' -> {
                    if (!skipHexString()) return null
                    PdfObject.Other
                }

                else -> readObjectValue()
            }
        }

        /**
         * An integer is tried as the start of "N G R". For example, "12 0 R" becomes Reference(12,
         * 0). Without the R, position rewinds to just after the first integer so the next key is
         * still read. An empty token fails the whole dictionary.
         */
        private fun readObjectValue(): PdfObject? {
            val token = readToken()
            if (token.isEmpty()) return null
            return when (token) {
                "null" -> PdfObject.Null
                else -> {
                    val firstNumber = token.takeIf { it.matches(INTEGER_REGEX) }?.toLongOrNull()
                        ?: return PdfObject.Other
                    val afterFirst = position
                    skipWhitespace()
                    val generation = readToken()
                        .takeIf { it.matches(INTEGER_REGEX) }
                        ?.toLongOrNull()
                    if (generation != null) {
                        skipWhitespace()
                        if (readToken() == "R") {
                            return PdfObject.Reference(
                                objectNumber = firstNumber,
                                generation = generation
                            )
                        }
                        position = afterFirst
                    } else {
                        position = afterFirst
                    }
                    PdfObject.Integer(firstNumber)
                }
            }
        }

        /**
         * Decodes #xx escapes; for example, "/A#20B" yields "A B". A '#' not followed by two hex
         * digits is kept literally.
         */
        private fun readName(): String {
            position++
            val out = StringBuilder()
            while (position < text.length && !PdfCharacters.isTokenBoundary(text[position])) {
                if (text[position] == '#' && position + 2 < text.length) {
                    val hex = text.substring(position + 1, position + 3)
                        .toIntOrNull(16)
                    if (hex != null) {
                        out.append(hex.toChar())
                        position += 3
                        continue
                    }
                }
                out.append(text[position++])
            }
            return out.toString()
        }

        /**
         * Returns an empty string when position already sits on a token boundary.
         */
        private fun readToken(): String {
            val start = position
            while (position < text.length && !PdfCharacters.isTokenBoundary(text[position])) {
                position++
            }
            return text.substring(start, position)
        }

        /**
         * Keeps a stack of expected closers so mixed nesting such as "<< /K [ << >> ] >>"
         * balances. Strings and comments are skipped so brackets inside them are not counted.
         * Returns false if the text ends before every opener is closed.
         */
        private fun skipNested(open: String, close: String): Boolean {
            if (!text.startsWith(open, position)) return false
            val close = ArrayDeque<String>().apply { addLast(close) }
            position += open.length
            while (position < text.length && close.isNotEmpty()) {
                if (text.startsWith(close.last(), position)) {
                    position += close.removeLast().length
                    continue
                }
                when {
                    text.startsWith("<<", position) -> {
                        close.addLast(">>")
                        position += 2
                    }

                    text[position] == '[' -> {
                        close.addLast("]")
                        position++
                    }

                    text[position] == '%' -> skipComment()

                    text[position] == '(' -> {
                        if (!skipLiteralString()) return false
                    }

                    text[position] == '<' -> {
                        if (!skipHexString()) return false
                    }

                    else -> position++
                }
            }
            return close.isEmpty()
        }

        /**
         * Skips the opening '<' and then everything through the first '>'.
         */
        private fun skipHexString(): Boolean {
            position++
            while (position < text.length) {
                if (text[position++] == '>') return true
            }
            return false
        }

        /**
         * Expects position on '(' so that depth becomes 1 on the first character. A backslash
         * consumes the next character, which keeps escaped parentheses out of the count. Returns
         * false when the string is unterminated.
         */
        private fun skipLiteralString(): Boolean {
            var depth = 0
            while (position < text.length) {
                val c = text[position++]
                if (c == '\\' && position < text.length) {
                    position++
                    continue
                }
                if (c == '(') depth++
                if (c == ')' && --depth == 0) return true
            }
            return false
        }

        // Skips PDF whitespace as well as '%' comments.
        private fun skipWhitespace() {
            while (position < text.length) {
                if (PdfCharacters.isWhitespace(text[position])) {
                    position++
                    continue
                }
                if (text[position] != '%') break
                skipComment()
            }
        }

        /**
         * Stops before the line end, leaving the newline for the caller to consume.
         */
        private fun skipComment() {
            while (position < text.length && text[position] != '\n' && text[position] != '\r') {
                position++
            }
        }

        /**
         * Dictionary and Other carry no content because only the kind of the /Encrypt value
         * matters.
         */
        private sealed interface PdfObject {
            data object Dictionary : PdfObject

            data object Null : PdfObject

            data object Other : PdfObject

            data class Integer(val value: Long) : PdfObject

            data class Reference(
                val objectNumber: Long,
                val generation: Long
            ) : PdfObject

            data class Name(val value: String) : PdfObject
        }

        private companion object {
            /**
             * The optional sign lets "-5" parse as an Integer, which detectAt then rejects as an
             * out-of-range /Prev.
             */
            private val INTEGER_REGEX = Regex("[+-]?\\d+")
        }
    }

    private companion object {
        const val STARTXREF_SCAN_BYTES: Int = 1024 * 1024

        const val TRAILER_SCAN_BYTES: Int = 1024 * 1024

        const val MAX_TRAILERS: Int = 32

        /**
         * The character class lists the six PDF whitespace bytes. %%EOF must follow the number, so
         * a stray "startxref" without it is ignored.
         */
        private val START_XREF_REGEX = Regex(
            "startxref[\\u0000\\t\\n\\u000c\\r ]+(\\d+)" +
                "[\\u0000\\t\\n\\u000c\\r ]+%%EOF"
        )

        /**
         * The lookahead requires whitespace or '<' after "obj", so a dictionary may follow
         * immediately while a longer word such as "objx" is not matched.
         */
        private val OBJECT_HEADER_REGEX = Regex(
            "\\d+" +
                "[\\u0000\\t\\n\\u000c\\r ]+" +
                "\\d+" +
                "[\\u0000\\t\\n\\u000c\\r ]+" +
                "obj" +
                "(?=[\\u0000\\t\\n\\u000c\\r <])"
        )
    }
}
