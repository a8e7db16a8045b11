/*
 * Shows one banner poster image with an edit button. newInstance stores the banner in the
 * arguments Bundle, onCreate reads it back, initView inflates the layout once and reuses it, and
 * initData loads the banner image into imageImg through the app's image loader. The edit button
 * opens the poster editor for the banner's id.
 */
package cn.zennevan.www.mvp.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.zennevan.www.R;
import cn.zennevan.www.app.glide.ImageConfigImpl;
import cn.zennevan.www.mvp.model.entity.MainPoster;
import cn.zennevan.www.mvp.ui.activity.EditPosterActivity;

import me.jessyan.art.base.BaseFragment;
import me.jessyan.art.mvp.IPresenter;
import me.jessyan.art.utils.ArtUtils;

public class BannerPosterFragment extends BaseFragment  {
    Unbinder unbinder;
    private View mInflate;
    /**
     * Null when the fragment was created without arguments; initData then leaves the image unset.
     */
    private MainPoster.BannerBean bannerBean;
    @Override
    public void setData(@Nullable Object data) {
    }

    /**
     * Passing the banner through arguments rather than a field lets it survive the system
     * recreating the fragment.
     */
    public static BannerPosterFragment newInstance(MainPoster.BannerBean bannerBean) {
        BannerPosterFragment fragment = new BannerPosterFragment();
        Bundle args = new Bundle();
        args.putSerializable("bannerBean", bannerBean);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            bannerBean = (MainPoster.BannerBean) getArguments().getSerializable("bannerBean");
        }
    }

    @Override
    public View initView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated on the first call only, so later calls return the same view
        // object instead of inflating again.
        if (mInflate==null)
        mInflate = inflater.inflate(R.layout.fragment_banner_poster, container,false);

        // The cached view is reused, so detach it from any previous parent first
        ViewGroup parent = (ViewGroup) mInflate.getParent();
        if (parent != null) {
            parent.removeView(mInflate);
        }

        return mInflate;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        if (bannerBean!=null){
            // The image is center-cropped and shows the placeholder drawable until the URL loads.
            ArtUtils.obtainAppComponentFromContext(mContext).imageLoader().loadImage(mContext,
                    ImageConfigImpl
                            .builder()
                            .url(bannerBean.getImg())
                            .isCenterCrop(true)
                            .placeholder(R.drawable.image_empty00)
                            .imageView(imageImg)
                            .build());
        }

    }

    @OnClick(R.id.btnEdit)
    public void onViewClicked() {
        EditPosterActivity.startEditPosterActivity(mContext,bannerBean.getId());

    }
    @BindView(R.id.imageImg)
    ImageView imageImg;

    @Override
    public IPresenter obtainPresenter() {
        // No presenter backs this fragment.
        return null;
    }

}
