/*
 * Wraps the list that the sentences request returns under objects.
 */
package com.solvilix.biz.pg.daily.paper.common.api.model

data class WriteExerciseList(val objects: List<WriteExercise>)
