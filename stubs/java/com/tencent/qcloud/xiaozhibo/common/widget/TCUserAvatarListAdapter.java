// Stand-in for the Tencent xiaozhibo demo module (com.tencent.qcloud.xiaozhibo), not served by the registry: the row of
// avatars of users who joined the live room; the anchor is never listed.
package com.tencent.qcloud.xiaozhibo.common.widget;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qcloud.xiaozhibo.common.msg.TCSimpleUserInfo;

import java.util.ArrayList;
import java.util.List;

public class TCUserAvatarListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    private final String pusherId;
    private final List<TCSimpleUserInfo> users = new ArrayList<>();

    public TCUserAvatarListAdapter(Context context, String pusherId) {
        this.context = context;
        this.pusherId = pusherId;
    }

    /** Adds a user at the front; false for the anchor or a user already listed. */
    public boolean addItem(TCSimpleUserInfo userInfo) {
        if (userInfo == null || userInfo.userid == null || userInfo.userid.equals(pusherId)) {
            return false;
        }
        for (TCSimpleUserInfo u : users) {
            if (userInfo.userid.equals(u.userid)) {
                return false;
            }
        }
        users.add(0, userInfo);
        notifyItemInserted(0);
        return true;
    }

    public void removeItem(String userId) {
        for (int i = 0; i < users.size(); i++) {
            if (users.get(i).userid != null && users.get(i).userid.equals(userId)) {
                users.remove(i);
                notifyItemRemoved(i);
                return;
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(AvatarViews.newAvatarView(context)) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        AvatarViews.load((ImageView) holder.itemView, users.get(position).headpic);
    }

    @Override
    public int getItemCount() {
        return users.size();
    }
}
