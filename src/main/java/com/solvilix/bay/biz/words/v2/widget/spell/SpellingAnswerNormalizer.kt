/*
 * Matches a learner's typed spelling against a standard answer while tolerating accents,
 * ligatures, lookalike Cyrillic and Greek letters, subscript and superscript digits, optional β/γ
 * markers and a leading CO₂- prefix, and logs answers that contain lookalike letters.
 * generateCandidates uses expandLigatures to turn the standard answer into one or more candidate
 * sequences, each a list of per-position sets of acceptable characters. isPrefixMatch and
 * isExactMatch then compare the typed input, position by position, against every candidate. The
 * mapping tables are read-only, and the only mutable state is seenReports, which reportIfAbnormal
 * uses so that each item and answer pair is logged only once.
 */
package com.solvilix.bay.biz.words.v2.widget.spell

import android.util.Log
import java.util.Collections
import java.util.Locale

object SpellingAnswerNormalizer {

    // ==================== 混淆字符映射表 ====================

    /**
     * 特殊字符映射表: key 是特殊字符, value 是可以代替它输入的拉丁字母（或数字）集合。
     */
    private val lookalikeMap: Map<Char, Set<Char>> = mapOf(
        // === 带变音符号的拉丁字母 ===
        'é' to setOf('e'),
        'è' to setOf('e'),
        'ê' to setOf('e'),
        'ë' to setOf('e'),
        'ü' to setOf('u'),
        'û' to setOf('u'),
        'ñ' to setOf('n'),
        'ö' to setOf('o'),
        'ô' to setOf('o'),
        'ó' to setOf('o'),
        'â' to setOf('a'),
        'à' to setOf('a'),
        'ä' to setOf('a'),
        'á' to setOf('a'),
        'å' to setOf('a'),
        'ï' to setOf('i'),
        'î' to setOf('i'),
        'í' to setOf('i'),
        'œ' to setOf('o', 'e'),
        'ç' to setOf('c'),
        'æ' to setOf('a', 'e'),
        'ŋ' to setOf('n'),
        'ō' to setOf('o'),
        'ā' to setOf('a'),
        'č' to setOf('c'),
        'ć' to setOf('c'),

        // === 希腊字母 ===
        'α' to setOf('a'),
        'β' to setOf('b'),
        'γ' to setOf('g', 'y'),

        // === 形似拉丁字母的字符 ===
        // Cyrillic
        'а' to setOf('a'),
        'е' to setOf('e'),
        'о' to setOf('o'),
        'р' to setOf('p'),
        'с' to setOf('c'),
        'х' to setOf('x'),
        'у' to setOf('y'),

        // Ukrainian / Cyrillic extras
        'і' to setOf('i'),
        'ѕ' to setOf('s'),
        'ј' to setOf('j'),
        'һ' to setOf('h'),
        'ԁ' to setOf('d'),
        'ґ' to setOf('r'),
        'ӏ' to setOf('l'),
        'к' to setOf('k'),

        // Greek
        'ο' to setOf('o'),
        'ε' to setOf('e'),
        'ι' to setOf('i'),
        'ν' to setOf('v'),
        'ρ' to setOf('p'),
        'χ' to setOf('x'),
        'κ' to setOf('k'),
        'η' to setOf('n'),
        'τ' to setOf('t'),
        'μ' to setOf('u'),

        // === 上下标数字 ===
        // Subscript digits
        '₀' to setOf('0'),
        '₁' to setOf('1'),
        '₂' to setOf('2'),
        '₃' to setOf('3'),
        '₄' to setOf('4'),
        '₅' to setOf('5'),
        '₆' to setOf('6'),
        '₇' to setOf('7'),
        '₈' to setOf('8'),
        '₉' to setOf('9'),

        // Superscript digits
        '⁰' to setOf('0'),
        '¹' to setOf('1'),
        '²' to setOf('2'),
        '³' to setOf('3'),
        '⁴' to setOf('4'),
        '⁵' to setOf('5'),
        '⁶' to setOf('6'),
        '⁷' to setOf('7'),
        '⁸' to setOf('8'),
        '⁹' to setOf('9'),
    )

    /** 形似拉丁字母的西里尔/希腊字符，用于检测答案中的异常字符 */
    private val allowedChars: Set<Char> = setOf(
        // Cyrillic
        '\u0430', '\u0435', '\u043e', '\u0440', '\u0441', '\u0445', '\u0443',
        '\u0456', '\u0455', '\u0458', '\u04bb', '\u0501', '\u0491', '\u04cf', '\u043a',
        // Greek
        '\u03bf', '\u03b5', '\u03b9', '\u03bd', '\u03c1', '\u03c7', '\u03ba', '\u03b7', '\u03c4', '\u03bc',
    )

    // ==================== 可省略字符 ====================

    /**
     * 这些字符在答案中可以省略；若其后紧跟 '-'，连字符也可以一并省略。
     */
    private val combiningChars: Set<Char> = setOf(
        'β', 'γ',
    )

    // ==================== 前缀定义 ====================

    /** 标准答案以 "前缀-" 开头时，也接受去掉该前缀后的拼写 */
    private val prefixes: List<String> = listOf(
        "CO₂",
    )

    // ==================== 连字展开 ====================

    /** 连字字符 → 可代替它输入的 ASCII 拆分序列（连字本身也同样接受） */
    private val ligatures: Map<Char, List<String>> = mapOf(
        'œ' to listOf("o", "e", "oe"),
        'æ' to listOf("a", "e", "ae"),
    )

    // ==================== 核心 ====================

    /**
     * 小写化后只保留 allowedChars 内的字符，丢弃其余。
     */
    @JvmStatic
    fun sanitize(answer: String): List<Char> {
        // Lowercasing first means uppercase Cyrillic or Greek lookalikes are caught too; the
        // result lists only the lookalike characters found, in order and with repeats, and an
        // empty list means there are none.
        return answer.lowercase(Locale.ENGLISH)
            .filter { it in allowedChars }
            .toList()
    }

    /**
     * 展开字符序列中的连字和可省略字符，返回所有等价候选序列。
     * 每个候选序列的每个位置是该位置可接受的字符集合。
     */
    private fun expandLigatures(s: String): List<List<Set<Char>>> {

        // Starts with one empty sequence so the first character has something to extend; each
        // branch either appends to every sequence or multiplies them, so the result is never
        // empty, even for an empty string.
        var seqs: List<List<Set<Char>>> = listOf(emptyList())

        val cs = s.toCharArray()
        var i = 0
        while (i < cs.size) {
            val char = cs[i]
            if (char in combiningChars) {
                // 可省略字符: 保留或省略; 后面紧跟 '-' 时连字符也可单独保留或省略
                val hasHyphen = i + 1 < cs.size && cs[i + 1] == '-'
                val baseSet = lookalikeMap[char]?.plus(char) ?: setOf(char)
                val options: List<List<Set<Char>>> = if (hasHyphen) {
                    i += 2
                    // The four options are marker plus hyphen, marker only, hyphen only, or
                    // nothing, and i skips both characters; e.g. "β-carotene" yields β-carotene,
                    // βcarotene, -carotene and carotene, with each β position also accepting b.
                    listOf(listOf(baseSet, setOf('-')), listOf(baseSet), listOf(setOf('-')), emptyList())
                } else {
                    i += 1
                    listOf(listOf(baseSet), emptyList())
                }
                // Each existing sequence is extended by each option, so every optional marker
                // doubles or quadruples the number of candidates.
                seqs = seqs.flatMap { seq -> options.map { seq + it } }
            } else if (char in ligatures) {
                // 连字展开: 各拆分序列以及连字本身
                val variants = ligatures.getValue(char).map { atom -> atom.map { setOf(it) } } +
                    listOf(listOf(setOf(char)))
                // For œ the variants are [o], [e], [o,e] and [œ], so each ligature multiplies the
                // sequences by four, and a single o or e alone can stand in for it.
                seqs = seqs.flatMap { seq -> variants.map { seq + it } }
                i++
            } else {
                // Any other character fills exactly one position; characters absent from
                // lookalikeMap accept only themselves, while é accepts {é, e}.
                val baseSet = lookalikeMap[char]?.plus(char) ?: setOf(char)
                seqs = seqs.map { it + listOf(baseSet) }
                i++
            }
        }

        return seqs
    }

    /**
     * 生成标准答案的候选字符序列列表（原始序列 + 去掉前缀后的序列）。
     */
    private fun generateCandidates(standardAnswer: String): List<List<Set<Char>>> {
        // Spaces are removed and letters lowercased so that positions line up with the input,
        // which both match methods normalize the same way.
        val normalized = normalizeSpacing(standardAnswer)
        val candidates = mutableListOf<List<Set<Char>>>()

        // 无前缀的展开
        candidates.addAll(expandLigatures(normalized))

        // 带前缀的展开（剥离前缀后用于匹配）
        for (prefix in prefixes) {
            // The prefix gets the same normalization, so "CO₂" becomes "co₂-"; e.g. "CO₂-laser"
            // also adds the candidates expanded from "laser".
            val prefixPattern = normalizeSpacing(prefix) + "-"
            if (normalized.startsWith(prefixPattern)) {
                val rest = normalized.substring(prefixPattern.length)
                candidates.addAll(expandLigatures(rest))
            }
        }

        return candidates
    }

    /**
     * 判断两个字符是否等效（大小写不敏感 + lookalikeMap）。
     */
    @JvmStatic
    fun charsEquivalent(a: Char, b: Char): Boolean {
        // The check is one-way, with b as the special character and a as the typed one, so ('e',
        // 'é') is equivalent but ('é', 'e') is not.
        val la = a.lowercaseChar()
        val lb = b.lowercaseChar()
        if (la == lb) return true
        // 特殊字符 lb 的可代替字符集合包含 la → 等效
        return lookalikeMap[lb]?.contains(la) == true
    }

    /** 去掉空格并转为小写 */
    private fun normalizeSpacing(word: String): String = word.replace(" ", "").lowercase(Locale.ENGLISH)

    // ==================== 匹配判断 ====================

    /**
     * 判断用户输入是否为标准答案某个候选的前缀。
     */
    @JvmStatic
    fun isPrefixMatch(input: String, standardAnswer: String): Boolean {
        // Only U+0020 spaces are dropped; any other whitespace stays and must match a position of
        // the candidate.
        val cs = normalizeSpacing(input).toCharArray()
        for (candidate in generateCandidates(standardAnswer)) {
            // Input longer than a candidate cannot be its prefix; empty input passes the check
            // below for any candidate, so it counts as a prefix match.
            if (cs.size > candidate.size) continue
            // Each typed character must be in the set for its position, e.g. "caf" against "café"
            // checks c, a and f and matches.
            val match = cs.indices.all { i -> candidate[i].contains(cs[i]) }
            if (match) return true
        }
        return false
    }

    /**
     * 判断用户输入是否完全等效于标准答案候选之一。
     */
    @JvmStatic
    fun isExactMatch(input: String, standardAnswer: String): Boolean {
        val cs = normalizeSpacing(input).toCharArray()
        for (candidate in generateCandidates(standardAnswer)) {
            // Lengths must be equal, so "cafe" matches "Café" because the last position accepts
            // {é, e}, while "caf" does not.
            if (cs.size != candidate.size) continue
            val match = cs.indices.all { i -> candidate[i].contains(cs[i]) }
            if (match) return true
        }
        return false
    }

    // ==================== 数据采集 ====================

    /** 去重集合，同一 itemId+word 组合不重复检测 */
    private val seenReports: MutableSet<String> = Collections.synchronizedSet(HashSet())

    /**
     * 检测答案是否含有形似拉丁字母的西里尔/希腊字符，有则记录日志（同一 itemId+answer 只记录一次）。
     *
     * @param answer 单词文本
     * @param itemId 单词条 ID
     * @param bookID 词书 ID
     */
    @JvmStatic
    fun reportIfAbnormal(answer: String, itemId: String, bookID: String) {
        // An empty result means the answer has no lookalike characters, so nothing is logged.
        val abnormal = sanitize(answer)
        if (abnormal.isEmpty()) return

        val key = "$itemId|$answer"
        // add returns false when the key is already present, which skips the log; entries are
        // never removed, so each pair logs at most once while the process lives.
        if (!seenReports.add(key)) return

        // Each UTF-16 char is formatted as U+ with at least four hex digits, so a character
        // outside the BMP appears as its two surrogate units.
        val unicodeList = answer.map { "U+%04X".format(it.code) }
        val abnormalDetail = abnormal.joinToString(",") { "$it(${"U+%04X".format(it.code)})" }
        Log.i(
            "SpellingNormalizer",
            "abnormal word detected: word=$answer itemId=$itemId bookID=$bookID scalars=[${unicodeList.joinToString(",")}] abnormalChars=[$abnormalDetail]",
        )
    }
}
