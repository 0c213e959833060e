/*
 * Binds each aunt record to a recycled row of the item_aunt_sun layout. It loads the photo, fills
 * in name, age, address, years, rating, counts and phone (with fallback text where a value is
 * missing), and wires up a call button. Two host-set fields, the bottom-bar switch and the signing
 * status, are read on every bind to choose which footer controls are visible. Set them before the
 * list is redrawn; rows already on screen keep their old footer until they are rebound.
 */
package com.raldavex.app.ui.fragment.auntfragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.raldavex.app.R;
import com.raldavex.app.dataRespone.http.dto.AuntListDTO;
import com.raldavex.app.helper.DialogHelper;
import com.raldavex.app.helper.TextHelper;
import com.raldavex.image.ImageLoader;

import java.util.List;

public class AuntAdapter extends BaseQuickAdapter<AuntListDTO.DataBean.AuntListBean, BaseViewHolder> {

    private boolean isShowBottomBar = true;
    /**
     * Selects one of three footer layouts in convert. A value matching none of the three
     * AuntFragment constants leaves the footer views as the recycled row last had them.
     */
    private int currentStatus = AuntFragment.STATUS_YIQIANYUE;

    public AuntAdapter(List<AuntListDTO.DataBean.AuntListBean> data) {
        super(R.layout.item_aunt_sun, data);
    }

    public void setShowBottomBar(boolean isShowBottomBar) {
        this.isShowBottomBar = isShowBottomBar;
    }

    @Override
    protected void convert(BaseViewHolder helper, final AuntListDTO.DataBean.AuntListBean item) {
        final ImageView imageView = helper.getView(R.id.iv_photo);
        ImageLoader.with(mContext)
                .load("http://oss.example/" + item.getPhoto())
                .placeholder(mContext.getResources().getDrawable(R.mipmap.default_photo))
                .error(mContext.getResources().getDrawable(R.mipmap.default_photo))
                .into(imageView);

        if (TextUtils.isEmpty(item.getName())) {
            helper.setText(R.id.tv_title, "未知");
        } else {
            helper.setText(R.id.tv_title, item.getName());
        }
        // An age of 0 is treated as missing and shows the placeholder text instead of "0岁".
        if (item.getAge() == 0) {
            helper.setText(R.id.tv_age, "未知");
        } else {
            helper.setText(R.id.tv_age, item.getAge() + "岁");
        }
        if (TextUtils.isEmpty(item.getAddress())){
            helper.setText(R.id.tv_address, "未知");
        }else {
            helper.setText(R.id.tv_address, item.getAddress());
        }
        helper.setText(R.id.tv_work_year, "从业" + item.getWorking_years() + "年");
        RatingBar ratingBar = helper.getView(R.id.rating_bar);
        // Rows are recycled, so the rating is cleared first. If parsing fails (for example on a
        // null or non-numeric start value), the row shows 0 instead of the previous item's stars.
        ratingBar.setRating(0);
        try {
            ratingBar.setRating(Float.parseFloat(item.getStart()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        //评论条数
        helper.setText(R.id.tv_pingluntiaoshu, TextHelper.getCommentString(item.getComment_count()));
        //已售
        helper.setText(R.id.tv_yishou, TextHelper.getYiShouString(item.getOrder_count()));
        //满意度
        helper.setText(R.id.tv_manyidu, TextHelper.getManYiDuString(item.getGood()));
        //电话
        if (TextUtils.isEmpty(item.getTelphone())) {
            helper.setText(R.id.tv_service_phone, "联系电话：暂无");
        } else {
            helper.setText(R.id.tv_service_phone, "联系电话：" + item.getTelphone());
        }

        // The listener is replaced on every bind so that it captures the current item. With an
        // empty phone, a tap does nothing.
        helper.getView(R.id.iv_call).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(item.getTelphone())){
                    DialogHelper.showCallDialog("拨打电话",  item.getTelphone(),"确定","取消");
                }
            }
        });

        // These clicks are not handled here; they reach the item child click listener the host
        // registers on the adapter.
        helper.addOnClickListener(R.id.tv_confirm);
        helper.addOnClickListener(R.id.tv_edit_aunt);
        //底部状态
        if (isShowBottomBar) {
            helper.setGone(R.id.cb_select, false);
            // BaseViewHolder.setGone(id, true) makes a view visible and false makes it gone. For
            // signed aunts, edit is visible only when aunt_change is 0, which overrides the
            // earlier line.
            if (currentStatus == AuntFragment.STATUS_YIQIANYUE) {
                helper.setGone(R.id.bottom_divider, true);
                helper.setGone(R.id.bottom_bar, true);
                helper.setGone(R.id.tv_edit_aunt, true);
                helper.setGone(R.id.tv_confirm, true);
                if (item.getAunt_change() == 0) {
                    helper.setGone(R.id.tv_edit_aunt, true);
                } else {
                    helper.setGone(R.id.tv_edit_aunt, false);
                }
            } else if (currentStatus == AuntFragment.STATUS_SHENQINGZHONG) {
                helper.setGone(R.id.bottom_divider, true);
                helper.setGone(R.id.bottom_bar, true);
                helper.setGone(R.id.tv_edit_aunt, false);
                helper.setGone(R.id.tv_confirm, true);
            } else if (currentStatus == AuntFragment.STATUS_YIJUJUE) {
                helper.setGone(R.id.bottom_divider, false);
                helper.setGone(R.id.bottom_bar, false);
                helper.setGone(R.id.tv_edit_aunt, false);
                helper.setGone(R.id.tv_confirm, false);
            }

        } else {
            // Without the bottom bar, the selection checkbox is shown instead. The edit and
            // confirm visibility is left unchanged.
            helper.setGone(R.id.cb_select, true);
            helper.setGone(R.id.bottom_divider, false);
            helper.setGone(R.id.bottom_bar, false);

        }
    }

    public void setQianYueStatus(int status) {
        this.currentStatus = status;
    }
}
