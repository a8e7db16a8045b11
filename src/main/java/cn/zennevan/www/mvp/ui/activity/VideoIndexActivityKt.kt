/*
 * Intent extra keys shared by the code that starts VideoIndexActivity and by its initData.
 */
package cn.zennevan.www.mvp.ui.activity

const val VideoIndexActivity_KEY_ISCHOOSE = "VideoIndexActivity_KEY_ISCHOOSE"
const val VideoIndexActivity_KEY_item_id  = "VideoIndexActivity_KEY_item_id"
