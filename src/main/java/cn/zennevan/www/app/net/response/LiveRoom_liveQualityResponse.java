package cn.zennevan.www.app.net.response;

/**
 * 直播间 手机或网络环境检测
 */
public class LiveRoom_liveQualityResponse {
}
