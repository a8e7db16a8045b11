// Null-safe text helpers used when showing server values: null-free printing, emptiness, trimming.
package cn.zennevan.www.app.utils

/** "" for null or the text "null", otherwise the value's text; applying it twice gives the same. */
fun printNoNull(value: Any?): String {
    if (value == null) return ""
    val text = value.toString()
    return if (text == "null") "" else text
}

@JvmName("printNoNullExt")
fun Any?.printNoNull(): String = printNoNull(this)

/** The server's info text of a failed call, or a generic message when it sent none. */
fun printNoNullNetRet(info: Any?): String {
    val text = printNoNull(info)
    return if (text.isBlank()) "请求失败，请稍后重试" else text
}

/** True for null, blank text and the text "null". */
fun isEmptyStr(value: String?): Boolean = value == null || value.isBlank() || value.trim() == "null"

@JvmName("isEmptyStrExt")
fun String?.isEmptyStr(): Boolean = isEmptyStr(this)

/** Removes every whitespace character, e.g. "138 0013 8000" -> "13800138000". */
fun String.trimStr(): String = this.replace(Regex("\\s+"), "")
