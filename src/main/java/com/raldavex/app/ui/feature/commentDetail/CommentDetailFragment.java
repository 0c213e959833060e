/*
 * Shows one order's review by posting the order id, together with the logged-in user's token and
 * company ids, to the comment-info endpoint. The response fills the name, company, service, two
 * ratings, the review text and up to three photo thumbnails. newInstance puts the order id in the
 * argument bundle, and initView reads it back; initView also sets listeners so each rating bar
 * keeps a text label in step with its value. setRatingBarStatusText maps the whole-star part of a
 * rating to a label, and setImageList lays out the thumbnails and opens the full photo viewer on
 * tap.
 */
package com.raldavex.app.ui.feature.commentDetail;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;

import com.raldavex.app.R;
import com.raldavex.app.dataRespone.http.Api;
import com.raldavex.app.dataRespone.http.ApiUrl;
import com.raldavex.app.dataRespone.http.MyCallback;
import com.raldavex.app.dataRespone.http.dto.CommentDetailDTO;
import com.raldavex.app.helper.ImageHelper;
import com.raldavex.app.helper.LoginHelper;
import com.raldavex.app.mvp.MvpLazyFragment;
import com.raldavex.app.ui.feature.commentList.CommentContract;
import com.raldavex.app.ui.feature.photoview.BigPhotoActivity;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

public class CommentDetailFragment extends MvpLazyFragment implements CommentContract.View {

    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_company)
    TextView tvCompany;
    @BindView(R.id.tv_second_name)
    TextView tvSecondName;
    @BindView(R.id.rating_bar)
    RatingBar ratingBar;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.rating_bar_company)
    RatingBar ratingBarCompany;
    @BindView(R.id.tv_content_company)
    TextView tvContentCompany;
    @BindView(R.id.tv_content_aunt)
    TextView tvContentAunt;
    @BindView(R.id.iv_one)
    ImageView ivOne;
    @BindView(R.id.iv_two)
    ImageView ivTwo;
    @BindView(R.id.iv_three)
    ImageView ivThree;
    @BindView(R.id.tv_image_count)
    TextView tvImageCount;
    @BindView(R.id.tv_huifu)
    TextView tvHuifu;
    @BindView(R.id.ll_huifu)
    LinearLayout llHuifu;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.fm_image_content)
    FrameLayout fm_image_content;

    /**
     * Stays 0 when the fragment was created without arguments.
     */
    private int orderId;

    public static CommentDetailFragment newInstance(int orderId) {
        Bundle args = new Bundle();
        args.putInt("intent_order_id",orderId);
        CommentDetailFragment fragment = new CommentDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_comment_detail;
    }




    @Override
    protected void initView() {
        if(getArguments()!=null){
            orderId= getArguments().getInt("intent_order_id");
        }


        // The fromUser flag is ignored, so a rating set in code updates the label the same way a
        // tap does.
        ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                setRatingBarStatusText(ratingBar,rating,tvContentAunt);
            }
        });

        ratingBarCompany.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                setRatingBarStatusText(ratingBar,rating,tvContentCompany);
            }
        });

    }

    /**
     * A zero rating is raised to one star before labelling, then the value is truncated: 3.5
     * becomes 3 and shows 一般. Values outside one to five leave the text as it was.
     */
    public static void setRatingBarStatusText(RatingBar ratingBar,float rating,TextView textView){
        if (rating == 0.0f) {
            ratingBar.setRating(1.0f);
        }

        switch ((int) ratingBar.getRating()) {
            case 1:
                textView.setText("很差");
                break;
            case 2:
                textView.setText("差评");
                break;
            case 3:
                textView.setText("一般");
                break;
            case 4:
                textView.setText("好评");
                break;
            case 5:
                textView.setText("非常好");
                break;
            default:
                break;
        }

    }

    @Override
    protected void initData() {
        getServerData();
    }


    private void getServerData(){
        // orderId is whatever initView read, so this request depends on initView having run first.
        HttpParams params = new HttpParams();
        params.put("token", LoginHelper.getToken());
        params.put("company_id", LoginHelper.getCompanyId());
        params.put("company_info_id", LoginHelper.getCompanyInfoId());
        params.put("order_id", orderId);
        Api.post(getActivity(), ApiUrl.COMMENT_INFO, params,new MyCallback<CommentDetailDTO>(){

            @Override
            public void onStart(Request<CommentDetailDTO, ? extends Request> request) {
                super.onStart(request);
                showLoading();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                showComplete();
            }

            @Override
            public void onSuccess(CommentDetailDTO dto) {
                CommentDetailDTO.DataBean data = dto.getData();
                // A null data field leaves every view as laid out.
                if(data!=null){
                    tvName.setText("阿姨姓名："+data.getAunt().getAunt_name());
                    tvCompany.setText("企业名称："+data.getCompany().getCompany_name());
                    tvSecondName.setText(data.getServe());
                    // The aunt's star value arrives as a string and must parse as a float, while
                    // the company's star is already numeric.
                    ratingBar.setRating(Float.parseFloat( data.getAunt().getStart()));
                    ratingBarCompany.setRating(data.getCompany().getStart());

                    tvContent.setText(data.getAunt().getComment());

                    // An absent or empty photo list hides the whole image frame, so setImageList
                    // is only called with at least one photo.
                    if(data.getAunt().getPhoto()==null||data.getAunt().getPhoto().size()==0){
                        fm_image_content.setVisibility(View.GONE);
                    }else{
                        fm_image_content.setVisibility(View.VISIBLE);
                        setImageList(data.getAunt().getPhoto());
                    }


                }

            }

            @Override
            public void onError(Response<CommentDetailDTO> response) {
                super.onError(response);
            }
        });

    }

    private void setImageList(List<String> photoList) {

        // Sizes one and two hide the unused slots with INVISIBLE, which keeps their layout space;
        // any larger list fills all three. For example, five photos load indexes 0, 1 and 2.
        if (photoList.size() == 1) {
            ivOne.setVisibility(View.VISIBLE);
            ivTwo.setVisibility(View.INVISIBLE);
            ivThree.setVisibility(View.INVISIBLE);
            ImageHelper.setViewImageUrl(getActivity(), photoList, 0, ivOne);

        } else if (photoList.size() == 2) {
            ivOne.setVisibility(View.VISIBLE);
            ivTwo.setVisibility(View.VISIBLE);
            ivThree.setVisibility(View.INVISIBLE);
            ImageHelper.setViewImageUrl(getActivity(), photoList, 0, ivOne);
            ImageHelper.setViewImageUrl(getActivity(), photoList, 1, ivTwo);

        } else {
            ivOne.setVisibility(View.VISIBLE);
            ivTwo.setVisibility(View.VISIBLE);
            ivThree.setVisibility(View.VISIBLE);
            ImageHelper.setViewImageUrl(getActivity(), photoList, 0, ivOne);
            ImageHelper.setViewImageUrl(getActivity(), photoList, 1, ivTwo);
            ImageHelper.setViewImageUrl(getActivity(), photoList, 2, ivThree);
        }
        tvImageCount.setText(photoList.size() + "");
        //大于3张
        if (photoList.size() > 3) {
            tvImageCount.setVisibility(View.VISIBLE);
        } else {
            tvImageCount.setVisibility(View.INVISIBLE);
        }


        // Each thumbnail opens the viewer at its own index in the full list, and the count opens
        // it at the first photo.
        ivOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BigPhotoActivity.start(getActivity(), photoList, 0);
            }
        });
        ivTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BigPhotoActivity.start(getActivity(), photoList, 1);
            }
        });
        ivThree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BigPhotoActivity.start(getActivity(), photoList, 2);
            }
        });
        tvImageCount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BigPhotoActivity.start(getActivity(), photoList, 0);
            }
        });


    }



}
