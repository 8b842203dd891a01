/*
 * Shows one message's title and content, taken from the "title" and "content" Intent extras that
 * the message list fills in when a row is tapped. The views are bound in onCreate before
 * super.init. initData reads the extras into fields, and initViews copies them into the TextViews,
 * so initData has to run first. The title bar text is set again on each onResume.
 */
package com.altevia.kkcredit.my;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.altevia.kkcredit.R;
import com.altevia.kkcredit.base.BaseActicity;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class MessageDetailsActivity extends BaseActicity {

    private String title ;
    private String content;
    private long timestamp;

    private DateFormat dateFormat ;
    private Calendar calendar ;

    @Bind(R.id.message_title)    TextView messageTitle;
    @Bind(R.id.message_tv_content)    TextView messageTvContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.message_details_activity);
        ButterKnife.bind(this);
        super.init(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        setupTitleBar(null, getString(R.string.message));
    }

    @Override
    protected void initData() {
        super.initData();
        Intent intent = getIntent();
        // If an extra is absent, getStringExtra returns null and setText shows empty text.
        title = intent.getStringExtra("title");
        content = intent.getStringExtra("content");

        calendar = Calendar.getInstance();
        dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        calendar.setTimeInMillis(timestamp);
    }

    @Override
    protected void initViews() {
        super.initViews();

        messageTitle.setText(title);
        messageTvContent.setText(content);

    }

    @Override
    protected void initListeners() {
        super.initListeners();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Sets the bound view fields back to null once the screen is destroyed.
        ButterKnife.unbind(this);
    }
}
