/*
 * Values of the view model's pairs state: initial loading, loaded pairs, or an error message.
 */
package com.solvilix.biz.phoneme.comparison

import com.solvilix.biz.phoneme.data.model.MinimalPairs

sealed class PairsState {
    object PairsLoading : PairsState()
    data class Success(val pairs: MinimalPairs) : PairsState()
    data class Error(val message: String) : PairsState()
}
