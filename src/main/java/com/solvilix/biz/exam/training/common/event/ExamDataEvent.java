package com.solvilix.biz.exam.training.common.event;

/**
 * Posted when an exam's records were reset, so every screen showing it reloads.
 */
public class ExamDataEvent {
}
