/*
 * Shows two category lists in one RecyclerView through a single position space. Position 0 is my
 * header, positions 1..m are my items, m+1 is the other header, and the rest are other items,
 * where m is the current size of my list. Clicks and drags change the shared lists and then notify
 * the adapter. The ItemTouchHelper passed in drives drags through onItemMove and the holders'
 * OnDragVHListener hooks. Edit mode is one flag read on bind, so toggling it rebinds every row.
 */
package cn.zennevan.www.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import cn.zennevan.www.R;
import cn.zennevan.www.app.commbean.ChannelEntity;
import cn.zennevan.www.app.utils.helper.OnDragVHListener;
import cn.zennevan.www.app.utils.helper.OnItemMoveListener;

import java.util.List;

/**
 * Category editor: "my" categories (header + one cell each) above the "other" categories (header +
 * cells). In edit mode (the header's edit button, or a long press on one of mine) my cells can be
 * dragged to reorder and tapped to move them down to the others; tapping another category adds it
 * to mine. The two lists passed in are changed in place.
 */
public class ChannelAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements OnItemMoveListener {
    /**
     * View-type ids returned by getItemViewType and switched on in onCreateViewHolder.
     */
    public static final int TYPE_MY_CHANNEL_HEADER = 0;
    public static final int TYPE_MY = 1;
    public static final int TYPE_OTHER_CHANNEL_HEADER = 2;
    public static final int TYPE_OTHER = 3;

    /** Header row of my categories. */
    private static final int COUNT_PRE_MY_HEADER = 1;
    /** My header plus the other header. */
    private static final int COUNT_PRE_OTHER_HEADER = COUNT_PRE_MY_HEADER + 1;

    /**
     * Called for a tap on one of my items outside edit mode, with the index into my list, and when
     * edit mode is turned off.
     */
    public interface OnMyChannelItemClickListener {
        void onItemClick(View v, int position);

        void onClickEnd();
    }

    private final LayoutInflater inflater;
    private final ItemTouchHelper itemTouchHelper;
    private final List<ChannelEntity> myChannelItems;
    private final List<ChannelEntity> otherChannelItems;
    /**
     * Read on each bind: when set, the header shows its done text and each of my cells shows its
     * edit icon.
     */
    private boolean isEditMode;
    private OnMyChannelItemClickListener listener;

    /**
     * The two list references are kept as given, so the caller sees every move; both are read on
     * every count, so neither may be null.
     */
    public ChannelAdapter(Context context, ItemTouchHelper helper, List<ChannelEntity> myChannelItems, List<ChannelEntity> otherChannelItems) {
        this.inflater = LayoutInflater.from(context);
        this.itemTouchHelper = helper;
        this.myChannelItems = myChannelItems;
        this.otherChannelItems = otherChannelItems;
    }

    public void setOnMyChannelItemClickListener(OnMyChannelItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * With 3 items of mine: 0 is my header, 1–3 are mine, 4 is the other header, and every
     * position from 5 on is TYPE_OTHER, up to the count getItemCount reports.
     */
    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return TYPE_MY_CHANNEL_HEADER;
        } else if (position == myChannelItems.size() + 1) {
            return TYPE_OTHER_CHANNEL_HEADER;
        } else if (position > 0 && position < myChannelItems.size() + 1) {
            return TYPE_MY;
        }
        return TYPE_OTHER;
    }

    @Override
    public int getItemCount() {
        // Two header rows plus both lists; with 3 of mine and 5 others this is 10.
        return myChannelItems.size() + otherChannelItems.size() + COUNT_PRE_OTHER_HEADER;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_MY_CHANNEL_HEADER:
                return new MyHeaderHolder(inflater.inflate(R.layout.item_my_channel_header, parent, false));
            case TYPE_MY:
                return new MyHolder(inflater.inflate(R.layout.item_my_channel, parent, false));
            case TYPE_OTHER_CHANNEL_HEADER:
                return new SimpleHolder(inflater.inflate(R.layout.item_other_channel_header, parent, false));
            default:
                return new OtherHolder(inflater.inflate(R.layout.item_other_channel, parent, false));
        }
    }

    /**
     * Positions become list indices by removing the headers in front. My item at position 2 is
     * myChannelItems index 1; with 3 of mine, position 6 is otherChannelItems index 1. The other
     * header has nothing to bind.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MyHeaderHolder) {
            ((MyHeaderHolder) holder).editBtn.setText(isEditMode ? "完成" : "编辑");
        } else if (holder instanceof MyHolder) {
            MyHolder myHolder = (MyHolder) holder;
            myHolder.textView.setText(myChannelItems.get(position - COUNT_PRE_MY_HEADER).getName());
            myHolder.imgEdit.setVisibility(isEditMode ? View.VISIBLE : View.INVISIBLE);
        } else if (holder instanceof OtherHolder) {
            ((OtherHolder) holder).textView.setText(otherChannelItems.get(position - myChannelItems.size() - COUNT_PRE_OTHER_HEADER).getName());
        }
    }

    /**
     * Returns early when nothing changes, so onClickEnd fires only on a real switch out of edit
     * mode, and a long press while already editing causes no refresh.
     */
    private void setEditMode(boolean editMode) {
        if (isEditMode == editMode) {
            return;
        }
        isEditMode = editMode;
        // A full refresh, because the header text and every one of my cells depend on the flag.
        notifyDataSetChanged();
        if (!editMode && listener != null) {
            listener.onClickEnd();
        }
    }

    /**
     * Removes the item from mine and puts it first among the others. The index check makes a stale
     * position do nothing, and a full refresh is needed because the other header's position shifts
     * too.
     */
    private void moveMyToOther(int position) {
        int index = position - COUNT_PRE_MY_HEADER;
        if (index < 0 || index >= myChannelItems.size()) {
            return;
        }
        ChannelEntity item = myChannelItems.remove(index);
        otherChannelItems.add(0, item);
        notifyDataSetChanged();
    }

    /**
     * The index uses the size of my list before the move. The item goes to the end of mine: with 3
     * of mine, a tap at position 5 takes others[0], which then shows at position 4.
     */
    private void moveOtherToMy(int position) {
        int index = position - myChannelItems.size() - COUNT_PRE_OTHER_HEADER;
        if (index < 0 || index >= otherChannelItems.size()) {
            return;
        }
        ChannelEntity item = otherChannelItems.remove(index);
        myChannelItems.add(item);
        notifyDataSetChanged();
    }

    /**
     * Applies a drag only while both ends fall inside my block; a drag onto a header or another
     * category is ignored. Moving position 1 to 3 means list index 0 to 2: the item is removed and
     * reinserted, so the items between shift up by one.
     */
    @Override
    public void onItemMove(int fromPosition, int toPosition) {
        int from = fromPosition - COUNT_PRE_MY_HEADER;
        int to = toPosition - COUNT_PRE_MY_HEADER;
        if (from < 0 || to < 0 || from >= myChannelItems.size() || to >= myChannelItems.size()) {
            return;
        }
        ChannelEntity item = myChannelItems.remove(from);
        myChannelItems.add(to, item);
        notifyItemMoved(fromPosition, toPosition);
    }

    private class MyHeaderHolder extends RecyclerView.ViewHolder {
        final TextView editBtn;

        MyHeaderHolder(View itemView) {
            super(itemView);
            editBtn = itemView.findViewById(R.id.tv_btn_edit);
            // Toggles edit mode; the new button text comes from the rebind that setEditMode
            // triggers.
            editBtn.setOnClickListener(v -> setEditMode(!isEditMode));
        }
    }

    private class MyHolder extends RecyclerView.ViewHolder implements OnDragVHListener {
        final TextView textView;
        final ImageView imgEdit;

        MyHolder(View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.tv);
            imgEdit = itemView.findViewById(R.id.img_edit);
            // The position is read at click time because rows move. NO_POSITION means the row is
            // being removed or relaid, and the click is dropped.
            textView.setOnClickListener(v -> {
                int position = getAdapterPosition();
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                if (isEditMode) {
                    moveMyToOther(position);
                } else if (listener != null) {
                    // The listener gets the index into my list, not the adapter position.
                    listener.onItemClick(v, position - COUNT_PRE_MY_HEADER);
                }
            });
            // A long press both enters edit mode and starts dragging this row at once; returning
            // true consumes the press, so no click follows.
            textView.setOnLongClickListener(v -> {
                setEditMode(true);
                itemTouchHelper.startDrag(this);
                return true;
            });
        }

        /**
         * OnDragVHListener hooks: dims the cell while it is selected and restores full opacity
         * when it is finished.
         */
        @Override
        public void onItemSelected() {
            textView.setAlpha(0.6f);
        }

        @Override
        public void onItemFinish() {
            textView.setAlpha(1f);
        }
    }

    private class OtherHolder extends RecyclerView.ViewHolder {
        final TextView textView;

        OtherHolder(View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.tv);
            // Tapping another category moves it into mine whether or not edit mode is on.
            textView.setOnClickListener(v -> {
                int position = getAdapterPosition();
                if (position != RecyclerView.NO_POSITION) {
                    moveOtherToMy(position);
                }
            });
        }
    }

    /**
     * Holder for the other header, which has no views to bind.
     */
    private static class SimpleHolder extends RecyclerView.ViewHolder {
        SimpleHolder(View itemView) {
            super(itemView);
        }
    }
}
