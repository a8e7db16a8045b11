package cn.zennevan.www.mvp.ui.fragment

/**
 * File-private Bundle keys, so other fragments can reuse the same names without clashing.
 */
private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

/**
 * Public extra keys whose values equal their names.
 */
const val VideoLibFragment_TYPE_KEY = "VideoLibFragment_TYPE_KEY"
const val VideoLibFragment_ISCHOOSE_KEY = "VideoLibFragment_ISCHOOSE_KEY"
