package cn.zennevan.www.mvp.model.entity;

/**
 * Grid/menu entry: label, icon drawable and a type code the click handlers dispatch on.
 */
public class MyItem {
    private String title;
    private int res;
    private int itemType;

    public MyItem(String title, int res, int itemType) {
        this.title = title;
        this.res = res;
        this.itemType = itemType;
    }

    public String getTitle() {
        return title;
    }

    public int getRes() {
        return res;
    }

    public int getItemType() {
        return itemType;
    }
}
