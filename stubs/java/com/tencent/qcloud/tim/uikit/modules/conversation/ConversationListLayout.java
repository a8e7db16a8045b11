// Stand-in for the old TUIKit source module (com.tencent.qcloud.tim.uikit), not served by the registry: lists
// conversations by title; a tap goes to the click listener.
package com.tencent.qcloud.tim.uikit.modules.conversation;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;

import java.util.ArrayList;
import java.util.List;

public class ConversationListLayout extends RecyclerView {
    private final ConversationAdapter adapter = new ConversationAdapter();
    private OnItemClickListener onItemClickListener;
    private boolean itemRoundIcon;
    private boolean itemUnreadDotDisabled;

    public interface OnItemClickListener {
        void onItemClick(View view, int position, ConversationInfo conversation);
    }

    public ConversationListLayout(Context context) {
        this(context, null);
    }

    public ConversationListLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context));
        setAdapter(adapter);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    /**
     * Both flags are only stored, since rows here have no avatar or unread dot for them to change,
     * unlike TUIKit's rows.
     */
    public void enableItemRoundIcon(boolean enable) {
        this.itemRoundIcon = enable;
    }

    public void disableItemUnreadDot(boolean disable) {
        this.itemUnreadDotDisabled = disable;
    }

    void setConversations(List<ConversationInfo> conversations) {
        adapter.items.clear();
        adapter.items.addAll(conversations);
        adapter.notifyDataSetChanged();
    }

    private final class ConversationAdapter extends Adapter<ViewHolder> {
        final List<ConversationInfo> items = new ArrayList<>();

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Each row is a plain TextView showing only the title, while TUIKit's rows also show
            // the avatar, last message and time.
            TextView view = new TextView(parent.getContext());
            int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, parent.getResources().getDisplayMetrics());
            view.setPadding(pad, pad, pad, pad);
            view.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            return new ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
            final ConversationInfo info = items.get(position);
            ((TextView) holder.itemView).setText(info.getTitle());
            holder.itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pos = holder.getBindingAdapterPosition();
                    if (onItemClickListener != null && pos != NO_POSITION) {
                        onItemClickListener.onItemClick(v, pos, items.get(pos));
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }
}
