package cn.zennevan.www.mvp.ui.activity

const val DraftSaveActivity_EDIT = "编辑文章"
/**
 * Request code; onActivityResult must compare against this same value.
 */
const val DraftSaveActivityrequestCode = 1000
