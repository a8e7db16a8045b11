/*
 * Holds one list item: an id, goods name, cover image, creation time, price and owner id, all as
 * strings, plus is_rec and is_hot as int flags. It only stores values through plain getters and
 * setters.
 */
package cn.zennevan.www.app.net.response;

public class HotListBean {
    private String id;
    private String goods_name;//商品名字
    private String goods_thumb; //商品封面
    private String create_time;
    /**
     * Kept as a String, so any arithmetic needs a parse that copes with a malformed or empty
     * value.
     */
    private String shop_price; //商品金额
    private String app_user_id;

    public int getIs_rec() {
        return is_rec;
    }

    public void setIs_rec(int is_rec) {
        this.is_rec = is_rec;
    }

    public int getIs_hot() {
        return is_hot;
    }

    public void setIs_hot(int is_hot) {
        this.is_hot = is_hot;
    }

    /**
     * Declared after their accessors; being ints, they default to 0 when never set.
     */
    private int is_rec;
    private int is_hot;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public String getGoods_thumb() {
        return goods_thumb;
    }

    public void setGoods_thumb(String goods_thumb) {
        this.goods_thumb = goods_thumb;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getShop_price() {
        return shop_price;
    }

    public void setShop_price(String shop_price) {
        this.shop_price = shop_price;
    }

    public String getApp_user_id() {
        return app_user_id;
    }

    public void setApp_user_id(String app_user_id) {
        this.app_user_id = app_user_id;
    }
}
