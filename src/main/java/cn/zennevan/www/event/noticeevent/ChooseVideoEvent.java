/*
 * Wraps one VideoIndexResponse.DataBean.ListBean item. The constructor sets the item, setBean can
 * replace it later, and getBean returns whichever was set last.
 */
package cn.zennevan.www.event.noticeevent;

import cn.zennevan.www.app.net.response.VideoIndexResponse;

public class ChooseVideoEvent {
    public VideoIndexResponse.DataBean.ListBean getBean() {
        return bean;
    }

    VideoIndexResponse.DataBean.ListBean bean;
    public void setBean(VideoIndexResponse.DataBean.ListBean bean) {
        this.bean = bean;
    }

    public ChooseVideoEvent(VideoIndexResponse.DataBean.ListBean bean) {
        this.bean = bean;
    }
}
