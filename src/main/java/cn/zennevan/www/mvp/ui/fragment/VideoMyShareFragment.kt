/*
 * Declares the private argument key strings param1 and param2 for this file.
 */
package cn.zennevan.www.mvp.ui.fragment

private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"
