/*
 * Connects CommentDetailFragment's annotated fields to the views in its inflated layout and
 * releases them again. The constructor looks up each id under source, checks its type and stores
 * it in the matching field of the target. unbind nulls the same fields so the fragment no longer
 * holds the views. Binding must happen before the fragment touches any field, and unbind may be
 * called only once.
 */
package com.raldavex.app.ui.feature.commentDetail;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raldavex.app.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CommentDetailFragment_ViewBinding implements Unbinder {
  private CommentDetailFragment target;

  public CommentDetailFragment_ViewBinding(CommentDetailFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails at bind time, naming the field in its message, if the id is
    // missing from the layout or the view has another type.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvCompany = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tvCompany'", TextView.class);
    target.tvSecondName = Utils.findRequiredViewAsType(source, R.id.tv_second_name, "field 'tvSecondName'", TextView.class);
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.rating_bar, "field 'ratingBar'", RatingBar.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.ratingBarCompany = Utils.findRequiredViewAsType(source, R.id.rating_bar_company, "field 'ratingBarCompany'", RatingBar.class);
    target.tvContentCompany = Utils.findRequiredViewAsType(source, R.id.tv_content_company, "field 'tvContentCompany'", TextView.class);
    target.tvContentAunt = Utils.findRequiredViewAsType(source, R.id.tv_content_aunt, "field 'tvContentAunt'", TextView.class);
    target.ivOne = Utils.findRequiredViewAsType(source, R.id.iv_one, "field 'ivOne'", ImageView.class);
    target.ivTwo = Utils.findRequiredViewAsType(source, R.id.iv_two, "field 'ivTwo'", ImageView.class);
    target.ivThree = Utils.findRequiredViewAsType(source, R.id.iv_three, "field 'ivThree'", ImageView.class);
    target.tvImageCount = Utils.findRequiredViewAsType(source, R.id.tv_image_count, "field 'tvImageCount'", TextView.class);
    target.tvHuifu = Utils.findRequiredViewAsType(source, R.id.tv_huifu, "field 'tvHuifu'", TextView.class);
    target.llHuifu = Utils.findRequiredViewAsType(source, R.id.ll_huifu, "field 'llHuifu'", LinearLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.fm_image_content = Utils.findRequiredViewAsType(source, R.id.fm_image_content, "field 'fm_image_content'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    CommentDetailFragment target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is cleared here; a field added to one list must be added
    // to the other as well.
    target.tvName = null;
    target.tvCompany = null;
    target.tvSecondName = null;
    target.ratingBar = null;
    target.tvContent = null;
    target.ratingBarCompany = null;
    target.tvContentCompany = null;
    target.tvContentAunt = null;
    target.ivOne = null;
    target.ivTwo = null;
    target.ivThree = null;
    target.tvImageCount = null;
    target.tvHuifu = null;
    target.llHuifu = null;
    target.refreshLayout = null;
    target.fm_image_content = null;
  }
}
