/*
 * States for showing one comparison: loading, success holding the Comparison, or an error message.
 */
package com.solvilix.biz.phoneme.comparison

import com.solvilix.biz.phoneme.data.model.Comparison

sealed class ComparisonState {
    object ComparisonLoading : ComparisonState()
    data class ComparisonSuccess(val comparison: Comparison) : ComparisonState()
    data class ComparisonError(val message: String) : ComparisonState()
}
