/*
 * Opens the identification-info edit screen and hands it a GodReadInfoEditBean through a sticky
 * EventBus post. The received bean replaces the activity's field, and myBaseActivityInitData
 * pushes that field into the view model's bean value, which the layout binding reads through its
 * model variable.
 */
package cn.zennevan.www.mvp.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.lifecycle.ViewModelProviders

import cn.zennevan.www.R
import cn.zennevan.www.app.base.MyBaseViewBindingActivity
import cn.zennevan.www.databinding.ActivityGodReadInfoEditBinding

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class GodReadInfoEditActivity : MyBaseViewBindingActivity<ActivityGodReadInfoEditBinding, GodReadInfoEditViewModel>() {

    companion object {
        fun startGodReadInfoEditActivity(context: Context, bean: GodReadInfoEditBean) {
            val intent = Intent(context, GodReadInfoEditActivity::class.java)
            context.startActivity(intent)
            // Posted sticky, so EventBus keeps the latest bean and delivers it to a subscriber
            // even if it registers after the post.
            EventBus.getDefault().postSticky(bean)
        }
    }

    var bean = GodReadInfoEditBean()

    override fun getViewModel(): GodReadInfoEditViewModel {
        return ViewModelProviders.of(this).get(GodReadInfoEditViewModel::class.java)
    }

    override fun myBaseActivityInitData(savedInstanceState: Bundle?) {
        title = "识别信息"

        viewDataBinding!!.model = viewModel
        viewDataBinding!!.model?.bean?.value = bean
    }

    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_god_read_info_edit
    }

    @Subscribe(sticky = true)
    fun receiveGodReadInfoEditBean(bean: GodReadInfoEditBean) {
        this.bean = bean
    }
}
