/*
 * Models the rows of an upload result list as a closed set of three kinds: a titled section, a
 * suggested card and a failed card. Each kind defines value equality on its single payload, and
 * hashing and printing follow that same payload. Because the set is sealed, a when over ResultItem
 * can cover every case.
 */
package com.solvilix.bay.biz.words.v2.widget.uploadresult

sealed class ResultItem {

    class SectionItem protected constructor() : ResultItem(){
        /**
         * title has no value until it is assigned from within the class, so equals, hashCode or
         * toString called before then throws UninitializedPropertyAccessException.
         */
        lateinit var title : String
            protected set
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is SectionItem) return false
            if (title != other.title) return false
            return true
        }
        override fun hashCode(): Int {
            return title.hashCode()
        }
        override fun toString(): String {
            return "Section(title=$title)"
        }
    }

    class SuggestionItem(val card: UploadCard) : ResultItem(){
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is SuggestionItem) return false
            // Equality rests entirely on UploadCard.equals, and hashCode hashes the same card, so
            // the two stay consistent as long as UploadCard's own pair does.
            if (card != other.card) return false
            return true
        }

        override fun hashCode(): Int {
            return card.hashCode()
        }

        override fun toString(): String {
            return "Suggestion(card=$card)"
        }
    }

    class FailedItem(val card: UploadCard) : ResultItem(){
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is FailedItem) return false
            // A FailedItem and a SuggestionItem holding the same card are still unequal, because
            // the is check above rejects the other kind.
            if (card != other.card) return false

            return true
        }

        override fun hashCode(): Int {
            return card.hashCode()
        }

        override fun toString(): String {
            return "Failed(card=$card)"
        }
    }
}
