package vocab

import com.solvilix.bay.biz.words.v2.lexicon.common.model.WordWrapper

/**
 * One page of a word list. [items] holds the word rows and any header rows; [total] is the
 * server's word count; [totalAdd] also counts the header rows emitted so far, so the pager can
 * stop when the list holds that many rows.
 */
data class VocabItem2(val items: List<WordWrapper>, val total: Int, val totalAdd: Int)
