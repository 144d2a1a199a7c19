package com.solvilix.tp.base.ktx

/**
 * 基类阻止被直接实例化
 */
abstract class NonInstantiableBase<out T> private constructor() {

}
