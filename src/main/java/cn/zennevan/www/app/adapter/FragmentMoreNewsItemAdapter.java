/*
 * Shows a two-level expandable list: level-0 headers expand or collapse their children, and
 * level-1 rows show a title and subtitle. isNeedCheck switches every row between a checkbox and a
 * close button. A checkbox click writes the checked state back into the bean, so the state
 * survives view recycling. The close button reports a title and id through the single listener,
 * using dataCode as the id for headers.
 */
package cn.zennevan.www.app.adapter;

import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import cn.zennevan.www.R;
import cn.zennevan.www.event.FragmentMoreNewsItemLV0;
import cn.zennevan.www.event.FragmentMoreNewsItemLV1;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * 多类型
 */
public class FragmentMoreNewsItemAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    public FragmentMoreNewsItemAdapter(List<MultiItemEntity> data) {
        super(data);
        // Each entity's item type must be 0 or 1 to map to one of these two layouts.
        addItemType(TYPE_LEVEL_0, R.layout.fragment_more_news_rv_item_type_0);
        addItemType(TYPE_LEVEL_1, R.layout.fragment_more_news_rv_item_type_1);

    }

    @Override
    protected void convert(final BaseViewHolder helper, final MultiItemEntity entity) {

        // In this adapter library, setGone with true shows the view and false hides it. Checkbox
        // mode therefore shows the checkbox and hides close. A change to isNeedCheck shows only
        // after rows are rebound, for example by notifyDataSetChanged.
        if (this.isNeedCheck) {
            helper.setGone(R.id.checkbox, true);
            helper.setGone(R.id.close, false);
        } else {
            helper.setGone(R.id.checkbox, false);
            helper.setGone(R.id.close, true);
        }

        switch (helper.getItemViewType()) {
            case TYPE_LEVEL_0:
                final FragmentMoreNewsItemLV0 beanLV0 = (FragmentMoreNewsItemLV0) entity;
                final CheckBox checkbox = helper.getView(R.id.checkbox);
                // A click listener rather than a checked-change listener is used, so this
                // setChecked during binding does not write back into the bean.
                checkbox.setChecked(beanLV0.isCheck());
                helper.setOnClickListener(R.id.checkbox, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        beanLV0.setCheck(checkbox.isChecked());
                    }
                });
                helper.setText(R.id.fragment_more_news_rv_item_type_0_title, "" + beanLV0.getTitle());

                ImageView ic = helper.getView(R.id.fragment_more_news_rv_item_type_0_ic);

                helper.setOnClickListener(R.id.close, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (fragmentMoreNewsItemAdapterLV1ClickListener != null) {
                            // Headers pass their dataCode in the id argument, while level-1 rows
                            // pass getId.
                            fragmentMoreNewsItemAdapterLV1ClickListener.click(beanLV0.getTitle(), beanLV0.getDataCode());
                        }
                    }
                });

                // Expanded headers show the icon at 0 degrees and collapsed ones at 270.
                if (beanLV0.isExpanded()) {
                    ic.setRotation(0f);
                } else {
                    ic.setRotation(270f);
                }

                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read at click time because expanding or collapsing
                        // inserts or removes child rows and shifts later positions.
                        int pos = helper.getAdapterPosition();
                        Log.d(TAG, "Level 0 item pos: " + pos);
                        if (beanLV0.isExpanded()) {
                            collapse(pos);
                        } else {
                            expand(pos);
                        }
                    }
                });
                break;
            case TYPE_LEVEL_1:
                final FragmentMoreNewsItemLV1 bean = (FragmentMoreNewsItemLV1) entity;
                helper.setText(R.id.fragment_more_news_rv_item_type_1_title, "" + bean.getTitle())
                        .setText(R.id.fragment_more_news_rv_item_type_1_title2, "" + bean.getSencendTitle());

                final CheckBox checkbox2 = helper.getView(R.id.checkbox);
                checkbox2.setChecked(bean.isCheck());
                helper.setOnClickListener(R.id.checkbox, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        bean.setCheck(checkbox2.isChecked());
                    }
                });

                helper.setOnClickListener(R.id.close, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (fragmentMoreNewsItemAdapterLV1ClickListener != null) {
                            fragmentMoreNewsItemAdapterLV1ClickListener.click(bean.getTitle(), bean.getId());
                        }
                    }
                });
                break;
        }
    }

    FragmentMoreNewsItemAdapterLV1ClickListener fragmentMoreNewsItemAdapterLV1ClickListener;

    public FragmentMoreNewsItemAdapterLV1ClickListener getFragmentMoreNewsItemAdapterLV1ClickListener() {
        return fragmentMoreNewsItemAdapterLV1ClickListener;
    }

    public void setFragmentMoreNewsItemAdapterLV1ClickListener(FragmentMoreNewsItemAdapterLV1ClickListener fragmentMoreNewsItemAdapterLV1ClickListener) {
        this.fragmentMoreNewsItemAdapterLV1ClickListener = fragmentMoreNewsItemAdapterLV1ClickListener;
    }

    public interface FragmentMoreNewsItemAdapterLV1ClickListener {
        void click(String title, String id);
    }

    public static final int TYPE_LEVEL_0 = 0;
    public static final int TYPE_LEVEL_1 = 1;

    /**
     * Public and read on every bind. Set it before binding or refresh afterwards.
     */
    public boolean isNeedCheck = false;
}
