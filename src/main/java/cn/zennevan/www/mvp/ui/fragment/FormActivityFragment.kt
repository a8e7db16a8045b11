package cn.zennevan.www.mvp.ui.fragment

/**
 * Bundle keys: a value stored under one must be read back with the same constant.
 */
private const val ARG_PARAM1_IS_CHOOSE = "ARG_PARAM1_IS_CHOOSE"
private const val ARG_PARAM2 = "param2"
