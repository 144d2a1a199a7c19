/*
 * Marker interface with no members; implementers owe no methods.
 */
package com.solvilix.bay.biz.words.v2.study.ui

interface LearningGuideCallback
