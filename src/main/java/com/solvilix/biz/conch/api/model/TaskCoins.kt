/*
 * Holds the coin counts that Gson reads, with coins and totalCoins both zero when absent.
 */
package com.solvilix.biz.conch.api.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class TaskCoins(
    @SerializedName("coins")
    val coins: Int = 0,
    @SerializedName("total_coins")
    val totalCoins: Int = 0
)
