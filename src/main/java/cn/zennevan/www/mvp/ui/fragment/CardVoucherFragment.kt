package cn.zennevan.www.mvp.ui.fragment

/**
 * Private, so this argument key is visible only inside this source file.
 */
private const val ARG_PARAM1 = "param1"
