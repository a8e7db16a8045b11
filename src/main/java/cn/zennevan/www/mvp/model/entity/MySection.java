/*
 * Row type for a sectioned list of GodTagsBean: the boolean-and-title constructor makes a header,
 * and the other wraps one item.
 */
package cn.zennevan.www.mvp.model.entity;

import com.chad.library.adapter.base.entity.SectionEntity;

public class MySection extends SectionEntity<GodTagsBean> {
    public MySection(boolean isHeader, String header) {
        super(isHeader, header);
    }

    public MySection(GodTagsBean godTagsBean) {
        super(godTagsBean);
    }
}
