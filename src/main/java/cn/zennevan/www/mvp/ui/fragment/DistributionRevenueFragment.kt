/*
 * Shows one month's commission totals and a bar chart of monthly commission, and reloads them when
 * the user pulls to refresh or picks a year and month. initData stores the month key in
 * NewDateByYM and the chosen instant in mSelectedTimeMillis, and commissionindex reads both: the
 * key goes into the repository request, and the instant becomes the date label once a status-1
 * response arrives. Each request runs on the io scheduler, retries with a delay, keeps the loading
 * dialog up for its whole life, and is held in mDisposables so onDestroyView can cancel it.
 * setBarChart turns the response's month list into indexed bars with month labels, on a value
 * range from zero to the largest commission plus 20.
 */
package cn.zennevan.www.mvp.ui.fragment

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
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
import cn.zennevan.www.mvp.ui.activity.CommissionRecordActivity
import cn.zennevan.www.mvp.ui.activity.SalesCommissionUnbookedActivity
import cn.zennevan.www.mvp.ui.activity.TixianActivity

import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import java.util.ArrayList
import java.util.Calendar
import java.util.Date

import kotlinx.android.synthetic.main.fragment_distribution_revenue.*
import kotlinx.android.synthetic.main.fragment_distribution_revenue.view.*

import me.jessyan.art.base.BaseFragment
import me.jessyan.art.mvp.IView
import me.jessyan.art.mvp.Message
import me.jessyan.art.utils.ArtUtils
import me.jessyan.art.utils.Preconditions
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber
import me.jessyan.rxerrorhandler.handler.RetryWithDelay

/**
 * Commission data is fetched straight from CommonRepository inside this fragment rather than
 * through the presenter.
 */
class DistributionRevenueFragment : BaseFragment<SalesCommissionPresenter>(), IView {

    companion object {

        fun newInstance(): DistributionRevenueFragment {
            return DistributionRevenueFragment()
        }
    }

    /**
     * Root view cached across view recreations, so initView hands back the same inflated layout
     * each time.
     */
    private var mInflate : View? = null
    override fun initView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // Inflation happens only once; later calls reuse the cached view.
        if (mInflate == null){
            mInflate = inflater.inflate(R.layout.fragment_distribution_revenue, container, false)
        }
        // The cached view can still be attached to an earlier container, and adding a view that
        // already has a parent throws. On the first call the parent is null, so the cast throws
        // and the catch swallows it.
        try {
           (mInflate?.parent as ViewGroup)?.removeView(mInflate)
        }catch (e : Exception){
            e.printStackTrace()
        }
        return mInflate!!
    }

    /**
     * Year-month key sent with the commission request. It is set from the current time on first
     * load and from the picker afterwards, and pull-to-refresh reuses it, so a refresh reloads the
     * month last picked.
     */
    var NewDateByYM = ""
    /**
     * Instant shown as the date label. It starts at now and follows the picker.
     */
    private var mSelectedTimeMillis = System.currentTimeMillis()
    /**
     * CompositeDisposable.clear disposes its members but leaves the container usable, so requests
     * made after the view is recreated can still be added to it.
     */
    private val mDisposables = CompositeDisposable()
    /**
     * Holds the last status-1 response and is replaced on each successful load.
     */
    var mCommissionindexResponse = CommissionindexResponse()
    override fun initData(savedInstanceState: Bundle?) {
        NewDateByYM = ProjectDateUtils.getNewDateByYM(Date(System.currentTimeMillis()))
        commissionindex(NewDateByYM)

        requireView().SalesCommissionActivitySwipeRefreshLayout.setOnRefreshListener {
            // The swipe spinner is stopped at once because the loading dialog opened by
            // commissionindex shows progress instead.
            SalesCommissionActivitySwipeRefreshLayout.isRefreshing =false
            commissionindex(NewDateByYM)
        }
        requireView().SalesCommissionActivitycommissionrecordLL.setOnClickListener {
            startActivity(Intent(mContext,CommissionRecordActivity::class.java))
        }

        requireView().SalesCommissionActivityMoneyUnbookedTitle.setOnClickListener {
            startActivity(Intent(mContext,SalesCommissionUnbookedActivity::class.java))
        }
        requireView().SalesCommissionActivityMoneyUnbookedTv.setOnClickListener {
            startActivity(Intent(mContext,SalesCommissionUnbookedActivity::class.java))
        }
        requireView().SalesCommissionActivityDateTv.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                // The picker opens on the current date, not on the month picked last time.
                val mCalendar = Calendar.getInstance()
                val mCalendarS = Calendar.getInstance()
                // Calendar months are zero-based, so each month argument here is one below the
                // month the picker shows as that bound.
                mCalendarS.set(2014, 1, 23)
                val mCalendarE = Calendar.getInstance()
                mCalendarE.set(
                    2027, 2, 28)
                // A dialog-mode picker whose type flags enable only the first two wheels, year and
                // month, limited to the range set above.
                val pvTime =
                    TimePickerBuilder(mContext, OnTimeSelectListener { date, v ->
                        NewDateByYM = ProjectDateUtils.getNewDateByYM(date)
                        // The listener's date is nullable, so the label instant changes only when
                        // a date is actually delivered.
                        date?.let { mSelectedTimeMillis = it.time }
                        commissionindex(NewDateByYM)
                    })
                        .setCancelText("取消")
                        .setSubmitText("确定")
                        .setContentTextSize(18)
                        .setTitleSize(20)
                        .setTitleText("选择时间")
                        .setTitleColor(ContextCompat.getColor(mContext, R.color.textFour))
                        .setDividerColor(ContextCompat.getColor(mContext, R.color.lineSecond))
                        .setTextColorCenter(
                            ContextCompat.getColor(
                                mContext,
                                R.color.textFirst
                            )
                        )
                        .setTitleBgColor(ContextCompat.getColor(mContext, R.color.white))
                        .setBgColor(ContextCompat.getColor(mContext, R.color.white))
                        .setSubmitColor(ContextCompat.getColor(mContext, R.color.textSeven))
                        .setCancelColor(ContextCompat.getColor(mContext, R.color.textSeven))
                        .setDate(mCalendar)
                        .setRangDate(
                            mCalendarS,
                            mCalendarE
                        )
                        .setType(booleanArrayOf(true, true, false, false, false, false))
                        .setLabel("年", "月", "日", "时", "分", "秒")
                        .setLineSpacingMultiplier(1.2f)
                        .setTextXOffset(0, 0, 0, 40, 0, -40)
                        .isCenterLabel(false)
                        .isDialog(true)
                        .build()

                // Once the picker is shown, its container is stretched to full width and pinned to
                // the bottom. The dialog window is also moved to the bottom with light dimming, so
                // the picker slides up as a bottom sheet.
                pvTime.show()
                val mDialog = pvTime.getDialog()
                // With no dialog, the picker keeps its default placement.
                if (mDialog != null) {
                    val params = FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT,
                        Gravity.BOTTOM
                    )
                    params.leftMargin = 0
                    params.rightMargin = 0
                    pvTime.getDialogContainerLayout().setLayoutParams(params)
                    val dialogWindow = mDialog.window
                    if (dialogWindow != null) {
                        dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim)//修改动画样式
                        dialogWindow.setGravity(Gravity.BOTTOM) //改成Bottom,底部显示
                        dialogWindow.setDimAmount(0.1f) //背景变暗程度
                    }
                }
            }
        })
        // The reflect button opens TixianActivity.
        requireView().findViewById<Button>(R.id.reflect).setOnClickListener {
            startActivity(Intent(mContext,TixianActivity::class.java))
        }
    }

    /**
     * Fetches commission data for the given year-month key and, on a status-1 reply, fills the
     * three amount fields, the date label and the bar chart. Any other status only shows a failure
     * toast and leaves the previous figures in place.
     */
    fun commissionindex(dat: String) {
        // The instant is captured when the request starts, so the label describes the month that
        // was requested even if the picker changes mSelectedTimeMillis before this reply arrives.
        val labelTime = mSelectedTimeMillis
        (ArtUtils.obtainAppComponentFromContext(mContext).repositoryManager()
            .createRepository(CommonRepository::class.java) as CommonRepository).commissionindex(dat)
            .subscribeOn(Schedulers.io())
            .retryWhen(
                RetryWithDelay(
                    Constant.RetryWithDelay_maxRetries,
                    Constant.RetryWithDelay_retryDelaySecond
                )
            ) //遇到错误时重试,第一个参数为重试几次,第二个参数为重试的间隔
            .doOnSubscribe {
                // This doOnSubscribe sits below retryWhen, so the dialog opens once per call, not
                // once per retry. The subscribeOn(mainThread) that follows makes it run on the
                // main thread.
                showLoading()
            }.subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally {
                // doFinally closes the dialog after completion, error or disposal alike.
                hideLoading()
            }.doOnSubscribe { mDisposables.add(it) }
            .subscribe(object :
                ErrorHandleSubscriber<CommissionindexResponse>(ArtUtils.obtainAppComponentFromContext(mContext).rxErrorHandler()) {
                override fun onNext(response: CommissionindexResponse) {
                    if (response.status==1){
                        mCommissionindexResponse = response
                        SalesCommissionActivityMoneyContentTv.setText(mCommissionindexResponse.data.commission.printNoNull().toString())
                        SalesCommissionActivityMoneyUnbookedTv.setText(mCommissionindexResponse.data.unbooked.printNoNull().toString())
                        SalesCommissionActivityMoneyToalTv.setText(mCommissionindexResponse.data.all_commission.printNoNull().toString())
                        SalesCommissionActivityDateTv.text = ProjectDateUtils.getDateType0Str(labelTime).toString()
                        // Chart failures are caught so that a bad month list still leaves the
                        // amounts and date shown.
                        try{
                            setBarChart(mCommissionindexResponse.data.month_commission)
                        }catch (e :Exception){
                            e.printStackTrace()
                        }
                    }else{
                        ToastUtils.showShort("数据请求失败")
                    }
                }
            })
    }

    /**
     * Draws one bar per month: bar i sits at x = i and is labelled with that month plus a suffix.
     * For example, months 3, 4 and 5 with commissions 40, 130 and 75 give bars at x 0, 1 and 2,
     * max = 130, and a value range of 0 to 150.
     */
    private fun setBarChart(datas : List<CommissionindexResponse.DataBean.MonthCommissionBean>){
        // max starts at 0.0, so negative commissions never raise it. An empty list therefore gives
        // a range of 0 to 20 with no bars.
        var max = 0.0
        for (i in datas){
            if (i.commission > max){
                max = i.commission
            }
        }
        val data = arrayOfNulls<String>(datas.size)
        val entries = ArrayList<BarEntry>()

        SalesCommissionActivityBarChart.setDrawGridBackground(false)
        SalesCommissionActivityBarChart.setDrawBorders(false)

        // Label index i pairs with the bar at x = i, which is how IndexAxisValueFormatter maps
        // positions back to month labels.
        for (i in data.indices) {
            data[i] = datas[i].month+"月"
        }
        LogUtils.e("data:" + data.toString())

        val list = ArrayList<BarEntry>()
        for (i in 0 until datas.size){
            // Each bar carries a drawable icon, which is drawn because setDrawIcons(true) is set
            // on the data set.
            list.add(BarEntry(i.toFloat(), datas[i].commission.toFloat(),resources.getDrawable(R.drawable.ic_bar_chart_point)))
        }

        val bardataset1 = BarDataSet(list, "数据")
        bardataset1.valueTextSize = 15f
        bardataset1.valueTextColor = Color.parseColor("#26A51C")
        bardataset1.setDrawIcons(true)
        bardataset1.setDrawValues(true)
        val data1 = BarData(bardataset1)

        SalesCommissionActivityBarChart.xAxis.position = XAxis.XAxisPosition.BOTTOM
        SalesCommissionActivityBarChart.xAxis.valueFormatter = object : IndexAxisValueFormatter(data) {}

        SalesCommissionActivityBarChart.xAxis.setDrawGridLines(false)
        // One label per month, and granularity 1 keeps fractional x positions from repeating a
        // label.
        SalesCommissionActivityBarChart.xAxis.setLabelCount(datas.size)
        SalesCommissionActivityBarChart.xAxis.granularity = 1f

        SalesCommissionActivityBarChart.getAxisLeft().setDrawGridLines(false)
        SalesCommissionActivityBarChart.getAxisLeft().setDrawAxisLine(false)
        val leftAxis = SalesCommissionActivityBarChart.getAxisLeft()
        // The left axis is hidden, but its range is still set below and bounds the bars.
        leftAxis.setEnabled(false)

        //不显示y轴
        SalesCommissionActivityBarChart.getAxisRight().setDrawGridLines(false)
        SalesCommissionActivityBarChart.getAxisRight().setEnabled(false)
        //不允许拖拽
        SalesCommissionActivityBarChart.setDragEnabled(false)
        //不允许缩放
        SalesCommissionActivityBarChart.setScaleEnabled(false)
        //去掉右下角的标签
        SalesCommissionActivityBarChart.getDescription().setText("")
        //去掉左下角的标签
        SalesCommissionActivityBarChart.getLegend().setEnabled(false)

        SalesCommissionActivityBarChart.animateX(1000)

        val mChart = SalesCommissionActivityBarChart
        mChart.setExtraBottomOffset(20f)
        // The data is attached before the axis range fields are written.
        SalesCommissionActivityBarChart.setData(data1)
        SalesCommissionActivityBarChart.getAxisLeft().setStartAtZero(false)
        SalesCommissionActivityBarChart.getAxisRight().setStartAtZero(false)

        SalesCommissionActivityBarChart.getAxisLeft().mAxisMinimum = 0f
        val left = SalesCommissionActivityBarChart.getAxisLeft()
        // Leaves 20 units of headroom above the tallest bar, so that bar's value text has room.
        left.mAxisMaximum = (max + 20f).toFloat()
        val max1 = left.mAxisMaximum

        // The right axis gets the same 0-to-max range, so both value axes agree.
        SalesCommissionActivityBarChart.getAxisRight().mAxisMinimum = 0f
        SalesCommissionActivityBarChart.getAxisRight().mAxisMaximum = max1
    }

    override fun onDestroyView() {
        // Cancels any running request before the view is torn down, so its callback cannot write
        // to the layout's views afterwards.
        mDisposables.clear()
        super.onDestroyView()
    }

    override fun obtainPresenter(): SalesCommissionPresenter {
        return SalesCommissionPresenter(ArtUtils.obtainAppComponentFromContext(mContext))
    }

    override fun showLoading() {
        LoadingDialogUtils.showLoading(mContext)
    }

    override fun hideLoading() {
        LoadingDialogUtils.dismissLoadDialog()
    }

    override fun showMessage(message: String) {
        // Rejects a null message before showing it in a snackbar.
        Preconditions.checkNotNull(message)
        ArtUtils.snackbarText(message)
    }

    override fun handleMessage(message: Message) {
        Preconditions.checkNotNull(message)
        when (message.what) {
        }
    }

    override fun setData(data: Any?) {
    }
}
