/*
 * Unchecked wrapper for a cause, with a fixed message about an expired learning task.
 */
package com.solvilix.bay.biz.words.v2.study.study.datasource;

public final class ExpiredMainLearnTaskException extends RuntimeException {
    ExpiredMainLearnTaskException(Throwable throwable) {
        super("上次学习任务已失效，离线记录已保留备份", throwable);
    }
}
