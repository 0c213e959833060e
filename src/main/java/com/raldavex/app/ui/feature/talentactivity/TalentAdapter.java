/*
 * Renders each talent record as a list row: a photo from a fixed host plus the record's path, the
 * name, age, years of work, phone and the first group of service names. A missing name or an age
 * of 0 shows 未知 instead of a value. The call icon opens a call dialog only when a phone number is
 * present. The confirm button is registered as a child click so that TalentActivity handles
 * signing.
 */
package com.raldavex.app.ui.feature.talentactivity;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.raldavex.app.R;
import com.raldavex.app.dataRespone.http.dto.TalentListDTO;
import com.raldavex.app.helper.DialogHelper;
import com.raldavex.image.ImageLoader;

import java.util.List;

public class TalentAdapter extends BaseQuickAdapter<TalentListDTO.DataBeanX.DataBean, BaseViewHolder> {

    public TalentAdapter(List<TalentListDTO.DataBeanX.DataBean> data) {
        super(R.layout.item_talent_sun,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final TalentListDTO.DataBeanX.DataBean item) {
        ImageView iv_photo=helper.getView(R.id.iv_photo);
        // The placeholder and the error image are the same default photo, so a failed load looks
        // like no photo at all.
        ImageLoader.with(mContext).load("http://oss.media.example/" + item.getPhoto())
                .placeholder(mContext.getResources().getDrawable(R.mipmap.default_photo))
                .error(mContext.getResources().getDrawable(R.mipmap.default_photo))
                .into(iv_photo);
        if (TextUtils.isEmpty( item.getName())){
            helper.setText(R.id.tv_title,"未知");
        }else {
            helper.setText(R.id.tv_title,item.getName());
        }
        // An age of 0 is treated as unknown and is not shown as 0岁.
        if (item.getAge()== 0){
            helper.setText(R.id.tv_age,"未知");
        }else {
            helper.setText(R.id.tv_age,item.getAge()+"岁");
        }
        helper.setText(R.id.tv_work_year,"从业"+item.getWorking_years()+"年");

        if (TextUtils.isEmpty(item.getTelphone())){
            helper.setText(R.id.tv_service_phone,"联系电话："+"暂无");
        }else {
            helper.setText(R.id.tv_service_phone,"联系电话："+item.getTelphone());
        }
        helper.getView(R.id.iv_call).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(item.getTelphone())){
                    DialogHelper.showCallDialog("拨打电话",item.getTelphone(),"确定","取消");
                }
            }
        });

        // 现在只展示一项服务
        List<List<String>> serveType = item.getServe_type();
        String serveNames = "";
        // Only the first inner list is joined. For example, [[A, B], [C]] shows A、B, while null or
        // empty data leaves the text blank.
        if (serveType != null && serveType.size() != 0 && serveType.get(0) != null && serveType.get(0).size() != 0) {
            String separator = "";
            for (String serveName : serveType.get(0)) {
                serveNames += separator + serveName;
                separator = "、";
            }
        }
        helper.setText(R.id.tv_server,serveNames);

        // Registered again on each bind, so the adapter's child-click listener gets taps from
        // every row.
        helper.addOnClickListener(R.id.tv_confirm);
    }
}
