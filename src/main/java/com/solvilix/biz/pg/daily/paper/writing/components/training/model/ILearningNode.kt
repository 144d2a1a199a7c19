/*
 * Declares ILearningNode, an empty marker interface with no members to implement.
 */
package com.solvilix.biz.pg.daily.paper.writing.components.training.model

interface ILearningNode
