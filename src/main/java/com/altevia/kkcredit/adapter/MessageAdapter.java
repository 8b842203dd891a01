/*
 * Binds the shared message list to swipeable rows and turns row events into calls on
 * MessageActivity. getView sets each row's texts, unread mark and checkbox from its MessageInfo
 * and attaches listeners bound to the position. In edit mode, front and checkbox taps change the
 * message's checked flag, and updateButtons enables or disables the activity's buttons. Outside
 * edit mode, a front tap marks the message read and forwards it to the listener. The delete button
 * closes the swiped row and asks the activity to delete that id. Every notifyDataSetChanged also
 * refreshes the activity's empty state.
 */
package com.altevia.kkcredit.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.altevia.kkcredit.R;
import com.altevia.kkcredit.entities.MessageInfo;
import com.altevia.kkcredit.my.MessageActivity;
import com.altevia.kkcredit.view.xlistview.XSwipeListView;

import java.util.ArrayList;
import java.util.List;

/**
 * Message rows of MessageActivity. Each row has a front view (checkbox in edit mode, unread mark,
 * title, content) and a back view with a delete button that the swipe list reveals. Every data
 * refresh is also reported to the activity, which shows its empty state.
 */
public class MessageAdapter extends BaseAdapter {

    private MessageActivity activity;
    private List<MessageInfo> messages;
    private XSwipeListView listView;
    /**
     * Optional: front taps outside edit mode reach it only when it is set.
     */
    private OnItemClickListener listener;
    /**
     * Position of the row whose back view is open, or -1 when no row is open.
     */
    public int openedPosition = -1;

    /**
     * The list is shared with the activity, so changes to it need notifyDataSetChanged.
     */
    public MessageAdapter(MessageActivity activity, List<MessageInfo> messages, XSwipeListView listView) {
        this.activity = activity;
        this.messages = messages;
        this.listView = listView;
    }

    /**
     * The listeners read this field at tap time, so a later call also affects rows that are
     * already bound.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return messages.size();
    }

    @Override
    public Object getItem(int position) {
        return messages.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public void notifyDataSetChanged() {
        // The base call notifies the list first, so the empty state follows the redrawn rows.
        super.notifyDataSetChanged();
        activity.refreshEmptyState();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MessageViewHolder holder;
        if (convertView == null) {
            holder = new MessageViewHolder();
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_message, parent, false);
            holder.front = convertView.findViewById(R.id.swipelist_frontview);
            holder.back = convertView.findViewById(R.id.swipelist_backview);
            holder.checkBox = (CheckBox) convertView.findViewById(R.id.item_message_cb_select);
            holder.unread = (ImageView) convertView.findViewById(R.id.item_message_iv_unread);
            holder.title = (TextView) convertView.findViewById(R.id.item_message_tv_title);
            holder.content = (TextView) convertView.findViewById(R.id.item_message_tv_content);
            holder.delete = (TextView) convertView.findViewById(R.id.item_message_tv_delete);
            convertView.setTag(holder);
        } else {
            holder = (MessageViewHolder) convertView.getTag();
        }
        MessageInfo message = messages.get(position);
        holder.title.setText(message.getMsgTitle());
        // The content may hold the two characters backslash and n; they become real line breaks
        // for display.
        holder.content.setText(message.getMsgContent().replace("\\n", "\n"));
        // INVISIBLE, unlike GONE, keeps the mark's space in the layout, so read and unread rows
        // lay out the same.
        holder.unread.setVisibility(message.getIsRead() ? View.INVISIBLE : View.VISIBLE);
        // The checkbox shows only in edit mode and mirrors the message's own selection state.
        holder.checkBox.setVisibility(activity.editMode ? View.VISIBLE : View.GONE);
        holder.checkBox.setChecked(message.isCheckbox());
        // New listeners per bind carry the current position, even on a recycled row.
        holder.checkBox.setOnClickListener(new CheckClickListener(position));
        // The front listener gets the checkbox so that an edit-mode tap anywhere on the row can
        // toggle it.
        holder.front.setOnClickListener(new FrontClickListener(position, holder.checkBox));
        holder.delete.setOnClickListener(new DeleteClickListener(position));
        return convertView;
    }

    /**
     * Enables the delete buttons while at least one message is checked.
     */
    private void updateButtons() {
        // The scan stops at the first checked message; with an empty list, or with none checked,
        // the buttons are disabled.
        for (MessageInfo message : messages) {
            if (message.isCheckbox()) {
                activity.enableButtons();
                return;
            }
        }
        activity.disableButtons();
    }

    private class CheckClickListener implements View.OnClickListener {
        private final int position;

        CheckClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            // The CheckBox has already toggled itself when onClick runs, so its state is the new
            // one and is copied into the message.
            messages.get(position).setCheckbox(((CheckBox) v).isChecked());
            updateButtons();
        }
    }

    private class FrontClickListener implements View.OnClickListener {
        private final int position;
        private final CheckBox checkBox;

        FrontClickListener(int position, CheckBox checkBox) {
            this.position = position;
            this.checkBox = checkBox;
        }

        @Override
        public void onClick(View v) {
            // In edit mode a tap toggles the row's checkbox instead of opening the message.
            if (activity.editMode) {
                // The view is toggled first and its state is then copied, which keeps the checkbox
                // and the MessageInfo in step.
                checkBox.setChecked(!checkBox.isChecked());
                messages.get(position).setCheckbox(checkBox.isChecked());
                updateButtons();
                return;
            }
            MessageInfo message = messages.get(position);
            // Opening an unread message marks it read on the server and in the list.
            if (!message.getIsRead()) {
                List<String> ids = new ArrayList<>();
                // Ids are sent as strings in a one-element list, the form that markRead and
                // markLocalRead take.
                ids.add(String.valueOf(message.getMsgId()));
                // Both the request and the local update are started before the item listener is
                // called.
                activity.markRead(ids);
                activity.markLocalRead(ids);
            }
            if (listener != null) {
                // The listener gets the whole list and the position, not the message alone.
                listener.onItemClick(messages, position);
            }
        }
    }

    private class DeleteClickListener implements View.OnClickListener {
        private final int position;

        DeleteClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            List<String> ids = new ArrayList<>();
            // The id is read at tap time from the position the row was bound with.
            ids.add(String.valueOf(messages.get(position).getMsgId()));
            // The row is closed before the delete request; MessageDeleteCallback removes it.
            listView.closeAnimate(position);
            // The row is no longer open after closeAnimate, so no row is recorded as open.
            openedPosition = -1;
            activity.deleteMessages(ids);
        }
    }

    private class MessageViewHolder {
        View front;
        /** Looked up so the row has the back view the swipe list reveals; the delete button sits in it. */
        View back;
        CheckBox checkBox;
        ImageView unread;
        TextView title;
        TextView content;
        TextView delete;
    }

    public interface OnItemClickListener {
        void onItemClick(List<MessageInfo> messages, int position);
    }
}
