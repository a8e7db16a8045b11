package cn.zennevan.www.mvp.ui.activity

/**
 * Intent extra keys; each value equals its own constant name.
 */
const val DynamicMaterialActivity_KEY_ISCHOOSE = "DynamicMaterialActivity_KEY_ISCHOOSE"
const val DynamicMaterialActivity_KEY_ITEM_ID = "DynamicMaterialActivity_KEY_ITEM_ID"
