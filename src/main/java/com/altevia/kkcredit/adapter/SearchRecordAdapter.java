/*
 * Shows credit report query records as one list split into two blocks by position. The first
 * organizationCount rows are organization queries and the rest are personal queries. getView
 * derives each row's block, whether the row opens a block, and its number within the block from
 * the position and the two counts alone, so the records list must already be ordered that way.
 * Rows that open a block show a title area with the block name and column headings above the
 * record.
 */
package com.altevia.kkcredit.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.altevia.kkcredit.R;
import com.altevia.kkcredit.entities.SearchRecordDetailInfo;

import java.util.List;

/**
 * 查询记录适配器. Organization queries come first, then personal queries; the first row of each
 * block carries the block title and the column titles.
 */
public class SearchRecordAdapter extends BaseAdapter {

    private Context context;
    private List<SearchRecordDetailInfo> records;
    /**
     * Rows per block. The two counts must add up to records.size() for titles and numbering to
     * line up.
     */
    private int organizationCount;
    private int personalCount;

    public SearchRecordAdapter(Context context, List<SearchRecordDetailInfo> records, int organizationCount, int personalCount) {
        this.context = context;
        this.records = records;
        this.organizationCount = organizationCount;
        this.personalCount = personalCount;
    }

    @Override
    public int getCount() {
        return records.size();
    }

    @Override
    public Object getItem(int position) {
        return records.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SearchRecordViewHolder holder;
        if (convertView == null) {
            holder = new SearchRecordViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_search_record, parent, false);
            holder.titleContainer = (LinearLayout) convertView.findViewById(R.id.ll_search_record_title_container);
            holder.titleTypeView = (TextView) convertView.findViewById(R.id.tv_search_record_title_type);
            holder.titleIndexView = (TextView) convertView.findViewById(R.id.tv_search_record_title_index);
            holder.titleDateView = (TextView) convertView.findViewById(R.id.tv_search_record_title_date);
            holder.titleOperatorView = (TextView) convertView.findViewById(R.id.tv_search_record_title_operator);
            holder.titleReasonView = (TextView) convertView.findViewById(R.id.tv_search_record_title_reason);
            holder.contentContainer = (LinearLayout) convertView.findViewById(R.id.ll_search_record_content_container);
            holder.indexView = (TextView) convertView.findViewById(R.id.tv_search_record_index);
            holder.dateView = (TextView) convertView.findViewById(R.id.tv_search_record_date);
            holder.operatorView = (TextView) convertView.findViewById(R.id.tv_search_record_operator);
            holder.reasonView = (TextView) convertView.findViewById(R.id.tv_search_record_reason);
            convertView.setTag(holder);
        } else {
            holder = (SearchRecordViewHolder) convertView.getTag();
        }
        SearchRecordDetailInfo record = records.get(position);
        // With 3 organization rows and 2 personal rows, positions 0 to 2 are organization rows and
        // positions 3 and 4 are personal rows.
        boolean isOrganization = position < organizationCount;
        // 每类记录的第一条显示标题. With no organization rows both boundaries are position 0.
        if (position == 0 || position == getCount() - personalCount) {
            holder.titleContainer.setVisibility(View.VISIBLE);
            // Title texts are set on every bind, because a recycled row may have shown the other
            // block.
            holder.titleTypeView.setText(isOrganization ? "机构查询记录" : "个人查询记录");
            holder.titleIndexView.setText("序号");
            holder.titleDateView.setText("查询日期");
            holder.titleOperatorView.setText("查询操作员");
            holder.titleReasonView.setText("查询原因");
        } else {
            // Hidden explicitly because a recycled row may have opened a block.
            holder.titleContainer.setVisibility(View.GONE);
        }
        // Stripes are counted across the whole list, not per block.
        holder.contentContainer.setBackgroundColor(context.getResources().getColor(1 == position % 2 ? R.color.bg_light_gray : R.color.bg_white));
        // Numbering restarts at 1 in the personal block.
        int serialNumber = isOrganization ? position + 1 : position - organizationCount + 1;
        holder.indexView.setText(serialNumber + "");
        // Concatenating with "" turns whatever the getters return into text, and a null field
        // shows as "null".
        holder.dateView.setText(record.getTime() + "");
        holder.operatorView.setText(record.getOrganization() + "");
        holder.reasonView.setText(record.getReason() + "");
        return convertView;
    }

    private class SearchRecordViewHolder {
        LinearLayout titleContainer;
        TextView titleTypeView;
        TextView titleIndexView;
        TextView titleDateView;
        TextView titleOperatorView;
        TextView titleReasonView;
        LinearLayout contentContainer;
        TextView indexView;
        TextView dateView;
        TextView operatorView;
        TextView reasonView;
    }
}
