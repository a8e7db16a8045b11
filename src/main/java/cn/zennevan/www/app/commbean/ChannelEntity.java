package cn.zennevan.www.app.commbean;

/**
 * One article category in the category editor: its name and id.
 */
public class ChannelEntity {
    private String name;
    private String id;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
