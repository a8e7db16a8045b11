/*
 * Fetches the current user's card basic info through CommonRepository and keeps the latest
 * response in a companion field shared by all callers. saveCardsetBaseInfo later reads that stored
 * response, flattens its fields and uploads them as a full save request. A successful
 * getCardbasicInfo must therefore come first; otherwise reading the lateinit field throws and the
 * save reports a generic error. Both requests run on the io scheduler with RetryWithDelay, toggle
 * the view's loading indicator on the main thread, and deliver results through the two callback
 * interfaces.
 */
package cn.zennevan.www.app.utils

import android.content.Context

import cn.zennevan.www.app.Constant
import cn.zennevan.www.app.net.response.CardbasicInfoResponse
import cn.zennevan.www.app.net.response.CardsetBaseInfoResponse
import cn.zennevan.www.mvp.model.CommonRepository

import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.StringUtils

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import me.jessyan.art.mvp.IView
import me.jessyan.art.utils.ArtUtils
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber
import me.jessyan.rxerrorhandler.handler.RetryWithDelay

class CardbasicInfoUtils {

   companion object{
        /**
         * It is lateinit, so it has no value until the first successful fetch. Each later fetch
         * overwrites it.
         */
        lateinit var mCardbasicInfoResponse: CardbasicInfoResponse
       fun getCardbasicInfo(  context: Context, iview: IView,callback: GetCardbasicInfoCallBack){
           // The repository is obtained anew on each call from the app component reached through
           // context.
           var mRepository = ArtUtils.obtainAppComponentFromContext(context).repositoryManager()
               .createRepository(CommonRepository::class.java)
           mRepository
               .CardbasicInfo(SPUtils.getInstance().getString("uid"))
               .subscribeOn(Schedulers.io())
               .retryWhen(
                   RetryWithDelay(
                       Constant.RetryWithDelay_maxRetries,
                       Constant.RetryWithDelay_retryDelaySecond
                   )
               )
               .doOnSubscribe {
                   // This block runs on the thread set by the later subscribeOn(mainThread), so
                   // showLoading runs on the main thread. The request itself stays on io, because
                   // the first subscribeOn decides where the source runs.
                   iview.showLoading()
               }
               .subscribeOn(AndroidSchedulers.mainThread())
               .observeOn(AndroidSchedulers.mainThread())
               .doFinally {
                   // doFinally runs after success, after error once retries are exhausted, or on
                   // disposal, so the indicator is always hidden.
                   iview.hideLoading()
               }
               .subscribe(object : ErrorHandleSubscriber<CardbasicInfoResponse>(
                   ArtUtils.obtainAppComponentFromContext(context).rxErrorHandler()
               ) {
                   override fun onNext(res: CardbasicInfoResponse) {


                               // The response is stored before the callback runs, so the callback
                               // can go straight on to call saveCardsetBaseInfo.
                               mCardbasicInfoResponse = res
                       callback?.getCardbasicInfo(mCardbasicInfoResponse)

                   }
               })
       }

       /**
        * Validates the stored response, converts its fields to request arguments and uploads them.
        * Every outcome is reported through callback: a failed check, a thrown exception, a network
        * error or the server's reply.
        */
       fun saveCardsetBaseInfo(  context: Context, iview: IView, callback: SaveCardbasicInfoCallBack){
           try {
               var mRepository = ArtUtils.obtainAppComponentFromContext(context).repositoryManager()
                   .createRepository(CommonRepository::class.java)
               if(mCardbasicInfoResponse!=null){
                   // A response that was fetched but has no data is refused with a prompt to fetch
                   // the info first.
                   if(mCardbasicInfoResponse.data==null){
                       callback.saveCardbasicInfo(0,"请先获取信息")
                       return
                   }
               }else{
                   callback.saveCardbasicInfo(0,"请先获取信息")
                   return
               }
               var item = mCardbasicInfoResponse.data
               var uid = SPUtils.getInstance().getString("uid")
               // If this field is null, an empty string is sent. The same holds for the other
               // fields built with printNoNull.
               var avatar = printNoNull(item.pic)
               if(StringUtils.isEmpty(avatar)){
               }
               var name = item.name
               // The name is the only field whose emptiness stops the save before any request is
               // sent.
               if(StringUtils.isEmpty(name)){
                   callback.saveCardbasicInfo(0,"请输入备注名")
                   return
               }
               var backgroundImg = printNoNull(item.cover)
               var companyName = item.company_name
               if(StringUtils.isEmpty(companyName)){
               }
               var birthday = printNoNull(item.birthday)
               var sex = printNoNull(item.sex)
               var phone = printNoNull(item.phone)
               var wechat = printNoNull(item.wx)
               var position = printNoNull(item.position)
               var email = printNoNull(item.email)
               var province = printNoNull(item.province)
               var city = printNoNull(item.city)
               var area = printNoNull(item.area)
               var addr = printNoNull(item.address)
               var voiceUrl = printNoNull(item.voice)
               var introduce = printNoNull(item.introduction)
               var industry = StringBuffer()
               // Each tag is followed by "--". For example, tags a and b give "a--b--", and an
               // empty list gives an empty string.
               for (ind in item.tags) {
                   industry.append(ind).append("--")
               }
               var industryTag = industry.toString() +""
               var album = StringBuffer()
               // Photos are joined the same way as tags, with "--" after each entry.
               for (ind in item.photos) {
                   album.append(ind).append("--")
               }
               var albumPhotos = album.toString() +""
               var localAsset = printNoNull(item.video)
               var localCover = printNoNull(item.video_pic)
               var onlineAsset = printNoNull(item.guide)
               var wx_ewm = printNoNull(item.wx_ewm)

               // The arguments are positional, so their order must match CardsetBaseInfo's
               // parameter list exactly.
               mRepository.CardsetBaseInfo(
                   uid ,avatar ,name,backgroundImg,companyName,birthday,sex,phone,wechat,position,
                   email,province,city,area,addr,voiceUrl,introduce,industryTag,
                   albumPhotos,localAsset,localCover,onlineAsset,wx_ewm
               ).subscribeOn(Schedulers.io())
                   .retryWhen(
                       RetryWithDelay(
                           Constant.RetryWithDelay_maxRetries,
                           Constant.RetryWithDelay_retryDelaySecond
                       )
                   )
                   .doOnSubscribe {
                       iview.showLoading()
                   }
                   .subscribeOn(AndroidSchedulers.mainThread())
                   .observeOn(AndroidSchedulers.mainThread())
                   .doFinally {
                       iview.hideLoading()
                   }
                   .subscribe(object : ErrorHandleSubscriber<CardsetBaseInfoResponse>(
                       ArtUtils.obtainAppComponentFromContext(context).rxErrorHandler()
                   ) {
                       override fun onNext(response: CardsetBaseInfoResponse) {
                           // The server's info text is passed on when present; otherwise a default
                           // success prompt is used. Either way the status comes from the
                           // response.
                           if(!StringUtils.isEmpty(response.info)){
                                callback.saveCardbasicInfo(response.status,response.info)
                           }else {
                               callback.saveCardbasicInfo(response.status, "上传完成，请完善其他资料吧~")
                           }
                       }

                       override fun onError(t: Throwable) {
                           // super.onError first hands the error to the shared rxErrorHandler, and
                           // only then is the caller told the save failed, with code 0.
                           super.onError(t)
                           callback.saveCardbasicInfo(0,"其他错误")
                       }
                   })


           }catch(e:java.lang.Exception){
               // This catches exceptions thrown while the request is being built, such as reading
               // the lateinit field before any fetch, and reports them as a generic error with
               // code 0.
               e.printStackTrace()
               callback.saveCardbasicInfo(0,"其他错误")
           }

       }


   }
    interface GetCardbasicInfoCallBack {
        /**
         * Called on the main thread with the response that was just stored in
         * mCardbasicInfoResponse.
         */
        fun getCardbasicInfo(  response: CardbasicInfoResponse )
    }
    interface SaveCardbasicInfoCallBack {
        /**
         * code is 0 for failures found in this class and the response's status otherwise.
         */
        fun saveCardbasicInfo( code:Int, info:String  )
    }
}
