/*
 * Keeps a tally of items per word type and per MemoryState, seeded from a map or from item lists
 * through fromItems. transition moves one unit between states, lowering the source tally (never
 * below zero) and raising the target. Fail plus Test counts as active, and Success as finished.
 * snapshot and restore exchange detached copies, so an undo can roll the tallies back.
 */
package com.solvilix.bay.biz.words.v2.study.nice.progress

import com.solvilix.bay.biz.words.v2.study.nice.model.WordType
import review.state.MemoryState

class StudyProgress(initialCounts: Map<WordType, Map<MemoryState, Int>>) {

    private val counts: MutableMap<WordType, MutableMap<MemoryState, Int>> = mutableMapOf()

    init {
        // Each inner map is copied, so later changes never write into the caller's maps.
        initialCounts.forEach { (wordType, stateMap) ->
            counts[wordType] = stateMap.toMutableMap()
        }
    }

    private fun decrement(wordType: WordType, state: MemoryState) {
        val stateMap = counts.getOrPut(wordType) { mutableMapOf() }
        val current = stateMap[state] ?: 0
        // Clamped at zero: leaving a state whose tally is 0 keeps it at 0 while the target still
        // gains one, so the total can grow.
        stateMap[state] = (current - 1).coerceAtLeast(0)
    }

    private fun increment(wordType: WordType, state: MemoryState) {
        val stateMap = counts.getOrPut(wordType) { mutableMapOf() }
        val current = stateMap[state] ?: 0
        stateMap[state] = current + 1
    }

    fun countOf(wordType: WordType, state: MemoryState): Int {
        return counts[wordType]?.get(state) ?: 0
    }

    fun countActive(wordType: WordType): Int {
        return countOf(wordType, MemoryState.Fail) + countOf(wordType, MemoryState.Test)
    }

    fun countFinished(wordType: WordType): Int {
        return countOf(wordType, MemoryState.Success)
    }

    fun transition(wordType: WordType, fromState: MemoryState, toState: MemoryState) {
        decrement(wordType, fromState)
        increment(wordType, toState)
    }


    fun restore(snapshot: Map<WordType, Map<MemoryState, Int>>) {
        counts.clear()
        snapshot.forEach { (wordType, stateMap) ->
            counts[wordType] = stateMap.toMutableMap()
        }
    }

    fun snapshot(): Map<WordType, Map<MemoryState, Int>> {
        // Inner maps are copied with toMap, so the returned value does not follow later
        // transitions.
        return counts.mapValues { (_, stateMap) -> stateMap.toMap() }
    }

    companion object {
        fun fromItems(
            items: List<Pair<WordType, MemoryState>>,
            finishedCounts: Map<WordType, Int>
        ): StudyProgress {
            val counts: MutableMap<WordType, MutableMap<MemoryState, Int>> = mutableMapOf()
            items.forEach { (wordType, state) ->
                val stateMap = counts.getOrPut(wordType) { mutableMapOf() }
                stateMap.merge(state, 1, Int::plus)
            }
            finishedCounts.forEach { (wordType, count) ->
                val stateMap = counts.getOrPut(wordType) { mutableMapOf() }
                // Replaces any Success tally counted from items. For example, items NEW/Test twice
                // and NEW/Fail once, with finishedCounts NEW=4, give Test 2, Fail 1 and Success 4,
                // so countActive is 3.
                stateMap[MemoryState.Success] = count
            }
            return StudyProgress(counts)
        }
    }
}
