/*
 * Intent keys and mode values passed by whatever launches SpeechEditActivity; ID and STR are read
 * only in Edit mode.
 */
package cn.zennevan.www.mvp.ui.activity

const val SpeechEditActivity_ACTION = "SpeechEditActivity_ACTION"

const val SpeechEditActivity_ADD = "SpeechEditActivity_ADD"

const val SpeechEditActivity_Edit = "SpeechEditActivity_Edit"

const val SpeechEditActivity_ID = "SpeechEditActivity_ID"

const val SpeechEditActivity_STR = "SpeechEditActivity_STR"
