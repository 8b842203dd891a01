/*
 * Shows public records in four consecutive sections (tax, court, administrative penalty and
 * telecom arrears) within one list view. The records must already be ordered by type 0 to 3. The
 * four counts passed to the constructor must match how many records of each type there are,
 * because section starts and per-section serial numbers are computed from those counts and not
 * from the data. The first row of each section shows a title bar with that type's name, icon and
 * column headings, and other rows hide it. Backgrounds alternate by position, and the reason text
 * is red for tax and telecom records.
 */
package com.altevia.kkcredit.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.altevia.kkcredit.R;
import com.altevia.kkcredit.entities.PublicRecordDetailInfo;

import java.util.List;

/**
 * 公共记录适配器
 */
public class PublicRecordAdapter extends BaseAdapter {

    private Context context;
    private List<PublicRecordDetailInfo> records;
    /**
     * Per-bind values kept in fields: each getView overwrites recordType, and serialNumber for
     * types 0 to 3.
     */
    private int recordType = -1;
    private int serialNumber;
    /**
     * Section sizes; their sum is expected to equal records.size(), since getCount minus trailing
     * counts gives each section's first position.
     */
    private int taxCount;
    private int courtCount;
    private int administrativeCount;
    private int telecomCount;

    public PublicRecordAdapter(Context context, List<PublicRecordDetailInfo> records, int taxCount, int courtCount, int administrativeCount, int telecomCount) {
        this.context = context;
        this.records = records;
        this.taxCount = taxCount;
        this.courtCount = courtCount;
        this.administrativeCount = administrativeCount;
        this.telecomCount = telecomCount;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public int getCount() {
        return records.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PublicRecordViewHolder holder;
        if (convertView == null) {
            holder = new PublicRecordViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_public_record, null);
            holder.contentContainer = (LinearLayout) convertView.findViewById(R.id.ll_public_record_content_container);
            holder.dateView = (TextView) convertView.findViewById(R.id.tv_public_record_date);
            holder.reasonView = (TextView) convertView.findViewById(R.id.tv_public_record_reason);
            holder.officeView = (TextView) convertView.findViewById(R.id.tv_public_record_office);
            holder.indexView = (TextView) convertView.findViewById(R.id.tv_public_record_index);
            holder.titleContainer = (LinearLayout) convertView.findViewById(R.id.ll_public_record_title_container);
            holder.titleDateView = (TextView) convertView.findViewById(R.id.tv_record_title_date);
            holder.titleReasonView = (TextView) convertView.findViewById(R.id.tv_record_title_reason);
            holder.titleOfficeView = (TextView) convertView.findViewById(R.id.tv_record_title_office);
            holder.titleIndexView = (TextView) convertView.findViewById(R.id.tv_record_title_index);
            holder.titleTypeView = (TextView) convertView.findViewById(R.id.tv_record_title_type);
            holder.titleIconView = (ImageView) convertView.findViewById(R.id.iv_record_title_type);
            convertView.setTag(holder);
        } else {
            holder = (PublicRecordViewHolder) convertView.getTag();
        }
        PublicRecordDetailInfo recordDetail = records.get(position);
        // The row's own type picks its title texts, its serial offset and its reason color.
        recordType = recordDetail.getRecordType();
        // 每类记录的第一条显示标题
        if (position == 0 || (getCount() - courtCount - administrativeCount - telecomCount) == position
                ||(getCount() - administrativeCount - telecomCount) == position || (getCount() - telecomCount) == position) {
            // 标题显示
            holder.titleContainer.setVisibility(View.VISIBLE);
            // Section starts come from the counts: with tax 2, court 3, administrative 1, telecom
            // 2 and 8 records, titles show at positions 0, 8 - 3 - 1 - 2 = 2, 8 - 1 - 2 = 5 and 8
            // - 2 = 6. An empty section shares its start with the next one, and the title uses the
            // type of the record found there.
            holder.titleIndexView.setText("序号");
            holder.titleDateView.setText("统计时间");
            // The name, icon and both column headings all come from the same type switches below.
            holder.titleTypeView.setText(getRecordTypeName(recordType) + "");
            holder.titleIconView.setBackgroundResource(getRecordIconRes(recordType));
            holder.titleOfficeView.setText(getOfficeTitle(recordType) + "");
            holder.titleReasonView.setText(getReasonTitle(recordType) + "");
        } else {
            // Hidden explicitly because a recycled row may have been a section start before.
            holder.titleContainer.setVisibility(View.GONE);
        }
        // Alternation follows the absolute list position, not the position within a section.
        holder.contentContainer.setBackgroundColor(context.getResources().getColor(1 == position % 2 ? R.color.bg_light_gray : R.color.bg_white));
        if (recordType == 0) {
            // Serials restart at 1 in each section by subtracting the sizes of earlier sections,
            // e.g. with tax 2 and court 3, the court record at position 4 gets 4 - 2 + 1 = 3 and
            // the administrative record at position 5 gets 5 - 2 - 3 + 1 = 1.
            serialNumber = position + 1;
        } else if (1 == recordType) {
            serialNumber = position - taxCount + 1;
        } else if (2 == recordType) {
            serialNumber = position - taxCount - courtCount + 1;
        } else if (3 == recordType) {
            serialNumber = position - taxCount - courtCount - administrativeCount + 1;
        }
        holder.indexView.setText(serialNumber + "");
        holder.dateView.setText(recordDetail.getTime() + "");
        holder.reasonView.setText(recordDetail.getContent() + "");
        holder.officeView.setText(recordDetail.getOrganization() + "");
        // Set on every bind because a recycled row keeps the color it last had.
        holder.reasonView.setTextColor(context.getResources().getColor(recordType == 0 || recordType == 3 ? R.color.normal_red : R.color.font_black));
        return convertView;
    }

    /**
     * 获取公共记录标题
     */
    private String getRecordTypeName(int recordType) {
        // Types 0 to 3 map to the tax, court, administrative penalty and telecom arrears titles;
        // any other value returns null.
        String recordName = null;
        switch (recordType) {
            case 0:
                recordName = "欠税记录";
                break;
            case 1:
                recordName = "法庭记录";
                break;
            case 2:
                recordName = "行政处罚记录";
                break;
            case 3:
                recordName = "电信欠费信息";
                break;
            default:
                break;
        }
        return recordName;
    }

    /**
     * 获取公共记录图标
     */
    private int getRecordIconRes(int recordType) {
        // Any type outside 0 to 3 returns 0, and setBackgroundResource(0) leaves the title icon
        // with no background.
        int iconRes = 0;
        switch (recordType) {
            case 0:
                iconRes = R.mipmap.icon_tax;
                break;
            case 1:
                iconRes = R.mipmap.icon_court;
                break;
            case 2:
                iconRes = R.mipmap.icon_administration;
                break;
            case 3:
                iconRes = R.mipmap.icon_telecom;
                break;
            default:
                break;
        }
        return iconRes;
    }

    /**
     * 获取公共记录机构列名称
     */
    private String getOfficeTitle(int recordType) {
        // Heading for the organization column: tax authority, executing court, penalizing body or
        // arrears carrier; null for other types.
        String officeTitle = null;
        switch (recordType) {
            case 0:
                officeTitle = "税务机关";
                break;
            case 1:
                officeTitle = "执行法院";
                break;
            case 2:
                officeTitle = "处罚机构";
                break;
            case 3:
                officeTitle = "欠费运营商";
                break;
            default:
                break;
        }
        return officeTitle;
    }

    /**
     * 获取公共记录原因列名称
     */
    private String getReasonTitle(int recordType) {
        // Heading for the reason column: tax owed, cause of case, penalty content or arrears
        // amount; null for other types.
        String reasonTitle = null;
        switch (recordType) {
            case 0:
                reasonTitle = "欠税金额";
                break;
            case 1:
                reasonTitle = "案由";
                break;
            case 2:
                reasonTitle = "处罚内容";
                break;
            case 3:
                reasonTitle = "欠费金额";
                break;
            default:
                break;
        }
        return reasonTitle;
    }

    /**
     * 公共记录ViewHolder
     */
    public class PublicRecordViewHolder {
        /**
         * The content views are rewritten on every bind; the title views are written only when the
         * row starts a section.
         */
        public TextView dateView;
        public TextView reasonView;
        public TextView officeView;
        public TextView indexView;
        public TextView titleDateView;
        public TextView titleReasonView;
        public TextView titleOfficeView;
        public TextView titleIndexView;
        public TextView titleTypeView;
        public ImageView titleIconView;
        public LinearLayout titleContainer;
        public LinearLayout contentContainer;
    }
}
