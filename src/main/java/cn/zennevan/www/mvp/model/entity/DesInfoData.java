package cn.zennevan.www.mvp.model.entity;

/**
 * Gson bean for one entry of a visitor's interaction timeline (radarDesinfo): style 1 day header, 2 record, 3 junction;
 * jump_type picks what a tap opens (1 video, 2/4 web page, 3 article read log), other/item_id/url name the target.
 */
public class DesInfoData {
    private int style;
    private int color;
    private String title;
    private String text;
    private String create_time;
    private int is_before;
    private int jump_type;
    private String other;
    private String item_id;
    private String url;
    private String url_title;

    public int getStyle() {
        return style;
    }

    public void setStyle(int style) {
        this.style = style;
    }

    public int getColor() {
        return color;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getText() {
        return text;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public int getIs_before() {
        return is_before;
    }

    public int getJump_type() {
        return jump_type;
    }

    public String getOther() {
        return other;
    }

    public String getItem_id() {
        return item_id;
    }

    public String getUrl() {
        return url;
    }

    public String getUrl_title() {
        return url_title;
    }
}
