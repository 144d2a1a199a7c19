/*
 * Declares the empty marker interface ILearningPage, which ExercisePage implements.
 */
package com.solvilix.biz.pg.daily.paper.writing.components.training.model

interface ILearningPage
