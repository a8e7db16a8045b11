/*
 * Applies a fetched card basic info response to PersonSetActivity. A missing response, a status
 * other than 1 or absent data shows a toast and finishes the activity. Otherwise the introduction
 * field is filled, any voice file is downloaded through CardbasicInfoDownloadListener, and photos
 * fill the image grid. mGridImageAdapter must already be set, since it is dereferenced with !!.
 */
package cn.zennevan.www.mvp.ui.activity

import android.widget.EditText
import cn.zennevan.www.R
import cn.zennevan.www.app.adapter.GridImageAdapter
import cn.zennevan.www.app.net.response.CardbasicInfoResponse
import cn.zennevan.www.app.utils.CardbasicInfoUtils
import cn.zennevan.www.app.utils.printNoNull
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ToastUtils

class CardbasicInfoCallback(val activity: PersonSetActivity) : CardbasicInfoUtils.GetCardbasicInfoCallBack {
    override fun getCardbasicInfo(response: CardbasicInfoResponse) {
        activity.mCardbasicInfoResponse = response
        // Stored before the check, so a rejected response still stays on the activity.
        if (activity.mCardbasicInfoResponse == null || activity.mCardbasicInfoResponse!!.status != 1|| activity.mCardbasicInfoResponse!!.data==null) {
            ToastUtils.showShort(activity.getString(R.string.net_data_err))
            activity.finish()
            return
        }
        activity.updateTabLabel()
        activity.findViewById<EditText>(R.id.PersonSetActivityIntroduction).setText("" + activity.mCardbasicInfoResponse!!.data!!.introduction.printNoNull())
        if (!StringUtils.isEmpty(activity.mCardbasicInfoResponse!!.data!!.voice)){
            activity.curAudioPath = activity.mCardbasicInfoResponse!!.data!!.voice
            activity.downFile(activity.mCardbasicInfoResponse!!.data!!.voice, activity.getVoicePath(), CardbasicInfoDownloadListener(this))
        }
        // With no photos, the grid gets a single item with an empty path.
        if (activity.mCardbasicInfoResponse!!.data!!.photos == null || activity.mCardbasicInfoResponse!!.data!!.photos.size <= 0) {
            activity.mGridImageAdapter!!.addData(GridImageAdapter.GridImageBean("", false))
        } else {
            for (its in activity.mCardbasicInfoResponse!!.data!!.photos) {
                if (StringUtils.isEmpty(its)) {
                    continue
                }
                activity.mGridImageAdapter!!.data.add(GridImageAdapter.GridImageBean(its, false))
            }
            // One empty-path item is appended only while the count is below MaxNumber; with
            // MaxNumber 9, eight photos add it and nine do not.
            if (activity.mGridImageAdapter!!.data.size < activity.mGridImageAdapter!!.MaxNumber) {
                activity.mGridImageAdapter!!.addData(GridImageAdapter.GridImageBean("", false))
            }
        }

        // One refresh covers the data.add calls above, which do not notify.
        activity.mGridImageAdapter!!.notifyDataSetChanged()
    }

}
