/*
 * Event carrying a ChooseRelationBean list; the constructor replaces the default empty list, so
 * beanList becomes null if null is passed.
 */
package cn.zennevan.www.event;

import cn.zennevan.www.mvp.ui.fragment.ChooseRelationBean;

import java.util.ArrayList;
import java.util.List;

public class ChooseRelationBeanEvent {
    public List<ChooseRelationBean> beanList = new ArrayList<>();

    public ChooseRelationBeanEvent(List<ChooseRelationBean> beanList){

        this.beanList = beanList;
    }
}
