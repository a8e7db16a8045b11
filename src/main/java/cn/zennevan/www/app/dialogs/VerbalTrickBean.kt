/*
 * Holds a named entry with an int act value and a mutable list of child entries, each with a
 * nullable name, act value and id.
 */
package cn.zennevan.www.app.dialogs

class VerbalTrickBean(
    var n: String = "",
    var act: Int,
    var v: MutableList<VerbalTrickChildBean>
) {
    override fun toString(): String {
        return "IndustryBean(n=$n, act=$act, v=$v)"
    }

    class VerbalTrickChildBean(
        var n: String?,
        var act: Int
    ) {
        var id: String = ""

        override fun toString(): String {
            return "VBeanX(n=$n, act=$act)"
        }
    }


}
