package com.raldavex.app.ui.adapter;

import android.text.TextUtils;
import android.widget.RatingBar;

import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.raldavex.app.R;
import com.raldavex.app.dataRespone.http.dto.CommentDTO;

import java.util.List;

/**
 * 用户评论 rows: who wrote it, the stars given, when, and the text.
 */
public class CommentAdapter extends BaseQuickAdapter<CommentDTO.DataBean.ListBean, BaseViewHolder> {

    public CommentAdapter(int layoutResId, List<CommentDTO.DataBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommentDTO.DataBean.ListBean item) {
        helper.setText(R.id.tv_user_name, TextUtils.isEmpty(item.getUser_name()) ? "匿名用户" : item.getUser_name());
        helper.setText(R.id.tv_comment_content, TextUtils.isEmpty(item.getComment()) ? "该用户未填写评价内容" : item.getComment());
        helper.setText(R.id.tv_comment_time, getDay(String.valueOf(item.getCreate_time())));

        // start is a numeric string such as "4.5"; anything else shows no stars.
        RatingBar ratingBar = helper.getView(R.id.rating_bar);
        float rating = 0;
        try {
            rating = Float.parseFloat(String.valueOf(item.getStart()));
        } catch (NumberFormatException e) {
            rating = 0;
        }
        ratingBar.setRating(rating);
    }

    /**
     * create_time is epoch seconds, shown as yyyy-MM-dd; other text is shown as it came.
     */
    private static String getDay(String time) {
        if (TextUtils.isEmpty(time) || "null".equals(time)) {
            return "";
        }
        try {
            return TimeUtils.millis2String(Long.parseLong(time) * 1000, "yyyy-MM-dd");
        } catch (NumberFormatException e) {
            return time;
        }
    }
}
