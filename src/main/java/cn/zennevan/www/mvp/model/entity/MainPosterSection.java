/*
 * Row type for a sectioned list of MainPoster sub-items. The boolean-and-title constructor builds
 * a header row, and the other constructor wraps one item row.
 */
package cn.zennevan.www.mvp.model.entity;

import com.chad.library.adapter.base.entity.SectionEntity;

public class MainPosterSection extends SectionEntity<MainPoster.DataBean.SubDataBean> {
    public MainPosterSection(boolean isHeader, String header) {
        super(isHeader, header);
    }

    public MainPosterSection(MainPoster.DataBean.SubDataBean subDataBean) {
        super(subDataBean);
    }
}
