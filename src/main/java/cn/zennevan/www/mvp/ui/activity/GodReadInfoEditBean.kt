/*
 * Holds six editable contact and company text fields, each empty by default.
 */
package cn.zennevan.www.mvp.ui.activity

class GodReadInfoEditBean {
    var editMemoName = ""
    var editPosition = ""
    var editMemoPhone = ""
    var editMailbox = ""
    var editCompany = ""
    var editAddress = ""
}
