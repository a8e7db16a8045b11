/*
 * Mutable holder for one choosable relation entry: a selection flag plus name, image, id and
 * description strings, all empty by default.
 */
package cn.zennevan.www.mvp.ui.fragment

class ChooseRelationBean {
  var  isChoose =false
  var  name: String =""
  var  image: String =""
  var  id: String =""
  var  desc: String =""
}
