/*
 * Lists companies in a bottom sheet. Each row shows a logo, name, comment count, rating, sales,
 * satisfaction and a horizontal nested list of discounts. Every bind builds a fresh
 * BottomSheetItemAdapter for that row's discounts. A tap on a discount reaches this adapter as a
 * child click, and is passed on as the tapped DiscountBean to the listener set through
 * setOnLiJiLingQuClickListener. That listener is read when the tap happens, not when the row is
 * bound, so setting it after rows are shown still takes effect.
 */
package com.raldavex.app.ui.feature.publishingRequirements;

import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.raldavex.app.R;
import com.raldavex.app.dataRespone.http.dto.PublishingDefaultDataDTO;
import com.raldavex.app.helper.HaoPingDuHelper;
import com.raldavex.image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class PublishingBottomSheetAdapter extends BaseQuickAdapter<PublishingDefaultDataDTO.DataBean.CompanyBean, BaseViewHolder> {

    /**
     * May stay null, in which case discount taps are dropped.
     */
    private OnLiJiLingQuClickListener mOnLiJiLingQuClickListener;

    PublishingBottomSheetAdapter(List<PublishingDefaultDataDTO.DataBean.CompanyBean> data) {
        super(R.layout.item_bottom_sheet, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PublishingDefaultDataDTO.DataBean.CompanyBean item) {

        ImageView imageView = helper.getView(R.id.iv_photo);

        // The company image path is appended to a fixed base URL, with the default company image
        // shown while loading and on failure.
        ImageLoader.with(mContext).load("http://oss.example/" + item.getCompany_img()).placeholder(mContext.getResources().getDrawable(R.mipmap.default_company)).error(mContext.getResources().getDrawable(R.mipmap.default_company)).into(imageView);

        helper.setText(R.id.tv_title, item.getCompany_name());

        // A count of 12, for example, shows as "12条".
        helper.setText(R.id.tv_pingluntiaoshu, item.getComment_count() + "条");

        TextView tv_quanweirenzheng = helper.getView(R.id.tv_quanweirenzheng);

        RatingBar ratingBar = helper.getView(R.id.rating_bar);
        // getComment_by_company is a numeric string, such as "4.5" for four and a half stars.
        // Null or non-numeric text shows no stars.
        float rating;
        try {
            rating = Float.parseFloat(String.valueOf(item.getComment_by_company()));
        } catch (NumberFormatException e) {
            rating = 0;
        }
        ratingBar.setRating(rating);

        helper.setText(R.id.tv_yishou, "已售订单 " + item.getOrder_count());

        helper.setText(R.id.tv_manyidu, "满意度 " + HaoPingDuHelper.getHaoPingDuStr(item.getSatisfaction()));


        // The nested list is rebuilt on each bind because a recycled row may still show another
        // company's discounts.
        RecyclerView recycler_view = helper.getView(R.id.recycler_view);

        List<PublishingDefaultDataDTO.DataBean.CompanyBean.DiscountBean> list = item.getDiscount();

        initRecycler(recycler_view, list);
    }

    /**
     * Runs on every bind, so each row gets a new layout manager and a new adapter rather than
     * reusing the previous company's.
     */
    private void initRecycler(RecyclerView recycler_view, List<PublishingDefaultDataDTO.DataBean.CompanyBean.DiscountBean> list) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recycler_view.setLayoutManager(linearLayoutManager);

        // Created with an empty list, then filled with setNewData on the next step.
        BottomSheetItemAdapter discountAdapter = new BottomSheetItemAdapter(new ArrayList<PublishingDefaultDataDTO.DataBean.CompanyBean.DiscountBean>());
        recycler_view.setAdapter(discountAdapter);

        discountAdapter.setNewData(list);

        discountAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (mOnLiJiLingQuClickListener != null) {
                    // The position comes from BottomSheetItemAdapter's click handler, which passes
                    // the row's adapter position. The item at that position is cast to
                    // DiscountBean before it is handed on.
                    mOnLiJiLingQuClickListener.onClick((PublishingDefaultDataDTO.DataBean.CompanyBean.DiscountBean) adapter.getItem(position));
                }
            }
        });


    }

    /**
     * One listener serves the discount taps of every row, including rows that are already bound.
     */
    public void setOnLiJiLingQuClickListener(OnLiJiLingQuClickListener onLiJiLingQuClickListener) {
        this.mOnLiJiLingQuClickListener = onLiJiLingQuClickListener;
    }


    public interface OnLiJiLingQuClickListener {
        void onClick(PublishingDefaultDataDTO.DataBean.CompanyBean.DiscountBean discount);
    }

}
