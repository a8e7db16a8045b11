/*
 * Mutable pair of an int position and a FillterBean. The constructor sets both values and the
 * setters replace them, with no checks.
 */
package cn.zennevan.www.mvp.model.entity;

public class ChooseFillter {

    private int pos;
    private FillterBean fillterBean;

    /**
     * No null check, so getFillterBean returns null whenever null was passed here.
     */
    public ChooseFillter(int pos, FillterBean fillterBean) {
        this.pos = pos;
        this.fillterBean = fillterBean;
    }

    public int getPos() {
        return pos;
    }

    public void setPos(int pos) {
        this.pos = pos;
    }

    public FillterBean getFillterBean() {
        return fillterBean;
    }

    public void setFillterBean(FillterBean fillterBean) {
        this.fillterBean = fillterBean;
    }
}
