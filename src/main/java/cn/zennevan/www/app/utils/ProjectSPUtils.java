package cn.zennevan.www.app.utils;

import cn.zennevan.www.event.noticeevent.NoticeMainActivityIndexTipsEvent;

import com.blankj.utilcode.util.SPUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * Project flags kept in SharedPreferences: company verification (isV), the chosen company, the
 * push switch and the unread chat count per IM account (shown as the badge of the message tab).
 */
public class ProjectSPUtils {
    private static final String KEY_IS_V = "isV";
    private static final String KEY_COMPANY = "company";
    private static final String KEY_IS_PUSH = "isPush";
    private static final String KEY_CHAT_NUMBER = "chatNumber_";
    /** Index of the message tab in MainActivity. */
    private static final int MESSAGE_TAB = 3;

    public static boolean getIsV() {
        return SPUtils.getInstance().getBoolean(KEY_IS_V, false);
    }

    public static void setIsV(boolean isV) {
        SPUtils.getInstance().put(KEY_IS_V, isV);
    }

    public static String getCompany() {
        return SPUtils.getInstance().getString(KEY_COMPANY, "");
    }

    public static void setCompany(String company) {
        SPUtils.getInstance().put(KEY_COMPANY, company == null ? "" : company);
    }

    /** Push is on until the user turns it off. */
    public static boolean getIsPush() {
        return SPUtils.getInstance().getBoolean(KEY_IS_PUSH, true);
    }

    public static void setIsPush(boolean isPush) {
        SPUtils.getInstance().put(KEY_IS_PUSH, isPush);
    }

    public static ChatNumberBean getChatNumber(String id) {
        return new ChatNumberBean(id, SPUtils.getInstance().getInt(KEY_CHAT_NUMBER + id, 0));
    }

    /** Stores the count and refreshes the message-tab badge (an empty text hides it). */
    public static void setChatNumber(String id, int number) {
        SPUtils.getInstance().put(KEY_CHAT_NUMBER + id, number);
        EventBus.getDefault().postSticky(new NoticeMainActivityIndexTipsEvent(MESSAGE_TAB, number > 0 ? String.valueOf(number) : ""));
    }

    public static void addChatNumber(String id) {
        setChatNumber(id, getChatNumber(id).getNumber() + 1);
    }

    public static class ChatNumberBean {
        private final String id;
        private final int number;

        public ChatNumberBean(String id, int number) {
            this.id = id;
            this.number = number;
        }

        public String getId() {
            return id;
        }

        public int getNumber() {
            return number;
        }
    }
}
