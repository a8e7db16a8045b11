package cn.zennevan.www.mvp.ui.fragment

/**
 * Argument keys; each value equals its constant's name, which keeps the keys distinct.
 */
const val NewPosterFragment_POSITION = "NewPosterFragment_POSITION"
const val NewPosterFragment_ITEM_POSITION = "NewPosterFragment_ITEM_POSITION"
const val NewPosterFragment_CATE_ID = "NewPosterFragment_CATE_ID"
