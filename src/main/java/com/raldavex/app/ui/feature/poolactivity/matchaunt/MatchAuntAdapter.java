/*
 * Fills each row of the aunt-match list from one MatchAuntDTO.DataBean: photo, name, age, address,
 * years of work, star rating, counts, phone and a selection checkbox. Empty text fields and an age
 * of 0 show "未知" instead. The comment, sales and satisfaction text comes from TextHelper. The
 * checkbox is registered as a child-click target, so changing the selection is left to the
 * item-child click listener. Each bind then reads the checked state back from item.isSelected().
 */
package com.raldavex.app.ui.feature.poolactivity.matchaunt;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.raldavex.app.R;
import com.raldavex.app.dataRespone.http.dto.MatchAuntDTO;
import com.raldavex.app.helper.DialogHelper;
import com.raldavex.app.helper.TextHelper;
import com.raldavex.image.ImageLoader;

import java.util.List;

public class MatchAuntAdapter extends BaseQuickAdapter<MatchAuntDTO.DataBean, BaseViewHolder> {
    public MatchAuntAdapter(List<MatchAuntDTO.DataBean> data) {
        super(R.layout.item_aunt_match, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final MatchAuntDTO.DataBean item) {
        ImageView imageView = helper.getView(R.id.iv_photo);

        // The item's photo path is appended to a fixed base URL. The default photo shows while
        // loading and if loading fails.
        ImageLoader.with(mContext).load("http://oss.example/" + item.getPhoto()).placeholder(mContext.getResources().getDrawable(R.mipmap.default_photo)).error(mContext.getResources().getDrawable(R.mipmap.default_photo)).into(imageView);

        if (TextUtils.isEmpty(item.getName())) {
            helper.setText(R.id.tv_title, "未知");
        } else {
            helper.setText(R.id.tv_title, item.getName());
        }

        if (item.getAge() == 0) {
            helper.setText(R.id.tv_age, "未知");
        } else {
            helper.setText(R.id.tv_age, item.getAge() + "岁");
        }

        if (TextUtils.isEmpty(item.getAddress())) {
            helper.setText(R.id.tv_address, "未知");
        } else {
            helper.setText(R.id.tv_address, item.getAddress());
        }

        // Unlike the fields above, years of work has no fallback: 0 shows as "从业0年".
        helper.setText(R.id.tv_work_year, "从业" + item.getWorking_years() + "年");

        RatingBar ratingBar = helper.getView(R.id.rating_bar);
        // Reset first because rows are recycled. If parsing getStart fails, the bar would
        // otherwise keep the previous row's rating. For example, "4.5" shows four and a half
        // stars, while null or "abc" leaves 0.
        ratingBar.setRating(0);

        try {
            ratingBar.setRating(Float.parseFloat(item.getStart()));
        } catch (Exception e) {
            e.printStackTrace();
        }


        helper.setText(R.id.tv_pingluntiaoshu, TextHelper.getCommentString(item.getComment_count()));

        helper.setText(R.id.tv_yishou, TextHelper.getYiShouString(item.getOrder_count()));

        helper.setText(R.id.tv_manyidu, TextHelper.getManYiDuString(item.getGood()));

        if (TextUtils.isEmpty(item.getTelphone())) {
            helper.setText(R.id.tv_service_phone, "联系电话：暂无");
        } else {
            helper.setText(R.id.tv_service_phone, "联系电话：" + item.getTelphone());
        }


        // A new listener is set on each bind so that it captures this row's item. With no phone
        // number, a tap does nothing.
        helper.getView(R.id.iv_call).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(item.getTelphone())) {
                    DialogHelper.showCallDialog("拨打电话", item.getTelphone(), "确定", "取消");
                }
            }
        });

        // With true, setGone makes the checkbox visible; false would remove it from the layout.
        helper.setGone(R.id.cb_select, true);

        helper.setChecked(R.id.cb_select, item.isSelected());

        helper.addOnClickListener(R.id.cb_select);
    }
}
