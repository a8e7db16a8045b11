/*
 * Carries one custom chat message body as plain fields with no logic; Gson turns it to and from
 * JSON text by field name, and it is not Serializable.
 */
package cn.zennevan.www.mvp.model.entity;

/**
 * JSON payload of a custom IM message. type "goods" carries a goods card (sent from ChatActivity); type "contact" is
 * read further as ChatMessageReceivedMessageBean.
 */
public class ChatMessageGoodsBean {
    private String type;
    /**
     * id, faceURL and nickname have setters but no getters, so Java code can only write them; Gson
     * still writes them out because it reads private fields directly, and by default leaves out
     * any that are null.
     */
    private String id;
    private String img;
    private String title;
    private String price;
    private String sale_des;
    private String faceURL;
    private String nickname;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getSale_des() {
        return sale_des;
    }

    public void setSale_des(String sale_des) {
        this.sale_des = sale_des;
    }

    public void setFaceURL(String faceURL) {
        this.faceURL = faceURL;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }
}
