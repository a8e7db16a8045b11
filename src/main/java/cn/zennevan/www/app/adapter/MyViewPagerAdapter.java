/*
 * Feeds the picture viewer's ViewPager. Each page is a new ImageView added to the container and
 * loaded with Glide from the item's pic. The ImageView itself is the page key, so isViewFromObject
 * is an identity check and destroyItem removes that same view.
 */
package cn.zennevan.www.app.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import cn.zennevan.www.mvp.model.entity.PhotosListBean;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages of the picture viewer: one full-size, centred image per PhotosListBean.Data.
 */
public class MyViewPagerAdapter extends PagerAdapter {
    private List<PhotosListBean.Data> data = new ArrayList<>();

    public List<PhotosListBean.Data> getData() {
        return data;
    }

    public void setData(List<PhotosListBean.Data> data) {
        // Null becomes an empty list so getCount never fails. The given list is kept as passed, so
        // later changes to it need another notify.
        this.data = data == null ? new ArrayList<>() : data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        ImageView imageView = new ImageView(container.getContext());
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        container.addView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Glide fills the view after it is already in the container; no view is reused between
        // pages.
        Glide.with(container.getContext()).load(data.get(position).getPic()).into(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
