/*
 * Binds each post row of a feed: avatar, texts, a grid of pictures and a horizontal strip of
 * overlapping thumbnails. The isChoose flag, read on every bind, switches each row between a
 * selection icon and the task-action area. On every bind, convert builds a new CommonAdapter for
 * the GridView and a new TaskChooseAdapter for the RecyclerView, so no nested adapter is reused
 * between rows. Taps on the five registered child views go to the adapter's child click listener.
 * Picture taps open an XPopup image viewer whose images are loaded through Glide.
 */
package cn.zennevan.www.mvp.ui.adapter;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.zennevan.www.R;
import cn.zennevan.www.app.glide.ImageConfigImpl;
import cn.zennevan.www.mvp.model.entity.DynamicmaterialResponse;
import cn.zennevan.www.mvp.model.entity.StaffHome;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.ImageViewerPopupView;
import com.lxj.xpopup.interfaces.OnSrcViewUpdateListener;
import com.lxj.xpopup.interfaces.XPopupImageLoader;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.jessyan.art.utils.ArtUtils;

public class DynamicListAdapter extends BaseQuickAdapter<DynamicmaterialResponse.DataBean.ListsBean, BaseViewHolder> {
    /**
     * Read on every bind, so a change made through setChoose only appears on rows after they are
     * bound again.
     */
    boolean isChoose;
    boolean isBoss;

    public DynamicListAdapter(int layoutResId, @Nullable List<DynamicmaterialResponse.DataBean.ListsBean> data, boolean isChoose, boolean isBoss) {
        super(layoutResId, data);
        this.isChoose = isChoose;
        this.isBoss = isBoss;
    }

    public boolean isChoose() {
        return isChoose;
    }

    public void setChoose(boolean choose) {
        isChoose = choose;
    }

    public boolean isBoss() {
        return isBoss;
    }

    public void setBoss(boolean boss) {
        isBoss = boss;
    }

    @Override
    protected void convert(@androidx.annotation.NonNull final BaseViewHolder holder, final DynamicmaterialResponse.DataBean.ListsBean item) {
        // Registers these ids so taps reach the listener set with setOnItemChildClickListener;
        // that handler has to tell the views apart by their id.
        holder.addOnClickListener(
                R.id.activity_material_setgroup,
                R.id.item_dynamics_activity_request_ll,
                R.id.item_dynamics_activity_give,
                R.id.item_dynamics_activity_like,
                R.id.item_dynamics_activity_ischoose_iv);
        ImageView chooseIv = holder.getView(R.id.item_dynamics_activity_ischoose_iv);
        FrameLayout tuirenwuLL = holder.getView(R.id.item_dynamics_activity_tuirenwuLL);
        LinearLayout taskLL = holder.getView(R.id.taskLL);
        TextView taskTv = holder.getView(R.id.activity_material_setgroup);

        // Both branches set both views because holders are recycled. In choose mode the icon
        // drawable follows the item's own isChoose flag; otherwise the icon is gone and the task
        // area is shown.
        if (isChoose) {
            chooseIv.setVisibility(View.VISIBLE);
            tuirenwuLL.setVisibility(View.GONE);
            if (item.isChoose()) {
                chooseIv.setImageResource(R.drawable.sign_in_select);
            } else {
                chooseIv.setImageResource(R.drawable.sign_in_unselect);
            }
        } else {
            chooseIv.setVisibility(View.GONE);
            tuirenwuLL.setVisibility(View.VISIBLE);

        }

        // Only is_task == 1 shows the task layout and hides the set-group text; any other value,
        // including 0, does the reverse.
        if (item.getIs_task() == 1) {
            taskLL.setVisibility(View.VISIBLE);
            taskTv.setVisibility(View.GONE);
        } else {
            taskLL.setVisibility(View.GONE);
            taskTv.setVisibility(View.VISIBLE);

        }

        ImageView userIv = holder.getView(R.id.item_dynamics_activity_ivicon);
        // The avatar goes through the app component's image loader as a center-cropped circle,
        // with image_empty00 shown while it loads.
        ArtUtils.obtainAppComponentFromContext(mContext).imageLoader().loadImage(mContext, ImageConfigImpl
                .builder()
                .url(item.getUser_pic())
                .isCenterCrop(true)
                .isCircle(true)
                .placeholder(R.drawable.image_empty00)
                .imageView(userIv)

                .build());
        holder.setText(R.id.item_dynamics_activity_name, item.getUser_name());
        holder.setText(R.id.item_dynamics_activity_title, item.getTitle());
        holder.setText(R.id.activity_material_setmyq, item.getSub_time());
        holder.setText(R.id.item_dynamics_activity_imgs_des, item.getImgs_des());

        GridView item_dynamics_activity_rv = holder.getView(R.id.item_dynamics_activity_rv);
        // A single picture gets one column so it can span the row. A null list or any other count,
        // including zero, gets three columns, so four pictures lay out as two rows of 3 and 1.
        if (item.getPic() != null && item.getPic().size() == 1) {
            item_dynamics_activity_rv.setNumColumns(1);
        } else {
            item_dynamics_activity_rv.setNumColumns(3);
        }
        // The grid adapter is backed by item.getPic() itself and is replaced on each bind of the
        // row.
        item_dynamics_activity_rv.setAdapter(new CommonAdapter<String>(mContext, R.layout.item_photo, item.getPic()) {
            @Override
            protected void convert(ViewHolder viewHolder, final String url, int position) {
                try {
                    RequestOptions options = new RequestOptions()
                            .placeholder(R.drawable.image_empty00)
                            .centerCrop()
                            .diskCacheStrategy(DiskCacheStrategy.ALL);
                    // Matches the column choice: a lone picture is loaded into the large view and
                    // the small one is hidden, otherwise the reverse. Exactly one view per cell is
                    // visible, and that decides which click listener below can fire.
                    if (item.getPic().size() == 1) {
                        viewHolder.setVisible(R.id.item_photo_big_iv, true);
                        viewHolder.setVisible(R.id.item_photo_iv, false);
                        Glide.with(mContext)
                                .load(url)
                                .transition(DrawableTransitionOptions.withCrossFade())
                                .apply(options)
                                .into((ImageView) viewHolder.getView(R.id.item_photo_big_iv));
                    } else {
                        viewHolder.setVisible(R.id.item_photo_big_iv, false);
                        viewHolder.setVisible(R.id.item_photo_iv, true);

                        Glide.with(mContext)
                                .load(url)
                                .transition(DrawableTransitionOptions.withCrossFade())
                                .apply(options)
                                .into((ImageView) viewHolder.getView(R.id.item_photo_iv));
                    }
                } catch (Exception e) {
                    // A failure while building or starting the request is only printed, and the
                    // cell keeps whatever image it had.
                    e.printStackTrace();
                }


                // With several pictures, the tapped position and the whole list are passed so the
                // viewer's pager opens on that picture; with one picture, only its url is shown.
                viewHolder.setOnClickListener(R.id.item_photo_iv, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (item.getPic().size() == 1) {
                            new XPopup.Builder(mContext)
                                    .asImageViewer((ImageView) viewHolder.getView(R.id.item_photo_iv), url, new XPopupImageLoader() {
                                        @Override
                                        public void loadImage(int position, @NonNull Object uri, @NonNull ImageView imageView) {
                                            // Ignores the uri the viewer passes and loads the
                                            // captured url; this is enough because the viewer
                                            // holds a single image.
                                            Glide.with(imageView).load(url).into(imageView);
                                        }

                                        @Override
                                        public File getImageFile(@NonNull Context context, Object uri) {
                                            try {
                                                // Blocks the calling thread until Glide has the
                                                // file; any exception makes the method return null.
                                                return Glide.with(context).downloadOnly().load(uri).submit().get();
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                            return null;
                                        }
                                    }).show();

                        } else {
                            ImageView imageView = viewHolder.getView(R.id.item_photo_iv);
                            // The urls are copied into an Object list because this asImageViewer
                            // overload takes List<Object>.
                            ArrayList<Object> objects = new ArrayList<>();
                            for (int i = 0; i < item.getPic().size(); i++) {
                                objects.add(item.getPic().get(i));
                            }
                            new XPopup.Builder(mContext)
                                    .asImageViewer(imageView, position, objects, new OnSrcViewUpdateListener() {
                                        @Override
                                        public void onSrcViewUpdate(ImageViewerPopupView popupView, int position) {
                                            //作用是当Pager切换了图片，需要更新源View,这样photoview的过渡动画才是准确的。
                                            popupView.updateSrcView((ImageView) (item_dynamics_activity_rv.getChildAt(position)
                                                    .findViewById(R.id.item_photo_iv)));
                                        }
                                    }, new XPopupImageLoader() {
                                        @Override
                                        public void loadImage(int position, @NonNull Object uri, @NonNull ImageView imageView) {
                                            // Uses the uri handed in by the viewer, so each pager
                                            // page loads its own picture rather than the tapped
                                            // one.
                                            Glide.with(imageView).load(uri).into(imageView);
                                        }

                                        @Override
                                        public File getImageFile(@NonNull Context context, Object uri) {
                                            try {
                                                return Glide.with(context).downloadOnly().load(uri).submit().get();
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                            return null;
                                        }
                                    })
                                    .show();


                        }

                    }
                });

                // The large view always opens a single-image viewer for its own url.
                viewHolder.setOnClickListener(R.id.item_photo_big_iv, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        new XPopup.Builder(mContext)
                                .asImageViewer((ImageView) viewHolder.getView(R.id.item_photo_big_iv), url, new XPopupImageLoader() {
                                    @Override
                                    public void loadImage(int position, @NonNull Object uri, @NonNull ImageView imageView) {

                                        Glide.with(imageView).load(url).into(imageView);
                                    }

                                    @Override
                                    public File getImageFile(@NonNull Context context, Object uri) {
                                        try {
                                            return Glide.with(context).downloadOnly().load(uri).submit().get();
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        return null;
                                    }
                                }).show();

                    }
                });
            }
        });
        //同事圈
        RecyclerView colleagesTaskRv = holder.getView(R.id.item_dynamics_activity_rv_thumbnail);
        //防止Adapter的绑定重复绑定RecyclerView的ItemDecoration
        Boolean isSetItemDec = false;
        try {
            // A fresh view has a null tag, and a tag of another type makes the cast throw; both
            // cases leave the flag unset, so the decoration is added.
            isSetItemDec = (Boolean) colleagesTaskRv.getTag();
        } catch (Exception e) {

        }

        // Each image url is wrapped in a StaffHome.DataBean with only img set, the type
        // TaskChooseAdapter takes. item.getImgs() must not be null here.
        List<StaffHome.DataBean> beanList = new ArrayList<>();
        for (int i = 0; i < item.getImgs().size(); i++) {
            StaffHome.DataBean bean = new StaffHome.DataBean();
            bean.setImg(item.getImgs().get(i));
            beanList.add(bean);
        }

        if (isSetItemDec == null || !isSetItemDec) {
            // The decoration is added once per RecyclerView. It reads the item count from the
            // layout state, so it follows whichever row the view is bound to.
            colleagesTaskRv.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(@androidx.annotation.NonNull Rect outRect, @androidx.annotation.NonNull View view, @androidx.annotation.NonNull RecyclerView parent, @androidx.annotation.NonNull RecyclerView.State state) {
                    super.getItemOffsets(outRect, view, parent, state);
                    int position = parent.getChildLayoutPosition(view);
                    // Every child except the last gets a right offset of -20 px, so the next
                    // thumbnail overlaps it. With three images, positions 0 and 1 get -20 and
                    // position 2 gets 0.
                    if (position != state.getItemCount() - 1) {
                        outRect.right = -20;
                    }
                }
            });
            // Without this tag, each rebind of a recycled holder would add another decoration, and
            // the offsets would stack to -40, -60 and so on.
            colleagesTaskRv.setTag(true);
        }


        TaskChooseAdapter adapter = new TaskChooseAdapter(R.layout.item_choose_header, beanList);
        // A new horizontal layout manager and adapter replace the ones left by the row this view
        // last showed.
        colleagesTaskRv.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));

        colleagesTaskRv.setAdapter(adapter);

    }
}
