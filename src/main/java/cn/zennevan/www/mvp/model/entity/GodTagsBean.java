package cn.zennevan.www.mvp.model.entity;

/**
 * One customer tag from the godTags reply (manual or recommended).
 */
public class GodTagsBean {
    private String name;

    public String getName() {
        return name;
    }
}
