/*
 * Leaf row that goes with FragmentMoreNewsItemLV0: three final strings fixed at construction plus
 * a check flag. It has no children of its own, and getItemType returns TYPE_LEVEL_1 so the adapter
 * binds the child layout for it.
 */
package cn.zennevan.www.event;

import cn.zennevan.www.app.adapter.FragmentMoreNewsItemAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * Child row (level 1) of the department picker: a department with its description and id.
 */
public class FragmentMoreNewsItemLV1 implements MultiItemEntity {
    private final String title;
    private final String sencendTitle;
    private final String id;
    /**
     * Starts false. Nothing here ties it to the parent group's flag, so whoever calls setCheck
     * must keep group and child selection in step.
     */
    private boolean check;

    public FragmentMoreNewsItemLV1(String title, String sencendTitle, String id) {
        this.title = title;
        this.sencendTitle = sencendTitle;
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public String getSencendTitle() {
        return sencendTitle;
    }

    public String getId() {
        return id;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    @Override
    public int getItemType() {
        return FragmentMoreNewsItemAdapter.TYPE_LEVEL_1;
    }
}
