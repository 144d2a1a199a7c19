/*
 * One-off signals; the view model's onNext emits the data-free NextEvent.
 */
package com.solvilix.biz.phoneme.comparison

sealed class ComparisonEvent {
    object NextEvent : ComparisonEvent()
}
