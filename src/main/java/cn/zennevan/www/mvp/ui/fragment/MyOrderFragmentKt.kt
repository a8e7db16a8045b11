@file:JvmName("MyOrderFragmentKt")

package cn.zennevan.www.mvp.ui.fragment

/**
 * 传入参数的key
 */
val MyOrderFragment_TYPE_KEY = "MyOrderFragment_TYPE_KEY"
