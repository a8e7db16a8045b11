/*
 * Shows a bottom sheet with the popup_dy_detail layout, and ButterKnife binds its click handler
 * once the popup is created. Cancel and delete both close the popup. The other two bound ids fall
 * to the default case and leave it open.
 */
package cn.zennevan.www.app.dialogs;

import android.app.Activity;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.zennevan.www.R;

import com.lxj.xpopup.core.BottomPopupView;

public class PopupDyDetail  extends BottomPopupView{
    Activity activity;
    String detailId;
    public PopupDyDetail(Activity activity,String detailId) {
        super(activity);
        this.activity=activity;
        this.detailId=detailId;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // Binding happens after super.onCreate, once the implementation layout's views exist, so
        // the @OnClick ids can be found.
        ButterKnife.bind(this);
    }
    @OnClick({R.id.popup_cancel, R.id.popup_send_friend, R.id.popup_delete, R.id.popup_lamin})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.popup_cancel:
                dismiss();
                break;
            case R.id.popup_delete:
                dismiss();
                break;
            default:
                break;
        }
    }
    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_dy_detail;
    }
}
