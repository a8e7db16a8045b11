package cn.zennevan.www.mvp.ui.activity

/**
 * Every field defaults to an empty string, so readers never see null.
 */
class LiveEndActivityBean {
    var host  = "" //人气
    var avatar  = "" //头像
    var name  = "" //昵称
    var cover_img  = "" //封面
}
