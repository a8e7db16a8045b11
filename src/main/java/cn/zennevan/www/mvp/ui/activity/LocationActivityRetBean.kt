/*
 * Serializable holder for the address, adcode, province, city and district returned by map
 * selection.
 */
package cn.zennevan.www.mvp.ui.activity

import java.io.Serializable

/**
 * 地图选择返回的信息
 */
class LocationActivityRetBean:Serializable{
    var adress:String=""
    var adcode:String=""
    var province:String=""
    var city:String=""
    var district:String=""

}
