// Stand-in for the old TUIKit source module (com.tencent.qcloud.tim.uikit), not served by the registry: a title bar
// over the conversation list, filtered by keyWorld. Without an IM server there are no conversations.
package com.tencent.qcloud.tim.uikit.modules.conversation;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.tencent.qcloud.tim.uikit.component.TitleBarLayout;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;

import java.util.ArrayList;
import java.util.List;

public class ConversationLayout extends LinearLayout {
    public String keyWorld = "";

    private final TitleBarLayout titleBar;
    private final ConversationListLayout conversationList;
    private final List<ConversationInfo> conversations = new ArrayList<>();

    public ConversationLayout(Context context) {
        this(context, null);
    }

    public ConversationLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        titleBar = new TitleBarLayout(context);
        conversationList = new ConversationListLayout(context);
        addView(titleBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(conversationList, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
    }

    /**
     * Here initDefault only refilters the local list, which nothing fills, instead of loading
     * conversations from the IM SDK as TUIKit does.
     */
    public void initDefault() {
        List<ConversationInfo> shown = new ArrayList<>();
        for (ConversationInfo info : conversations) {
            if (keyWorld == null || keyWorld.isEmpty()
                    || (info.getTitle() != null && info.getTitle().contains(keyWorld))) {
                shown.add(info);
            }
        }
        conversationList.setConversations(shown);
    }

    public TitleBarLayout getTitleBar() {
        return titleBar;
    }

    public ConversationListLayout getConversationList() {
        return conversationList;
    }
}
