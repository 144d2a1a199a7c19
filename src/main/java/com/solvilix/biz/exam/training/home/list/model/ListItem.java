package com.solvilix.biz.exam.training.home.list.model;

/**
 * A row of the exam list: a level header or an exam.
 */
public interface ListItem {
}
