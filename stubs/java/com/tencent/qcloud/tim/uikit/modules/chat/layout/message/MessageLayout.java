// Stand-in for the old TUIKit source module (com.tencent.qcloud.tim.uikit), not served by the registry: the chat's
// message list. Without an IM server no history arrives: it lists the messages sent in this run, a custom one
// drawn by the custom-draw listener when its IM message could be built.
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.ICustomMessageViewGroup;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.IOnCustomMessageDrawListener;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

public class MessageLayout extends RecyclerView {
    private IOnCustomMessageDrawListener onCustomMessageDrawListener;
    private OnItemClickListener onItemClickListener;
    private int avatarRadius;
    private int[] avatarSize;
    private final List<MessageInfo> messages = new ArrayList<>();

    public interface OnItemClickListener {
        void onMessageLongClick(View view, int position, MessageInfo messageInfo);

        void onUserIconClick(View view, int position, MessageInfo messageInfo);
    }

    public MessageLayout(Context context) {
        this(context, null);
    }

    public MessageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context));
        setAdapter(new Adapter<ViewHolder>() {
            @Override
            public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new ViewHolder(new Bubble(parent.getContext())) {
                };
            }

            @Override
            public void onBindViewHolder(ViewHolder holder, int position) {
                Bubble bubble = (Bubble) holder.itemView;
                bubble.removeAllViews();
                MessageInfo info = messages.get(position);
                // Only the custom-draw listener fills a bubble here, so a message without an IM
                // message shows as an empty row; TUIKit draws text, image and other messages
                // itself.
                if (onCustomMessageDrawListener != null && info.getTimMessage() != null) {
                    onCustomMessageDrawListener.onDraw(bubble, info);
                }
            }

            @Override
            public int getItemCount() {
                return messages.size();
            }
        });
    }

    public void addMessage(MessageInfo message) {
        messages.add(message);
        getAdapter().notifyItemInserted(messages.size() - 1);
    }

    private static class Bubble extends FrameLayout implements ICustomMessageViewGroup {
        Bubble(Context context) {
            super(context);
            setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }

        @Override
        public void addMessageContentView(View view) {
            addView(view);
        }
    }

    public void setOnCustomMessageDrawListener(IOnCustomMessageDrawListener listener) {
        this.onCustomMessageDrawListener = listener;
    }

    /**
     * Kept but never called in this stub, unlike TUIKit, which reports long clicks and avatar taps
     * to it.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    /**
     * Avatar radius and size are only stored, since no avatars are drawn here.
     */
    public void setAvatarRadius(int radius) {
        this.avatarRadius = radius;
    }

    public void setAvatarSize(int[] size) {
        this.avatarSize = size;
    }

    /** Messages are never listed here, so there is no item to offer a menu for. */
    public void showItemPopMenu(int index, MessageInfo messageInfo, View view) {
    }
}
