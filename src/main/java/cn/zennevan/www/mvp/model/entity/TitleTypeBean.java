package cn.zennevan.www.mvp.model.entity;

/**
 * Section title row on the card page: its text, which section it heads (type), and whether that section has content.
 */
public class TitleTypeBean {
    private String title;
    private int type;
    private boolean hasContent;

    public TitleTypeBean(String title, int type, boolean hasContent) {
        this.title = title;
        this.type = type;
        this.hasContent = hasContent;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public boolean isHasContent() {
        return hasContent;
    }
}
