/*
 * List item for a multi-type adapter that pairs a TitleTypeBean with a
 * Card_showStyleResponse.DataBean. The adapter reads the view type through getItemType, which
 * returns cardType. cardType is set by the constructor or by setCardType. The TYPE_CARD constants
 * name the values 0 through 5.
 */
package cn.zennevan.www.mvp.model;

import cn.zennevan.www.app.net.response.Card_showStyleResponse;
import cn.zennevan.www.mvp.model.entity.TitleTypeBean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class MyCardMultiItem implements MultiItemEntity {
    public static final int TYPE_CARD_0 = 0;
    public static final int TYPE_CARD_1 = 1;
    public static final int TYPE_CARD_2 = 2;
    public static final int TYPE_CARD_3 = 3;
    public static final int TYPE_CARD_4 = 4;
    public static final int TYPE_CARD_5 = 5;

    public MyCardMultiItem(TitleTypeBean titleTypeBean, Card_showStyleResponse.DataBean dataBean,int cardType) {
        this.cardType = cardType;
        this.titleTypeBean = titleTypeBean;
        this.dataBean = dataBean;
    }

    public TitleTypeBean getTitleTypeBean() {
        return titleTypeBean;
    }

    public void setTitleTypeBean(TitleTypeBean titleTypeBean) {
        this.titleTypeBean = titleTypeBean;
    }

    public Card_showStyleResponse.DataBean getDataBean() {
        return dataBean;
    }

    public void setDataBean(Card_showStyleResponse.DataBean dataBean) {
        this.dataBean = dataBean;
    }

    /**
     * Separate from cardType: only getType and setType touch this field, it does not affect
     * getItemType, and it stays 0 until setType is called.
     */
    private int type;
    private int cardType;
    private TitleTypeBean titleTypeBean;

    private Card_showStyleResponse.DataBean dataBean;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * No range check is made, so any int given to the constructor or setCardType is returned as
     * the view type, not only TYPE_CARD_0 through TYPE_CARD_5.
     */
    @Override
    public int getItemType() {
        return cardType;
    }

    public void setCardType(int cardType) {
        this.cardType = cardType;
    }
}
