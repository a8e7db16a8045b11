package cn.zennevan.www.mvp.ui.fragment

/**
 * Top-level, so any file in this package can read it as a compile-time constant.
 */
const val CHAOGAOXINGID = 3
