package com.solvilix.biz.phoneme.common

/**
 * 路由解析接口。
 * 根据路由字符串返回对应的 Activity 类。
 */
interface RouteResolver {
    /**
     * 根据路由字符串解析目标 Activity 类。
     * @param route 路由字符串，例如 "/phoneme/lesson"
     * @return 对应的 Activity 类，解析失败返回 null
     */
    fun resolveActivityClass(route: String): Class<*>?
}
