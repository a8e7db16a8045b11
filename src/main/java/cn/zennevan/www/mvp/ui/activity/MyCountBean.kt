/*
 * Holds a mutable title and number pair, both kept as strings.
 */
package cn.zennevan.www.mvp.ui.activity

class MyCountBean(title: String, number: String) {
    var number: String
    var title: String

    init {
        this.number = number
        this.title = title
    }
}
