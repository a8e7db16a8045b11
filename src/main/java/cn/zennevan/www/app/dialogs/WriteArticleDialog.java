/*
 * Bottom popup, built on the XPopup BottomPopupView, that offers two article actions and a close
 * button. getImplLayoutId supplies the layout, and onCreate binds the @OnClick handler with
 * ButterKnife once the content exists. The write and forward taps go to an optional DialogClick
 * callback set through setmDialogClick, and only the close tap dismisses the popup itself.
 */
package cn.zennevan.www.app.dialogs;

import android.content.Context;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.zennevan.www.R;

import com.lxj.xpopup.core.BottomPopupView;

public class WriteArticleDialog extends BottomPopupView {

    public interface DialogClick{
        void clickYuanChuang();
        void clickzhuanfa();
    }
    DialogClick mDialogClick;

    public WriteArticleDialog(Context context) {
        super(context);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_write_article;
    }

    @Override

    protected void onCreate() {
        super.onCreate();
        // Binding after super.onCreate is what connects onViewClicked to the three ids; without it
        // taps do nothing.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.textWriteArticle, R.id.textForwardingArticle, R.id.textClose})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.textWriteArticle:
                // With no callback set, the tap is ignored and the popup stays open.
                if (mDialogClick != null){
                    mDialogClick.clickYuanChuang();
                }
                break;
            case R.id.textForwardingArticle:
                if (mDialogClick != null){
                    mDialogClick.clickzhuanfa();
                }
                break;
            case R.id.textClose:
                dismiss();
                break;
            default:
                break;
        }
    }

    public DialogClick getmDialogClick() {
        return mDialogClick;
    }

    public void setmDialogClick(DialogClick dialogClick) {
        this.mDialogClick = dialogClick;
    }
}
