package cn.zennevan.www.mvp.ui.activity

/**
 * Top-level constant so classes in this package share one key string.
 */
const val isEditmodifyEmployee_key = "isEditmodifyEmployee_key"//员工信息修改 需要
