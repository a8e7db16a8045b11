package cn.zennevan.www.mvp.model.entity;

/**
 * One customer tag from the godTags reply (manual or recommended).
 */
public class GodTagsBean implements java.io.Serializable {
    private String name;

    public String getName() {
        return name;
    }
}
