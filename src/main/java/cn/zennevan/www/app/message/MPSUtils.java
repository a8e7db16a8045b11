/*
 * Turns an opened push notification into navigation. mpsToDo logs the payload, parses extraMap
 * JSON into MyMessageReceiverBean, and checks the stored ustoken and uid. If either is empty it
 * opens StartPageActivity; otherwise it switches on bean.code to start the matching screen.
 * Screens inside MainActivity are reached by starting it and posting sticky EventBus events that
 * carry an index; these events stay on the bus for subscribers that register afterwards. Many
 * starts add FLAG_ACTIVITY_NEW_TASK or use NewTask helpers, and an exception anywhere in the
 * routing is caught and logged rather than propagated.
 */
package cn.zennevan.www.app.message;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import cn.zennevan.www.app.BaseEvent;
import cn.zennevan.www.event.noticeevent.NoticeMainActivityIndexEvent;
import cn.zennevan.www.event.noticeevent.NoticeRadarIndexEvent;
import cn.zennevan.www.mvp.ui.activity.ArticleActivity;
import cn.zennevan.www.mvp.ui.activity.CustomerDetailsActivity;
import cn.zennevan.www.mvp.ui.activity.DepartmentApplyActivity;
import cn.zennevan.www.mvp.ui.activity.DynamicMaterialActivity;
import cn.zennevan.www.mvp.ui.activity.EditPosterActivity;
import cn.zennevan.www.mvp.ui.activity.GoodsListActivity;
import cn.zennevan.www.mvp.ui.activity.MainActivity;
import cn.zennevan.www.mvp.ui.activity.MainPosterActivity;
import cn.zennevan.www.mvp.ui.activity.MainPosterListActivity;
import cn.zennevan.www.mvp.ui.activity.MyAfterSaleActivity;
import cn.zennevan.www.mvp.ui.activity.MyOrderActivity;
import cn.zennevan.www.mvp.ui.activity.MyWebViewActivity;
import cn.zennevan.www.mvp.ui.activity.PublishTasksActivity;
import cn.zennevan.www.mvp.ui.activity.SalesCommissionActivity;
import cn.zennevan.www.mvp.ui.activity.StartPageActivity;
import cn.zennevan.www.mvp.ui.activity.TaskActivity;
import cn.zennevan.www.mvp.ui.activity.TaskInfoActivity;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;

import org.greenrobot.eventbus.EventBus;

public class MPSUtils {

    /**
     * 消息 处理
     */
    public static void mpsToDo(Context applicationContext, String title, String summary, String extraMap) {
        LogUtils.e("推送 MPS MyMessageReceiver", "onNotificationOpened, title: " + title + ", summary: " + summary + ", extraMap:" + extraMap);
        // 判断账号是否什么都没填 ， -- 启动页
        try {

            // Starts from an empty bean, so a failed parse still leaves an object, but one whose
            // code is null.
            MyMessageReceiverBean bean = new MyMessageReceiverBean();
            // Parse errors are caught separately so the login check below still runs.
            try {
                bean = GsonUtils.fromJson(extraMap, MyMessageReceiverBean.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Both values come from the default SPUtils store; an empty or missing value counts as
            // logged out.
            String token = SPUtils.getInstance().getString("ustoken");
            String uid = SPUtils.getInstance().getString("uid");

            if (TextUtils.isEmpty(token)
                    || TextUtils.isEmpty(uid)
            ) {
                // FLAG_ACTIVITY_NEW_TASK is required because startActivity is called on a Context
                // that need not be an Activity.
                applicationContext.startActivity(new Intent(applicationContext, StartPageActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            } else {
                // A switch on a null String throws NullPointerException, for example after a
                // failed parse; the outer catch logs it and nothing opens. Codes that are not
                // listed fall to default and also open nothing.
                switch (bean.code) {
                    case "web":
                        MyWebViewActivity.startMyWebViewActivityNewTask(applicationContext,bean.url_title,bean.url);
                        break;
                    case "radar_index":
                        MainActivity.startMainActivity(applicationContext);
                        // Posting sticky keeps the event on the bus after startMainActivity
                        // returns, so a subscriber that registers later still receives it. Main
                        // index values by code: radar_* 0, god_index 1, job_index 2, im_index 3,
                        // my_index 4.
                        EventBus.getDefault().postSticky(new NoticeMainActivityIndexEvent(0));
                        break;
                    case "radar_info":
                        MainActivity.startMainActivity(applicationContext);
                        EventBus.getDefault().postSticky(new NoticeMainActivityIndexEvent(0));
                        // radar_info and radar_clue post the same main index 0 and differ only in
                        // the NoticeRadarIndexEvent value, 0 versus 1.
                        EventBus.getDefault().postSticky(new NoticeRadarIndexEvent(0));
                        break;
                    case "radar_clue":
                        MainActivity.startMainActivity(applicationContext);
                        EventBus.getDefault().postSticky(new NoticeMainActivityIndexEvent(0));
                        EventBus.getDefault().postSticky(new NoticeRadarIndexEvent(1));
                        break;
                    case "god_index":
                        MainActivity.startMainActivity(applicationContext);
                        EventBus.getDefault().postSticky(new NoticeMainActivityIndexEvent(1));
                        break;
                    case "god_info":
                        // item_id + "" turns a null item_id into the text "null" rather than
                        // failing.
                        CustomerDetailsActivity.startCustomerDetailsActivityNewTask(applicationContext, bean.item_id+"");
                        break;
                    case "job_index":
                        MainActivity.startMainActivity(applicationContext);
                        EventBus.getDefault().postSticky(new NoticeMainActivityIndexEvent(2));
                        break;
                    case "task_my":
                        // isBoss reads 0 when unset, so those users get TaskActivity, and the
                        // break inside the if leaves the switch; only other values post the sticky
                        // BaseEvent and open PublishTasksActivity.
                        if (SPUtils.getInstance().getInt("isBoss",0)==0){
                            Intent i = new Intent(applicationContext, TaskActivity.class);
                            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            applicationContext.startActivity(i);
                            break;
                        }
                        // Posted sticky before the start call so the event waits on the bus for a
                        // subscriber that registers later.
                        EventBus.getDefault().postSticky(new BaseEvent("PublishTasksActivity_CHOOSE_MY_ReceiveTASK" ,null));
                        PublishTasksActivity.startPublishTasksActivity(applicationContext);
                        break;
                    case "task_my_info":
                        LogUtils.e("MPS MyMessageReceiver" ,"onNotificationOpened, title: " + "task_my_info" + "   ....", "");
                        TaskInfoActivity.Companion.startTaskInfo(applicationContext,bean.item_id+"","");
                        break;
                    case "im_index":
                        MainActivity.startMainActivity(applicationContext);
                        EventBus.getDefault().postSticky(new NoticeMainActivityIndexEvent(3));
                        break;
                    case "my_index":
                        MainActivity.startMainActivity(applicationContext);
                        EventBus.getDefault().postSticky(new NoticeMainActivityIndexEvent(4));
                        break;
                    case "authentication_index":
                        // Uses the non-NewTask helper with a fixed title and address, unlike the
                        // web case, which takes both from the payload.
                        MyWebViewActivity.startMyWebViewActivity(applicationContext,"企业认证","https://www.app.example/m/try");
                        break;
                    case "my_order_index":
                        MyOrderActivity.Companion.startMyOrderActivity(applicationContext);
                        break;
                    case "commission_index":
                        SalesCommissionActivity.startSalesCommissionActivity(applicationContext);
                        break;
                    case "my_after_sale_index":
                        applicationContext.startActivity(new Intent(applicationContext, MyAfterSaleActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                        break;
                    case "goods_index":
                        GoodsListActivity.startGoodsListActivityNewTask(applicationContext);
                        break;
                    case "poster_index":
                        // Poster routes pass item_id unchanged, without the + "" conversion used
                        // for customers and tasks.
                        MainPosterActivity.startMainPosterActivityNewTask(applicationContext,bean.item_id);
                        break;
                    case "poster_cate":
                        // url_title is reused here as the list title, not only for web pages.
                        MainPosterListActivity.startMainPosterListActivityNewTask(applicationContext,bean.url_title,bean.item_id);
                        break;
                    case "poster_info":
                        EditPosterActivity.Companion.startEditPosterActivityNewTask(applicationContext,bean.item_id);
                        break;
                    case "department_apply":
                        Intent i = new Intent(applicationContext, DepartmentApplyActivity.class);
                        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        applicationContext.startActivity(i);
                        break;
                    case "index":
                        MainActivity.startMainActivity(applicationContext);
                        break;
                    case "article_index":
                        // Integer.parseInt throws NumberFormatException when item_id is null or
                        // not numeric, such as "abc"; the outer catch logs it and no screen opens.
                        ArticleActivity.startHotArticleActivityNewTask(applicationContext,Integer.parseInt(bean.item_id) );
                        break;
                    case "article_0":
                        ArticleActivity.startArticleActivity(applicationContext );
                        break;
                    case "diary_index":
                        DynamicMaterialActivity.startDynamicActivity(applicationContext,false,"");
                        break;
                    default:
                        break;
                }
            }
        } catch (Exception e) {
            // Catching here keeps a malformed payload or a failed start from propagating out of
            // notification handling; the handler writes both the stack trace and a tagged log
            // line.
            e.printStackTrace();
            Log.e("消息", "e= " + e.toString());
        }
    }

    /**
     * Target of the Gson parse: JSON keys must match these field names exactly, such as item_id
     * and url_title, because Gson fills the private fields by name.
     */
    public static class MyMessageReceiverBean {
        private String _ALIYUN_NOTIFICATION_ID_;

        /**
         * Selects the route in mpsToDo. item_id stays a String and is converted only where a route
         * needs a number; url and url_title feed the web and poster-list routes.
         */
        private String code;
        private String uid;
        private String item_id;
        private String url;
        private String url_title;

        public String getUrl_title() {
            return url_title;
        }

        public void setUrl_title(String url_title) {
            this.url_title = url_title;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getItem_id() {
            return item_id;
        }

        public void setItem_id(String item_id) {
            this.item_id = item_id;
        }

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String get_ALIYUN_NOTIFICATION_ID_() {
            return _ALIYUN_NOTIFICATION_ID_;
        }

        public void set_ALIYUN_NOTIFICATION_ID_(String _ALIYUN_NOTIFICATION_ID_) {
            this._ALIYUN_NOTIFICATION_ID_ = _ALIYUN_NOTIFICATION_ID_;
        }
    }
}
