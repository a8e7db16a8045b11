/*
 * Holds fixed display text and a code, plus one check flag that can change. The child rows and the
 * expanded state come from AbstractExpandableItem, and getItemType returns TYPE_LEVEL_0 so the
 * multi-type adapter binds the group layout for this row.
 */
package cn.zennevan.www.event;

import cn.zennevan.www.app.adapter.FragmentMoreNewsItemAdapter;
import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * Group row (level 0) of the department picker: a sub-company whose departments are its sub items.
 */
public class FragmentMoreNewsItemLV0 extends AbstractExpandableItem<FragmentMoreNewsItemLV1> implements MultiItemEntity {
    private final String title;
    private final String dataCode;
    /**
     * The only mutable field, false until setCheck is called; setting it leaves the check flags of
     * the child rows as they are.
     */
    private boolean check;

    public FragmentMoreNewsItemLV0(String title, String dataCode) {
        this.title = title;
        this.dataCode = dataCode;
    }

    public String getTitle() {
        return title;
    }

    public String getDataCode() {
        return dataCode;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    @Override
    public int getItemType() {
        return FragmentMoreNewsItemAdapter.TYPE_LEVEL_0;
    }
}
