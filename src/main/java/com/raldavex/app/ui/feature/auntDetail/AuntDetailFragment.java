/*
 * Loads one aunt's detail from the server by the id passed in through the fragment arguments, and
 * fills a scrolling profile screen with it. initView reads the arguments, hides the send button
 * and creates the three list adapters. initData shows a loading indicator and calls getServerData,
 * which pull-to-refresh also calls. A successful response is parsed with a custom deserializer
 * into auntBean, and a fixed chain of setters fills the header, certification, photo, comment,
 * service and training sections from it. The share action and the photo taps read auntBean later,
 * so they do nothing until one load has succeeded.
 */
package com.raldavex.app.ui.feature.auntDetail;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.raldavex.app.R;
import com.raldavex.app.common.MyLazyFragment;
import com.raldavex.app.dataRespone.http.Api;
import com.raldavex.app.dataRespone.http.ApiUrl;
import com.raldavex.app.dataRespone.http.JsonDeserializer.AuntDetailDTOJsonDeserializer;
import com.raldavex.app.dataRespone.http.MyStringCallback;
import com.raldavex.app.dataRespone.http.dto.AuntDetailDTO;
import com.raldavex.app.helper.DialogHelper;
import com.raldavex.app.helper.EventHelper;
import com.raldavex.app.helper.HaoPingDuHelper;
import com.raldavex.app.helper.ImageHelper;
import com.raldavex.app.helper.LoginHelper;
import com.raldavex.app.ui.feature.auntDetail.videoAndPhoto.GridPhotoVideoActivity;
import com.raldavex.app.ui.feature.commentList.CommentActivity;
import com.raldavex.app.ui.feature.photoview.BigPhotoActivity;
import com.raldavex.image.ImageLoader;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;

public final class AuntDetailFragment extends MyLazyFragment<AuntDetailActivity> {

    /**
     * Stores the id and the flag under the two keys that initView reads back. A true flag makes
     * the signing-status label visible; false hides it.
     */
    public static AuntDetailFragment newInstance(int auntId,boolean showQianyue) {
        Bundle bundle = new Bundle();
        bundle.putInt("intent_aunt_id", auntId);
        bundle.putBoolean("intent_hide_qianyue", showQianyue);
        AuntDetailFragment fragment = new AuntDetailFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @BindView(R.id.iv_photo)
    ImageView ivPhoto;
    @BindView(R.id.tv_xueli)
    TextView tvXueli;
    @BindView(R.id.tv_jingyan)
    TextView tvJingyan;
    @BindView(R.id.tv_huji)
    TextView tvHuji;
    @BindView(R.id.tv_peixunjingli)
    TextView tvPeixunjingli;
    @BindView(R.id.recycler_view_undergo)
    RecyclerView recyclerViewUndergo;
    @BindView(R.id.iv_beijing)
    ImageView iv_beijing;
    @BindView(R.id.iv_shenfen)
    ImageView iv_shenfen;
    @BindView(R.id.iv_jiankang)
    ImageView iv_jiankang;
    @BindView(R.id.iv_jineng)
    ImageView iv_jineng;
    @BindView(R.id.tv_image_count)
    TextView tvImageCount;
    @BindView(R.id.tv_no_zhaopian)
    TextView tvNoZhaopian;
    @BindView(R.id.rating_bar_header)
    RatingBar ratingBar_header;
    @BindView(R.id.tv_haopingdu)
    TextView tv_haopingdu;
    @BindView(R.id.tv_chakan)
    TextView tv_chakan;
    @BindView(R.id.recycler_view_service)
    RecyclerView recycler_view_service;
    @BindView(R.id.recycler_view_service_quyue)
    RecyclerView recycler_view_service_quyue;
    @BindView(R.id.tv_service_phone)
    TextView tv_service_phone;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_review)
    TextView tv_review;
    @BindView(R.id.tv_no_xiangmu)
    TextView tvNoXiangmu;
    @BindView(R.id.iv_call)
    ImageView iv_call;
    @BindView(R.id.bt_send)
    Button btSend;
    @BindView(R.id.tv_no_peixun)
    TextView tvNoPeixun;
    @BindView(R.id.tv_no_quyu)
    TextView tvNoQuyu;
    @BindView(R.id.tv_haoping_count)
    TextView tv_haoping_count;
    @BindView(R.id.tv_zhongping_count)
    TextView tv_zhongping_count;
    @BindView(R.id.tv_chaping_count)
    TextView tv_chaping_count;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.v_divider)
    View vDivider;
    @BindView(R.id.rl_second)
    RelativeLayout rlSecond;
    @BindView(R.id.tv_qianyue_status)
    TextView tv_qianyue_status;
    @BindView(R.id.iv_quanweirenzheng)
    ImageView iv_quanweirenzheng;

    @BindView(R.id.iv_one_fengcai)
    ImageView ivOne_fengcai;
    @BindView(R.id.iv_two_fengcai)
    ImageView ivTwo_fengcai;
    @BindView(R.id.iv_three_fengcai)
    ImageView ivThree_fengcai;

    private AuntDetailItemAdapter mAuntDetailItemAdapter;   //阿姨服务项目集合
    private AuntDetailCityAdapter mAuntDetailCityAdapter;   //阿姨服务地区集合
    private AuntDetailUndergoAdapter mAuntDetailUndergoAdapter;   //阿姨培训经历集合

    /**
     * Read from the arguments in initView; it is sent as aunt_id on every request and used in the
     * share link and the comment screen.
     */
    private int auntId;
    /**
     * Null until the first successful load. A later load whose data is null leaves the previous
     * value in place, so the screen and the click handlers keep using the older detail.
     */
    private AuntDetailDTO.DataBean auntBean;

    @BindView(R.id.ll_beijing)
    LinearLayout llBeijing;
    @BindView(R.id.ll_shenfenrenzheng)
    LinearLayout llShenfenrenzheng;
    @BindView(R.id.ll_jiankangjineng)
    LinearLayout llJiankangjineng;
    @BindView(R.id.ll_fengcai)
    LinearLayout llFengcai;
    @BindView(R.id.ll_shimingshangjia)
    LinearLayout llShimingshangjia;
    @BindView(R.id.ll_zhaopian)
    LinearLayout llZhaopian;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_aunt_detail;
    }


    @Override
    public boolean isStatusBarEnabled() {
        // Reports the opposite of the base class's setting, so this fragment manages the status
        // bar the other way from the default.
        return !super.isStatusBarEnabled();
    }

    @Override
    protected void initView() {
        // Without arguments auntId stays 0, and both labels keep their layout visibility; the
        // request is still sent with that id.
        if (getArguments() != null) {
            //获取当前阿姨的ID
            auntId = getArguments().getInt("intent_aunt_id");

            boolean showQianyue=getArguments().getBoolean("intent_hide_qianyue");

            //打开阿姨详情的时候页面就不用显示签约按钮
            btSend.setVisibility(View.GONE);

            //判断根据当前页面是否显示已签约
            if (showQianyue){
                tv_qianyue_status.setVisibility(View.VISIBLE);
            }else{
                tv_qianyue_status.setVisibility(View.GONE);
            }

        }
        setTitle("阿姨详情");

        // The adapters must exist before any response arrives, because the success path calls
        // setNewData on them without a null check.
        initUndergoRecycler();
        initServerItemRecycler();
        initServerCityRecycler();

        // Registered last, so a pull can only start once the adapters are in place.
        setRefreshListener();
    }


    @Override
    public void onRightClick(View view) {
        super.onRightClick(view);
        // auntBean is only assigned after a successful load, so until then there is nothing to
        // share. The share link is SHARED_AUNT_URL followed by the aunt id, and the image is the
        // photo path after the fixed host prefix.
        if (auntBean == null) {
            return;
        }
        DialogHelper.showSharedDialog(getActivity(), auntBean.getName() + getResources().getString(R.string.shared_text), "向您推荐一个严选考核的优秀阿姨，专业服务更放心，还不快来！", ApiUrl.SHARED_AUNT_URL + auntId, "http://oss.photos.example/" + auntBean.getPhoto(), R.mipmap.default_photo);
    }

    private void setRefreshListener() {

        // Each pull sends the same request again; onFinish in getServerData ends the refresh
        // animation.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                getServerData();
            }
        });
    }


    @Override
    public void onLeftClick(View view) {
        super.onLeftClick(view);
        finish();
    }

    @Override
    protected void initData() {
        //显示加载
        showLoading();
        //获取详情数据
        getServerData();
    }


    /**
     * 获取详情数据
     */
    private void getServerData() {
        // Every request carries the login token, company id and company info id from LoginHelper,
        // plus the aunt id.
        HttpParams params = new HttpParams();
        //传入token
        params.put("token", LoginHelper.getToken());
        params.put("company_id", LoginHelper.getCompanyId());
        params.put("company_info_id", LoginHelper.getCompanyInfoId());
        //传入阿姨ID
        params.put("aunt_id", auntId);
        Api.post(getActivity(), ApiUrl.AUNT_INFO, params, new MyStringCallback() {
            @Override
            public void onFinish() {
                // Runs after both success and error, so it both clears the loading view and stops
                // a pull-to-refresh animation that may be running.
                showComplete();
                refreshLayout.finishRefresh();
            }

            @Override
            public void onSuccess(String json) {
                // The custom deserializer is registered for AuntDetailDTO, so Gson parses the
                // top-level object with it rather than by reflection.
                Gson gson = new GsonBuilder().registerTypeAdapter(AuntDetailDTO.class, new AuntDetailDTOJsonDeserializer()).create();
                AuntDetailDTO dto = gson.fromJson(json, AuntDetailDTO.class);
                // A null result or missing data leaves every view as it was and skips all the
                // setters.
                if (dto != null && dto.getData() != null) {
                    // Stored before the setters run, so the click handlers see the new detail as
                    // soon as the views show it.
                    auntBean = dto.getData();
                    //设置详情头部的信息
                    setHeaderData(auntBean);

                    //设置认证资质
                    setRenZheng(auntBean);
                    //自拍照数据集合
                    setImageList(auntBean);

                    //阿姨的评论信息
                    setComment(auntBean);

                    //阿姨的服务项目
                    setServiceItem(auntBean);

                    //阿姨的服务区域
                    setServiceCity(auntBean);

                    //阿姨的培训经历
                    setUndergo(auntBean);
                    
                    // Hidden after each successful load, whatever the response contains.
                    iv_quanweirenzheng.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // Clears the loading view here too; onFinish then calls showComplete again.
                showComplete();
            }
        });
    }

    /**
     * 阿姨详情的所有标题信息
     */
    private void setHeaderData(final AuntDetailDTO.DataBean bean) {
        //设置头像
        ImageLoader.with(getActivity()).load("http://oss.photos.example/" + bean.getPhoto())
                .placeholder(getResources().getDrawable(R.mipmap.ic_default_aunt_detail))
                .error(getResources().getDrawable(R.mipmap.ic_default_aunt_detail))
                .into(ivPhoto);
        // The name is shown both in the card and in the title bar, as the name followed by "的简历".
        tvTitle.setText(bean.getName());
        setTitle(bean.getName() + "的简历");
        // Only 1, 0 and 3 set text; any other value leaves the label's earlier text, for example
        // the layout default on the first load.
        if (bean.getIs_bind() == 1) {
            tv_qianyue_status.setText("已签约");
        } else if (bean.getIs_bind() == 0) {
            tv_qianyue_status.setText("申请中");
        } else if (bean.getIs_bind() == 3) {
            tv_qianyue_status.setText("已拒绝");
        }

        // 0 and 3 both read as waiting. Any value other than 0 to 3 leaves the label's earlier
        // text and background unchanged.
        if (bean.getIs_check() == 1) {
            tv_review.setText("审核通过");
            tv_review.setBackgroundResource(R.drawable.shape_hailuoxinyong_you);
        } else if (bean.getIs_check() == 0 || bean.getIs_check() == 3) {
            tv_review.setText("等待审核");
            tv_review.setBackgroundResource(R.drawable.shape_hailuoxinyong_liang);
        } else if (bean.getIs_check() == 2) {
            tv_review.setText("审核未通过");
            tv_review.setBackgroundResource(R.drawable.shape_hailuoxinyong_cha);
        }

        //阿姨的学历
        if (TextUtils.isEmpty(bean.getEducation())) {
            tvXueli.setText("学历:未知");
        } else {
            tvXueli.setText("学历:" + bean.getEducation());
        }
        //阿姨的工作经验
        if (TextUtils.isEmpty(bean.getWorking_years())) {
            tvJingyan.setText("经验:未知");
        } else {
            // The value is shown as text followed by the year unit, so "5" reads 经验:5年.
            tvJingyan.setText("经验:" + bean.getWorking_years() + "年");
        }
        //阿姨的户籍
        if (TextUtils.isEmpty(bean.getAddress())) {
            tvHuji.setText("户籍:未知");
        } else {
            tvHuji.setText("户籍:" + bean.getAddress());
        }
        //显示五角星评分
        ratingBar_header.setRating(Float.parseFloat(bean.getStart()));

        //阿姨的手机号
        if (TextUtils.isEmpty(bean.getTelphone())) {
            tv_service_phone.setText("联系电话：暂无");
        } else {
            tv_service_phone.setText("联系电话：" + bean.getTelphone());
        }

        // Registered again on each load, which replaces the earlier listener. The bean captured
        // here is the one from this load, so later taps dial the number from this load.
        iv_call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no number the tap does nothing; the label already says no number is
                // available.
                if (!TextUtils.isEmpty(bean.getTelphone())) {
                    DialogHelper.showCallDialog("拨打电话", bean.getTelphone(), "确定", "取消");
                }
            }
        });

    }

    /**
     * 设置资质认知
     */
    private void setRenZheng(AuntDetailDTO.DataBean bean) {
        //身份验证
        if (bean.getCheck_id_card() == 1) {
            iv_shenfen.setImageResource(R.mipmap.ic_shenfenrenzheng_resume);
        } else {
            iv_shenfen.setImageResource(R.mipmap.ic_shenfenrenzheng_resume_n);
        }
        //背景验证
        if (bean.getCheck_background() == 1) {
            iv_beijing.setImageResource(R.mipmap.ic_beijinghege_resume);
        } else {
            iv_beijing.setImageResource(R.mipmap.ic_beijinghege_resume_n);
        }
        //身体健康
        if (bean.getHealth() == 1) {
            iv_jiankang.setImageResource(R.mipmap.ic_jiankangrenzheng_resume);
        } else {
            iv_jiankang.setImageResource(R.mipmap.ic_jiankangrenzheng_resume_n);
        }
        //工作技能
        if (bean.getSkill() == 1) {
            iv_jineng.setImageResource(R.mipmap.ic_jinengrenzheng_resume);
        } else {
            iv_jineng.setImageResource(R.mipmap.ic_jinengrenzheng_resume_n);
        }
    }

    /**
     * 自拍照数据集合
     */
    private void setImageList(AuntDetailDTO.DataBean bean) {
        // A null list leaves the whole photo section as it was; only a non-null list is handled.
        if (bean.getShow_photo() != null) {
            if (bean.getShow_photo().size() != 0) {
                tvImageCount.setVisibility(View.VISIBLE);
            } else {
                tvImageCount.setVisibility(View.INVISIBLE);
            }
            // The count text is set even for an empty list, for example 共0张; the branch below then
            // hides the label in that case.
            tvImageCount.setText("共" + bean.getShow_photo().size() + "张");
            //对风采集合做出处理（没有风采，一个风采，多个风采）
            if (bean.getShow_photo().size() == 0) {
                tvNoZhaopian.setVisibility(View.VISIBLE);
                tvImageCount.setVisibility(View.GONE);
                llZhaopian.setVisibility(View.GONE);
            } else {
                tvNoZhaopian.setVisibility(View.GONE);
                tvImageCount.setVisibility(View.VISIBLE);
                llZhaopian.setVisibility(View.VISIBLE);

                // One or two photos fill the first slots and make the rest INVISIBLE rather than
                // GONE, so the row keeps its spacing.
                if (bean.getShow_photo().size() == 1) {
                    ivOne_fengcai.setVisibility(View.VISIBLE);
                    ivTwo_fengcai.setVisibility(View.INVISIBLE);
                    ivThree_fengcai.setVisibility(View.INVISIBLE);

                    ImageHelper.setViewImageUrl(getActivity(), bean.getShow_photo(), 0, ivOne_fengcai);
                } else if (bean.getShow_photo().size() == 2) {
                    ivOne_fengcai.setVisibility(View.VISIBLE);
                    ivTwo_fengcai.setVisibility(View.VISIBLE);
                    ivThree_fengcai.setVisibility(View.INVISIBLE);

                    ImageHelper.setViewImageUrl(getActivity(), bean.getShow_photo(), 0, ivOne_fengcai);
                    ImageHelper.setViewImageUrl(getActivity(), bean.getShow_photo(), 1, ivTwo_fengcai);
                } else {
                    ivOne_fengcai.setVisibility(View.VISIBLE);
                    ivTwo_fengcai.setVisibility(View.VISIBLE);
                    ivThree_fengcai.setVisibility(View.VISIBLE);

                    ImageHelper.setViewImageUrl(getActivity(), bean.getShow_photo(), 0, ivOne_fengcai);
                    ImageHelper.setViewImageUrl(getActivity(), bean.getShow_photo(), 1, ivTwo_fengcai);
                    ImageHelper.setViewImageUrl(getActivity(), bean.getShow_photo(), 2, ivThree_fengcai);
                }
            }
        }
    }

    /**
     * 阿姨的评论信息
     */
    private void setComment(AuntDetailDTO.DataBean bean) {
        if (bean != null) {
            tv_haopingdu.setVisibility(View.VISIBLE);
            // The rating text comes from HaoPingDuHelper, applied to the good value sent in the
            // detail.
            tv_haopingdu.setText("好评度 " + HaoPingDuHelper.getHaoPingDuStr(bean.getGood()));

            tv_chakan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Opens the comment list for the current auntId, not for an id taken from the
                    // bean.
                    CommentActivity.start(getActivity(), auntId);
                }
            });

            // The counts come from a nested comment_number object, which must be present. Joining
            // each count to an empty string passes it to setText as text.
            tv_haoping_count.setText("" + bean.getComment_number().getGood_count());
            tv_zhongping_count.setText("" + bean.getComment_number().getGeneral());
            tv_chaping_count.setText("" + bean.getComment_number().getBad());

        }
    }

    /**
     * 阿姨的服务项目
     */
    private void setServiceItem(AuntDetailDTO.DataBean bean) {
        // The same three-way rule holds here and in setServiceCity and setUndergo. A null list
        // changes nothing, an empty one shows the placeholder text and hides the list, and any
        // other list replaces the adapter's data through setNewData.
        if (bean.getServe() != null) {
            if (bean.getServe().size() == 0) {
                tvNoXiangmu.setVisibility(View.VISIBLE);
                recycler_view_service.setVisibility(View.GONE);
            } else {
                tvNoXiangmu.setVisibility(View.GONE);
                recycler_view_service.setVisibility(View.VISIBLE);
                mAuntDetailItemAdapter.setNewData(bean.getServe());
            }
        }
    }

    /**
     * 阿姨的服务区域
     */
    private void setServiceCity(AuntDetailDTO.DataBean bean) {
        if (bean.getServe_city() != null) {
            if (bean.getServe_city().size() == 0) {
                tvNoQuyu.setVisibility(View.VISIBLE);
                recycler_view_service_quyue.setVisibility(View.GONE);
            } else {
                tvNoQuyu.setVisibility(View.GONE);
                recycler_view_service_quyue.setVisibility(View.VISIBLE);
                mAuntDetailCityAdapter.setNewData(bean.getServe_city());
            }
        }
    }

    /**
     * 阿姨的培训经历
     */
    private void setUndergo(AuntDetailDTO.DataBean bean) {
        if (bean.getUndergo() != null) {
            if (bean.getUndergo().size() == 0) {
                tvNoPeixun.setVisibility(View.VISIBLE);
                recyclerViewUndergo.setVisibility(View.GONE);
            } else {
                tvNoPeixun.setVisibility(View.GONE);
                recyclerViewUndergo.setVisibility(View.VISIBLE);
                mAuntDetailUndergoAdapter.setNewData(bean.getUndergo());
            }
        }
    }

    /**
     * 初始化服务项目列表
     */
    private void initServerItemRecycler() {
        // Service items are laid out three per row.
        GridLayoutManager manager=new GridLayoutManager(getContext(),3);
        recycler_view_service.setLayoutManager(manager);
        // Starts empty; setServiceItem fills it once data arrives.
        mAuntDetailItemAdapter = new AuntDetailItemAdapter(new ArrayList<>());
        recycler_view_service.setAdapter(mAuntDetailItemAdapter);
    }

    /**
     * 初始化服务地区列表
     */
    private void initServerCityRecycler() {
        // Service areas are also laid out three per row.
        GridLayoutManager manager=new GridLayoutManager(getContext(),3);
        recycler_view_service_quyue.setLayoutManager(manager);
        mAuntDetailCityAdapter = new AuntDetailCityAdapter(new ArrayList<>());
        recycler_view_service_quyue.setAdapter(mAuntDetailCityAdapter);
    }

    /**
     * 初始化阿姨培训经历列表
     */
    private void initUndergoRecycler() {
        // Training entries are laid out as a single vertical list.
        LinearLayoutManager manager= new LinearLayoutManager(getContext());
        recyclerViewUndergo.setLayoutManager(manager);
        mAuntDetailUndergoAdapter = new AuntDetailUndergoAdapter(new ArrayList<>());
        recyclerViewUndergo.setAdapter(mAuntDetailUndergoAdapter);
    }

    //点击阿姨风采的图片或图片数量跳转到大图展示
    @OnClick({R.id.iv_one_fengcai, R.id.iv_three_fengcai, R.id.iv_two_fengcai, R.id.tv_image_count})
    public void onClick(View view) {
        // The photos come with the detail, so until it has loaded there is nothing to open.
        if (auntBean == null) {
            return;
        }
        // Each image slot opens the full-size viewer at the index it shows: the first at 0, the
        // second at 1, the third at 2.
        switch (view.getId()) {
            case R.id.iv_one_fengcai:
                //点击自拍照跳转到大图浏览界面
                BigPhotoActivity.start(getActivity(), auntBean.getShow_photo(), 0);
                break;
            case R.id.iv_three_fengcai:
                //点击自拍照跳转到大图浏览界面
                BigPhotoActivity.start(getActivity(), auntBean.getShow_photo(), 2);
                break;
            case R.id.iv_two_fengcai:
                //点击自拍照跳转到大图浏览界面
                BigPhotoActivity.start(getActivity(), auntBean.getShow_photo(), 1);
                break;
            //点击图片数量打开九宫格大图
            case R.id.tv_image_count:
                // Opens the grid viewer with the name and the whole photo list, so it can show
                // photos beyond the three slots. The cast needs the list to be an ArrayList at
                // runtime, and the click event is recorded only after the screen has been started.
                GridPhotoVideoActivity.start(getActivity(), auntBean.getName(), (ArrayList) auntBean.getShow_photo());
                EventHelper.getInstance().addEventClick("AuntDetailElegantClick");
                break;
        }
    }
}
