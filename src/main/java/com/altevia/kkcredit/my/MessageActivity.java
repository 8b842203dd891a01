/*
 * Shows the user's messages as a paged list with pull-to-load, swipeable rows and an edit mode for
 * marking many messages read or deleting them. initData creates the ApiClient. initViews builds
 * the adapter over the shared messages list and starts the first load. initListeners wires clicks,
 * row taps and list callbacks, so these three hooks must run in that order. The messages list is
 * the state shared by the adapter, the selection helpers and the local read update, and each
 * message's checkbox flag holds the selection. editMode decides whether the bottom bar shows and
 * whether the title action reads select-all or cancel.
 */
package com.altevia.kkcredit.my;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.altevia.kkcredit.R;
import com.altevia.kkcredit.net.ApiClient;
import com.altevia.kkcredit.adapter.MessageAdapter;
import com.altevia.kkcredit.application.GlobalState;
import com.altevia.kkcredit.base.BaseActicity;
import com.altevia.kkcredit.entities.MessageInfo;
import com.altevia.kkcredit.util.LogUtils;
import com.altevia.kkcredit.util.ToastUtils;
import com.altevia.kkcredit.view.xlistview.XSwipeListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 消息列表界面
 */
public class MessageActivity extends BaseActicity implements View.OnClickListener {

    int counter = 0;

    @Bind(R.id.titlebar_txt_custom)
    TextView titlebarTxtCustom;
    @Bind(R.id.message_listview_content)
    XSwipeListView messageListviewContent;

    @Bind(R.id.message_btn_markRead)
    Button messageBtnMarkReader;

    @Bind(R.id.message_iv_del)
    ImageView messageIvDel;
    @Bind(R.id.message_tv_del)
    TextView messageTvDel;


    private final int pageSize = 10;

    /**
     * Handed to MessageAdapter in initViews and never reassigned here, so every edit happens in
     * place and the adapter keeps seeing the same list.
     */
    List<MessageInfo> messages = new ArrayList<>();
    /**
     * Reused buffer for the ids sent to markRead; it is cleared and refilled on each mark-read
     * click.
     */
    List<String> selectedIds = new ArrayList<>();

    boolean hasMoreData = true;

    MessageAdapter adapter;
    private ApiClient api;
    /**
     * Page counter that starts at 1; loadMessages resets it on refresh and advances it before each
     * load-more request.
     */
    private int pageIndex = 1;

    /**
     * Opens the detail screen for the tapped row and passes its title and content as the "title"
     * and "content" extras that MessageDetailsActivity reads.
     */
    private class OpenDetailListener implements MessageAdapter.OnItemClickListener {

        @Override
        public void onItemClick(List<MessageInfo> messages, int position) {

            Intent intent = new Intent(MessageActivity.this, MessageDetailsActivity.class);

            intent.putExtra("title", messages.get(position).getMsgTitle());
            // Turns each backslash-n pair of characters into a real line break, so content stored
            // as a, backslash, n, b shows a and b on separate lines.
            intent.putExtra("content", messages.get(position).getMsgContent().replace("\\n", "\n"));

            startActivity(intent);

        }
    }

    @Bind(R.id.message_layout_bottom)
    RelativeLayout messageLayoutBottom;
    @Bind(R.id.message_layout_nodata)
    LinearLayout messageLayoutNodata;


    public boolean editMode = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.message_activity_layout);
        // The views are bound first because initData, initViews and initListeners all use the
        // bound fields.
        ButterKnife.bind(this);

        super.init(this);
    }

    @Override
    protected void initData() {
        super.initData();

        setupTitleBar(null, getString(R.string.message));
        titlebarTxtCustom.setText(R.string.message_selectAll);

        // loadMessages in initViews sends its first request through api, so api has to exist
        // before then.
        api = new ApiClient(this);

        messageListviewContent.setPullLoadEnable(true);
        messageListviewContent.setFootDividerVisibale(false);


    }

    @Override
    protected void initViews() {
        super.initViews();


        DisplayMetrics metrics = this.getResources().getDisplayMetrics();
        // The offset is the screen width minus dip2px of 64; if dip2px returns 192 on a screen
        // 1080 pixels wide, the offset is 888.
        messageListviewContent.setOffsetLeft(metrics.widthPixels - LogUtils.dip2px(this, 64.0F));

        adapter = new MessageAdapter(this, messages, messageListviewContent);

        messageListviewContent.setAdapter(adapter);

        // The first load shows the loading indicator and asks for page 1.
        loadMessages(true, true);

    }

    @Override
    protected void initListeners() {
        super.initListeners();

        titlebarTxtCustom.setOnClickListener(this);
        messageBtnMarkReader.setOnClickListener(this);
        messageIvDel.setOnClickListener(this);
        messageTvDel.setOnClickListener(this);

        // adapter is created in initViews, so this line relies on initViews having run already.
        adapter.setOnItemClickListener(new OpenDetailListener());

        messageListviewContent.setSwipeListViewListener(new MessageSwipeListener(this));
        messageListviewContent.setXListViewListener(new MessageListViewListener(this));


    }

    /**
     * 按页加载消息
     *
     * @param isLoading 默认加载
     * @param isRefresh 是否为刷新
     */
    void loadMessages(boolean isLoading, boolean isRefresh) {

        // A refresh starts again at page 1, and any other call advances first, so the load-more
        // after a refresh asks for page 2.
        if (isRefresh) pageIndex = 1;
        else pageIndex++;

        Map<String, Object> params = new HashMap<>();
        params.put("pageSize", 20);
        params.put("pageIndex", pageIndex);
        params.put("token", userInfo.getToken());

        // isLoading only switches the loading indicator; paging follows isRefresh alone.
        api.showLoading(isLoading);
        api.sendRequest(api.getUrl("querymsglist"), params, new MessageLoadCallback(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // After unbind the bound view fields are null. api is assigned only in initData, which
        // explains the null check before cancel.
        ButterKnife.unbind(this);

        if (api != null) {
            api.cancel();
        }
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.titlebar_txt_custom: {

                // Each tap flips edit mode, and updateEditMode then sets the label, swipe mode and
                // bottom bar to match.
                editMode = !editMode;

                LogUtils.log(getClass(), "xc1730全选键被点击");

                updateEditMode();

                selectAll();

                adapter.notifyDataSetChanged();
            }
            break;

            case R.id.message_btn_markRead: {

                //获取选中的IDS
                selectedIds.clear();
                // The ids are taken before updateEditMode runs at the end of this case, because
                // leaving edit mode clears every checkbox.
                selectedIds.addAll(getCheckedIds());

                LogUtils.log(getClass(), "xc34标记成已读状态");

                if (selectedIds != null && !selectedIds.isEmpty()) {

                    LogUtils.log(getClass(), "xc34更新成已读状态");

                    markRead(selectedIds);

                    // The local list and unread counter change as soon as the request is sent,
                    // without waiting for the server's reply.
                    markLocalRead(selectedIds);

                }

                editMode = false;

                updateEditMode();

            }
            break;

            case R.id.message_iv_del:
            case R.id.message_tv_del: {

                // This click only asks for confirmation; what happens on the dialog's buttons is
                // up to deleteListener.
                ToastUtils.showDialog(this, "是否要删除选中的消息", null, deleteListener, "取消", "删除");


            }
            break;
        }


    }

    /**
     * Created together with the activity and given this activity, for the confirmation dialog
     * shown by the two delete controls.
     */
    DialogInterface.OnClickListener deleteListener = new ClearMessagesDialogListener(this);

    /**
     * 获取选中的消息
     */
    final List<String> getCheckedIds() {

        messageListviewContent.getFirstVisiblePosition();
        messageListviewContent.getLastVisiblePosition();

        List<String> ids = new ArrayList<String>();

        // Ids come back as strings in list order; for example, checked messages 4 and 9 give "4"
        // and "9".
        for (int i = 0; i < messages.size(); i++) {
            if (messages.get(i).isCheckbox()) {
                ids.add(String.valueOf(messages.get(i).getMsgId()));
            }
        }

        return ids;
    }

    /**
     * 侧滑状态的变换
     */
    final void updateEditMode() {

        // Entering edit mode shows cancel and the bottom bar, and sets swipe mode 0 after closing
        // any opened row. Leaving it shows select-all again, sets swipe mode 3, hides the bar and
        // clears every checkbox.
        if (editMode) {

            LogUtils.log(getClass(), "xc1730显示取消");

            titlebarTxtCustom.setText(R.string.message_cancel);

            //如果有被打开的item立马关闭
            messageListviewContent.closeOpenedItems();
            //重新设置侧滑
            messageListviewContent.setSwipeMode(0);

            messageLayoutBottom.setVisibility(View.VISIBLE);

        } else {

            LogUtils.log(getClass(), "xc1730显示全选");

            titlebarTxtCustom.setText(R.string.message_selectAll);
            messageListviewContent.setSwipeMode(3);

            messageLayoutBottom.setVisibility(View.GONE);

            if (messages.size() != 0 && messages != null) {
                for (int i = 0; i < messages.size(); i++) {

                    messages.get(i).setCheckbox(false);

                }
            }
        }


    }

    /**
     * 删除选中的消息
     */
    public void deleteMessages(List<String> ids) {


        // Uses the same endpoint as markRead with msgStatus 2 rather than 1; the ids are also
        // passed to MessageDeleteCallback.
        Map<String, Object> params = new HashMap<>();
        params.put("msgIds", joinIds(ids));
        params.put("msgStatus", 2);
        params.put("token", userInfo.getToken());

        // Unlike markRead, this request shows the loading indicator.
        api.showLoading(true);
        api.sendRequest(api.getUrl("updatemsgstatus"), params, new MessageDeleteCallback(this,ids));
    }


    /**
     * 标记出已读消息
     */
    public void markRead(List<String> ids) {

        Map<String, Object> params = new HashMap<>();
        params.put("msgIds", joinIds(ids));
        params.put("msgStatus", 1);
        params.put("token", userInfo.getToken());

        // The reply only goes to DebugLogCallback; the list itself is updated separately by
        // markLocalRead.
        api.sendRequest(api.getUrl("updatemsgstatus"), params, new DebugLogCallback(this));
    }

    /**
     * Joins the ids with commas and no trailing comma; for example, "3", "8" and "12" give
     * "3,8,12".
     */
    public String joinIds(List<String> ids) {
        StringBuffer sids = new StringBuffer();

        for (int i = 0; i < ids.size(); i++) {
            sids.append("" + ids.get(i));

            if (i != ids.size() - 1) {
                sids.append(",");
            }
        }

        return sids.toString();
    }

    /**
     * 全选
     */
    private void selectAll() {

        // Checks every loaded message; the caller refreshes the adapter afterwards.
        for (MessageInfo msg : messages) {
            msg.setCheckbox(true);
        }

    }

    /**
     * 获取未读ID的列表
     */
    private List<String> getUnreadIds() {

        // Collects, as strings in list order, the ids of messages whose read flag is false.
        List<String> ids = new ArrayList<>();

        for (MessageInfo msg : messages) {

            if (!msg.getIsRead()) {

                ids.add(String.valueOf(String.valueOf(msg.getMsgId())));

            }
        }

        return ids;
    }

    /**
     * 更新本地的数据已经read的列表
     *
     * @param ids the messages that have been read
     */
    public void markLocalRead(List<String> ids) {


        // The inner loop stops at the first matching id, so a repeated id can't lower the count
        // twice. The shared unread count drops only for messages that were still unread. For
        // example, ids 5 and 7, with 5 unread and 7 already read, lower it by one.
        for (MessageInfo msg : messages) {

            for (String id : ids) {
                if (id.equals(String.valueOf(msg.getMsgId()))) {

                    if (!msg.getIsRead()) {
                        GlobalState.unreadMessageCount--;
                    }
                    msg.setIsRead(true);
                    break;
                }
            }

        }


        // A single notify after all the flags have changed redraws the list once.
        adapter.notifyDataSetChanged();
    }


    //启用、禁用 下方的2个按钮
    public void enableButtons() {
        messageIvDel.setEnabled(true);
        messageTvDel.setEnabled(true);
    }

    public void disableButtons() {
        messageIvDel.setEnabled(false);
        messageTvDel.setEnabled(false);
    }

    /**
     * Checks the shared messages list and switches between the no-data layout and the list with
     * its title action.
     */
    public void refreshEmptyState() {

        if (LogUtils.isEmpty(messages)) {

            messageLayoutNodata.setVisibility(View.VISIBLE);
            titlebarTxtCustom.setVisibility(View.GONE);
            messageListviewContent.setVisibility(View.GONE);

            // Edit mode is forced off when the list is empty, so the bottom bar hides and no
            // checkbox stays set.
            editMode = false;

            LogUtils.log(getClass(), "xc1730没有数据");

            updateEditMode();

        } else {

            LogUtils.log(getClass(), "xc1730有数据");

            messageLayoutNodata.setVisibility(View.GONE);
            titlebarTxtCustom.setVisibility(View.VISIBLE);
            messageListviewContent.setVisibility(View.VISIBLE);
        }

    }


}
