/*
 * Shows a sales commission summary for one year-month and draws per-month commission as a bar
 * chart. A request runs when the screen opens, on pull-to-refresh, and each time a year-month is
 * picked in the bottom dialog. commissionindex fetches data through the repository and shows a
 * loading dialog while it runs. On a status of 1 it fills the three amount fields and the date
 * label, then passes the month list to setBarChart. NewDateByYM and mSelectedTimeMillis carry the
 * chosen month between the picker and later requests, and mDisposables holds each subscription
 * until the activity is destroyed.
 */
package cn.zennevan.www.mvp.ui.activity

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.Window
import android.widget.FrameLayout

import androidx.core.content.ContextCompat

import cn.zennevan.www.R
import cn.zennevan.www.app.Constant
import cn.zennevan.www.app.net.response.CommissionindexResponse
import cn.zennevan.www.app.utils.LoadingDialogUtils
import cn.zennevan.www.app.utils.ProjectDateUtils
import cn.zennevan.www.app.utils.printNoNull
import cn.zennevan.www.mvp.model.CommonRepository
import cn.zennevan.www.mvp.presenter.SalesCommissionPresenter

import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter
import com.gyf.immersionbar.ImmersionBar

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

import java.util.ArrayList
import java.util.Calendar
import java.util.Date

import kotlinx.android.synthetic.main.activity_sales_commission2.*

import me.jessyan.art.base.BaseActivity
import me.jessyan.art.mvp.IView
import me.jessyan.art.mvp.Message
import me.jessyan.art.utils.ArtUtils
import me.jessyan.art.utils.Preconditions
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber
import me.jessyan.rxerrorhandler.handler.RetryWithDelay

class SalesCommissionActivity : BaseActivity<SalesCommissionPresenter>(),
    IView {

    /**
     * Starts as an empty response and is replaced only when a request returns status 1, so it
     * always holds the last successful result.
     */
    var mCommissionindexResponse: CommissionindexResponse = CommissionindexResponse()
    /**
     * Year-month string from ProjectDateUtils that is sent as the request parameter; the picker
     * and the refresh listener both reuse it.
     */
    var NewDateByYM = ""
    /**
     * Starts at the current time and changes only when the picker returns a non-null date; the
     * date label is formatted from it.
     */
    private var mSelectedTimeMillis = System.currentTimeMillis()
    /**
     * Collects every request subscription so onDestroy can cancel them all at once.
     */
    private val mDisposables = CompositeDisposable()

    companion object {
        @JvmStatic
        fun startSalesCommissionActivity(mContext: Context) {
            var intent = Intent(mContext, SalesCommissionActivity::class.java)
            mContext.startActivity(intent)
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        // Links the status bar to the viewBar view so the layout does not slide under the system
        // status bar.
        ImmersionBar.with(this)
            .statusBarView(findViewById(R.id.viewBar))
            .init()

        setTitle(R.string.SalesCommissionTitle)
        tvGetRight.text = "提现"
        tvGetRight.setOnClickListener {
            startActivity(Intent(this, TixianActivity::class.java))
        }
        // The first load is for the current month, the same month that mSelectedTimeMillis starts
        // at.
        NewDateByYM = ProjectDateUtils.getNewDateByYM(Date(System.currentTimeMillis()))
        commissionindex(NewDateByYM)

        SalesCommissionActivitySwipeRefreshLayout.setOnRefreshListener {
            // The refresh spinner is cleared at once, and the loading dialog from commissionindex
            // shows progress instead.
            SalesCommissionActivitySwipeRefreshLayout.isRefreshing = false
            commissionindex(NewDateByYM)
        }

        SalesCommissionActivitycommissionrecordLL.setOnClickListener {
            startActivity(Intent(this, CommissionRecordActivity::class.java))
        }

        SalesCommissionActivityMoneyUnbookedTitle.setOnClickListener {
            startActivity(Intent(this, SalesCommissionUnbookedActivity::class.java))
        }
        SalesCommissionActivityMoneyUnbookedTv.setOnClickListener {
            startActivity(Intent(this, SalesCommissionUnbookedActivity::class.java))
        }

        SalesCommissionActivityDateTv.setOnClickListener {
            val selectedDate: Calendar = Calendar.getInstance()
            //时间选择器
            val startDate = Calendar.getInstance()
            // Calendar months are zero-based, so this is 23 February 2014 and the end date below
            // is 28 March 2027; the picker will not scroll outside that range.
            startDate.set(2014, 1, 23)
            val endDate = Calendar.getInstance()
            endDate.set(2027, 2, 28)

            //年月选择器，以底部对话框显示
            val pvTime = TimePickerBuilder(this, object : OnTimeSelectListener {
                // The date is used as is to build NewDateByYM, but mSelectedTimeMillis is set only
                // when it is non-null, so a null date leaves the label time unchanged.
                override fun onTimeSelect(date: Date?, v: View?) {

                    NewDateByYM = ProjectDateUtils.getNewDateByYM(date)
                    date?.let { mSelectedTimeMillis = it.time }
                    commissionindex(NewDateByYM)
                }
            })
                    .setCancelText("取消")
                    .setSubmitText("确定")
                    .setContentTextSize(18)
                    .setTitleSize(20)
                    .setTitleText("选择时间")
                    .setTitleColor(ContextCompat.getColor(this, R.color.textFour))//标题文字颜色
                    .setDividerColor(ContextCompat.getColor(this, R.color.lineSecond))//设置分割线的颜色
                    .setTextColorCenter(
                        ContextCompat.getColor(
                            this,
                            R.color.textFirst
                        )
                    )//设置选中项的颜色
                    .setTitleBgColor(ContextCompat.getColor(this, R.color.white))//标题背景颜色
                    .setBgColor(ContextCompat.getColor(this, R.color.white))//滚轮背景颜色
                    .setSubmitColor(
                        ContextCompat.getColor(
                            this,
                            R.color.textSeven
                        )
                    )//确定按钮文字颜色
                    .setCancelColor(
                        ContextCompat.getColor(
                            this,
                            R.color.textSeven
                        )
                    )//取消按钮文字颜色
                    .setDate(selectedDate)
                    .setRangDate(startDate, endDate)
                    .setType(
                    booleanArrayOf(
                        true, true, false, false, false, false
                    )
                )
                .setLabel("年", "月", "日", "时", "分", "秒")
                .setLineSpacingMultiplier(1.2f)
                .setTextXOffset(0, 0, 0, 40, 0, -40)
                .isCenterLabel(false)
                .isDialog(true)
                .build()

            // The type array above turns on only the year and month wheels, so the picker chooses
            // a month, and isDialog(true) makes it open as a dialog.
            pvTime.show()


            // The dialog is checked for null before the container layout and window are changed.
            val mDialog: Dialog? = pvTime.getDialog()
            if (mDialog != null) {

                // Full width with bottom gravity, so the picker sits across the screen bottom like
                // a sheet.
                val params = FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.FILL_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM
                )

                // Side margins are set to zero so the sheet reaches both screen edges.
                params.leftMargin = 0
                params.rightMargin = 0
                pvTime.dialogContainerLayout.layoutParams = params

                val dialogWindow: Window? = mDialog.getWindow()
                if (dialogWindow != null) {
                    // The window gets a slide animation, is moved to the bottom, and gets a light
                    // dim of 0.1 so the chart stays visible behind it.
                    dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim) //修改动画样式
                    dialogWindow.setGravity(Gravity.BOTTOM) //改成Bottom,底部显示
                    dialogWindow.setDimAmount(0.1f) //设置灰度
                }
            }

        }

    }

    override fun initView(savedInstanceState: Bundle?): Int {
        // Returns the layout resource; the synthetic view references used throughout this class
        // come from this layout.
        return R.layout.activity_sales_commission2
    }

    override fun onDestroy() {
        // Disposes the requests before super.onDestroy so a late response cannot update views or
        // the loading dialog after teardown.
        mDisposables.dispose()
        super.onDestroy()
    }

    override fun obtainPresenter(): SalesCommissionPresenter {
        return SalesCommissionPresenter(ArtUtils.obtainAppComponentFromContext(this))
    }

    override fun showLoading() {
        LoadingDialogUtils.showLoading(this)
    }

    override fun hideLoading() {

        LoadingDialogUtils.dismissLoadDialog()
    }

    override fun showMessage(message: String) {
        // Fails fast on a null message before it reaches the snackbar.
        Preconditions.checkNotNull(message)
        ArtUtils.snackbarText(message)
    }

    override fun handleMessage(message: Message) {
        Preconditions.checkNotNull(message)

        when (message.what) {

        }
    }

    /**
     * The network call runs on the io scheduler. The first doOnSubscribe sits above
     * subscribeOn(mainThread), so showLoading runs on the main thread. retryWhen is upstream of
     * it, so a retry resubscribes only the network call and the loading dialog is not shown again.
     * doFinally hides the dialog on completion, error or dispose. The last doOnSubscribe adds the
     * subscription to mDisposables.
     */
    fun commissionindex(dat: String) {
        // The time is captured when the request starts, so the label shows the month this request
        // asked for even if another month is picked before it returns.
        val labelTime = mSelectedTimeMillis
        ArtUtils.obtainAppComponentFromContext(this).repositoryManager()
            .createRepository(CommonRepository::class.java)
            .commissionindex(dat)
            .subscribeOn(Schedulers.io())
            .retryWhen(
                RetryWithDelay(
                    Constant.RetryWithDelay_maxRetries,
                    Constant.RetryWithDelay_retryDelaySecond
                )
            )
            .doOnSubscribe(Consumer { showLoading() })
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally(Action { hideLoading() })
            .doOnSubscribe(Consumer { mDisposables.add(it) })
            .subscribe(object :
                ErrorHandleSubscriber<CommissionindexResponse>(ArtUtils.obtainAppComponentFromContext(this).rxErrorHandler()) {
                override fun onNext(response: CommissionindexResponse) {
                    // Only status 1 is treated as success; any other status shows a short failure
                    // toast. Errors from the stream, including those left after the retries, go to
                    // the rxErrorHandler of ErrorHandleSubscriber instead.
                    if (response.status == 1) {

                        mCommissionindexResponse = response
                        // The response is stored first, and each amount is passed through
                        // printNoNull and toString before it is shown.
                        SalesCommissionActivityMoneyContentTv.text =
                            printNoNull(mCommissionindexResponse.data.commission).toString()
                        SalesCommissionActivityMoneyUnbookedTv.text =
                            printNoNull(mCommissionindexResponse.data.unbooked).toString()
                        SalesCommissionActivityMoneyToalTv.text =
                            printNoNull(mCommissionindexResponse.data.all_commission).toString()

                        // The label is formatted from the month this request was made for.
                        SalesCommissionActivityDateTv.text =
                            ProjectDateUtils.getDateType0Str(labelTime).toString()

                        // A failure while building the chart is caught and logged, so the amounts
                        // and date label set above stay on screen.
                        try {
                            setBarChart(mCommissionindexResponse.data.month_commission)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }


                    } else {
                        ToastUtils.showShort("数据请求失败")
                    }

                }
            })
    }

    /**
     * Draws one bar per item in datas, at x = list index, with a month label under each bar. The
     * hidden left axis is scaled from 0 to the largest commission plus 20.
     */
    private fun setBarChart(datas: List<CommissionindexResponse.DataBean.MonthCommissionBean>) {

        // maxY starts at 0.0, so an empty list or all-negative values give an axis top of 20.
        // Example: commissions 35.5, 120 and 80 give maxY 120 and an axis maximum of 140.
        var maxY = 0.0
        for (monthCommissionBean in datas) {
            if (monthCommissionBean.commission > maxY) {
                maxY = monthCommissionBean.commission
            }
        }

        // The array is sized to datas and filled in the loop below, so every slot is non-null
        // before the formatter reads it.
        var monthLabels = arrayOfNulls<String>(datas.size)
        val data = ArrayList<Int>()
        SalesCommissionActivityBarChart.setDrawGridBackground(false)
        SalesCommissionActivityBarChart.setDrawBorders(false)

        for (i in monthLabels.indices) {
            // Each label is the month number followed by the month character, so month 3 becomes
            // "3月".
            monthLabels[i] = "${datas.get(i).month}月"
        }
        LogUtils.e("data:$monthLabels")

        val yval = java.util.ArrayList<BarEntry>()
        for (i in datas.indices) {
            // x is the index i, which is what IndexAxisValueFormatter needs to find the label; y
            // is the commission as a float, and the drawable is shown as an icon at the top of the
            // bar.
            yval.add(
                BarEntry(
                    i.toFloat(),
                    datas.get(i).commission.toFloat(),
                    resources.getDrawable(R.drawable.ic_bar_chart_point)
                )
            )
        }

        // The set's label is never shown, because the legend is disabled further down.
        val barDataSet = BarDataSet(yval, "数据")
        barDataSet.setValueTextSize(15f)

        // Values are drawn above the bars in 15-point green text, together with the icon from each
        // entry.
        barDataSet.setValueTextColor(Color.parseColor("#26A51C"))
        barDataSet.setDrawIcons(true)
        barDataSet.setDrawValues(true)
        var barData = BarData(barDataSet)


//设置x轴

        findViewById<BarChart>(R.id.SalesCommissionActivityBarChart).getXAxis().position =
            XAxis.XAxisPosition.BOTTOM

        // IndexAxisValueFormatter maps x value i to monthLabels[i]. This only lines up because the entries
        // above use the list index as x.
        findViewById<BarChart>(R.id.SalesCommissionActivityBarChart).getXAxis().valueFormatter =
            object : IndexAxisValueFormatter(monthLabels) {

            }
        findViewById<BarChart>(R.id.SalesCommissionActivityBarChart).getXAxis().setDrawGridLines(
            false
        )
        // One label per entry, with a granularity of 1, keeps the x labels on whole indices so
        // fractional positions do not repeat a month.
        findViewById<BarChart>(R.id.SalesCommissionActivityBarChart).getXAxis()
            .setLabelCount(monthLabels.size)
        findViewById<BarChart>(R.id.SalesCommissionActivityBarChart).getXAxis().setGranularity(1f)


        findViewById<BarChart>(R.id.SalesCommissionActivityBarChart).getAxisLeft().setDrawGridLines(
            false
        )
        findViewById<BarChart>(R.id.SalesCommissionActivityBarChart).getAxisLeft()
            .setDrawAxisLine(false)
        val leftAxis = findViewById<BarChart>(R.id.SalesCommissionActivityBarChart).getAxisLeft()
        // The left axis is hidden but still sets the bar scale, because its minimum and maximum
        // are set below and the right axis only copies them.
        leftAxis.isEnabled = false

        findViewById<BarChart>(R.id.SalesCommissionActivityBarChart).getAxisRight().setDrawGridLines(
            false
        )//去掉网格线
        findViewById<BarChart>(R.id.SalesCommissionActivityBarChart).getAxisRight()
            .setEnabled(false)//隐藏右侧Y轴

        // Dragging and zooming are off, so all months stay in the fixed view.
        SalesCommissionActivityBarChart.setDragEnabled(false) // 禁止拖拽
        SalesCommissionActivityBarChart.setScaleEnabled(false) // 禁止缩放

//设置说明
        findViewById<BarChart>(R.id.SalesCommissionActivityBarChart).getDescription().text = ""
//不显示图例
        findViewById<BarChart>(R.id.SalesCommissionActivityBarChart).getLegend().isEnabled = false

//动画
        findViewById<BarChart>(R.id.SalesCommissionActivityBarChart).animateX(1000)





        // Adds 20 units below the chart so the month labels at the bottom are not cut off.
        findViewById<BarChart>(R.id.SalesCommissionActivityBarChart).setExtraBottomOffset(20f)

        // The data is set before the axis fields are written, so the range set below is applied on
        // top of what setData computed.
        findViewById<BarChart>(R.id.SalesCommissionActivityBarChart).setData(barData)
        findViewById<BarChart>(R.id.SalesCommissionActivityBarChart).getAxisLeft()
            .setStartAtZero(false)
        findViewById<BarChart>(R.id.SalesCommissionActivityBarChart).getAxisRight()
            .setStartAtZero(false)

        // The minimum and maximum are written straight to the fields. With maxY 120 the left axis
        // runs from 0 to 140.
        findViewById<BarChart>(R.id.SalesCommissionActivityBarChart).getAxisLeft().mAxisMinimum =
            0F //设置Y轴左边默认值
        findViewById<BarChart>(R.id.SalesCommissionActivityBarChart).getAxisLeft().mAxisMaximum =
            (maxY + 20f).toFloat()//设置Y轴左边默认值
        // The right axis copies the left axis maximum so both hidden axes share one scale.
        val axisMaxValue =
            findViewById<BarChart>(R.id.SalesCommissionActivityBarChart).getAxisLeft().mAxisMaximum
        findViewById<BarChart>(R.id.SalesCommissionActivityBarChart).getAxisRight().mAxisMinimum =
            0F //设置Y轴右边默认值
        findViewById<BarChart>(R.id.SalesCommissionActivityBarChart).getAxisRight().mAxisMaximum =
            axisMaxValue//设置Y轴右边默认值


    }
}
