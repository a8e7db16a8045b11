/*
 * Shows the result after a successful verification and offers two exits: back to
 * TokerEventActivity or on to VerificationRecordActivity. Each exit posts a FINISH_ACTIVITY
 * BaseEvent on the default EventBus for any subscribed screens, starts its target screen and
 * finishes this one, so this screen does not stay on the back stack.
 */
package cn.zennevan.www.mvp.ui.activity

import android.content.Intent
import android.os.Bundle
import android.view.View

import cn.zennevan.www.R
import cn.zennevan.www.app.BaseEvent
import cn.zennevan.www.app.base.MyBaseActivity

import com.gyf.immersionbar.ImmersionBar

import kotlinx.android.synthetic.main.activity_verification_success.*

import org.greenrobot.eventbus.EventBus

class VerificationSuccessActivity : MyBaseActivity() {

    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_verification_success
    }

    override fun initData(savedInstanceState: Bundle?) {
        setTitle("核销成功")
        ImmersionBar.with(this).statusBarView(findViewById<View>(R.id.status_bar_view)).init()
        tvBackToke.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Here the event is posted before the next screen starts, while the record button
                // posts it after starting its screen.
                EventBus.getDefault().post(BaseEvent("FINISH_ACTIVITY",""))
                startActivity(Intent(this@VerificationSuccessActivity, TokerEventActivity::class.java))
                finish()
            }

        })
        tvRecord.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                startActivity(
                    Intent(this@VerificationSuccessActivity, VerificationRecordActivity::class.java)
                )
                EventBus.getDefault().post(BaseEvent("FINISH_ACTIVITY",""))
                finish()
            }

        })
    }
}
