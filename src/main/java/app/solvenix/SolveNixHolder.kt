/*
 * Holds the current SolveNix environment and copies each setEnv or clear into StudyActivity's
 * static field, so the two stay in step. requireEnv throws when no environment is set.
 */
package app.solvenix

import com.solvilix.bay.biz.words.v2.study.StudyActivity
import com.solvilix.bay.biz.words.v2.study.init.SolveNix

object SolveNixHolder {
    @Volatile private var env: SolveNix? = null

    fun setEnv(env: SolveNix?) {
        SolveNixHolder.env = env
        // 同步 StudyActivity 直接依赖的静态变量
        StudyActivity.solveNix = env
    }

    fun getEnv(): SolveNix? = env

    fun requireEnv(): SolveNix = env ?: throw IllegalStateException("SolveNix not set in SolveNixHolder")

    fun clear() = setEnv(null)
}
