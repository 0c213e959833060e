/*
 * Shows a form that either enters a new aunt record or edits an existing one, then uploads any
 * locally picked images and posts the whole record to the server. initView reads the mode and aunt
 * id from the start intent and builds five lists. initData then either loads the stored record
 * into the form or fetches only the company's province and city ids. Each list adapter ends with
 * one add item of type 0 after its type 1 entries, and the current* fields mirror those type 1
 * beans so postServer can read them directly. Pressing send validates the fields, then a
 * background task uploads local images and swaps their paths for server urls before the post runs
 * on the main thread.
 */
package com.raldavex.app.ui.feature.auntDetailEdit;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.gavinliu.android.lib.shapedimageview.ShapedImageView;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.raldavex.app.R;
import com.raldavex.app.common.MyActivity;
import com.raldavex.app.dataRespone.http.Api;
import com.raldavex.app.dataRespone.http.ApiUrl;
import com.raldavex.app.dataRespone.http.JsonDeserializer.EditAuntInfoDTOJsonDeserializer;
import com.raldavex.app.dataRespone.http.MyCallback;
import com.raldavex.app.dataRespone.http.MyStringCallback;
import com.raldavex.app.dataRespone.http.dto.AuntDetailDTO;
import com.raldavex.app.dataRespone.http.dto.CompanyCityNameDTO;
import com.raldavex.app.dataRespone.http.dto.EditAuntInfoDTO;
import com.raldavex.app.dataRespone.http.dto.ObjectDTO;
import com.raldavex.app.dataRespone.http.dto.ServiceAuntListDTO;
import com.raldavex.app.event.EditDetailSuccessEvent;
import com.raldavex.app.event.ItemSelectAuntSuccessEvent;
import com.raldavex.app.helper.DialogHelper;
import com.raldavex.app.helper.LoginHelper;
import com.raldavex.app.helper.PhotoSelectHelper;
import com.raldavex.app.helper.SpannableStringUtils;
import com.raldavex.app.ui.dialog.RegionDialog;
import com.raldavex.app.ui.dialog.UndergoConfirmEvent;
import com.raldavex.app.ui.dialog.citySelect.EditDiQuDialog;
import com.raldavex.app.ui.feature.cityContact.model.CityBean;
import com.raldavex.app.ui.feature.photoview.BigPhotoActivity;
import com.raldavex.app.ui.feature.selectServiceAunt.SelectServiceAuntActivity;
import com.raldavex.image.ImageLoader;
import com.hjq.permissions.OnPermission;
import com.hjq.permissions.XXPermissions;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * initData reads currentPageModel, which initView sets, so initView has to run first. setUIData
 * reads the add item at index 0 of each adapter, so the list setup in initView also has to come
 * before any server data is applied.
 */
public class EditAuntDetailActivity extends MyActivity {

    /**
     * Passed to start as pageModel. A value other than these two leaves the title unset, keeps the
     * id field editable and loads nothing in initData.
     */
    public static final int PAGE_EDIT = 1; //编辑页面
    public static final int PAGE_ADD = 2; //添加页面

    /**
     * One of these slot codes is stored in currentResult just before the picker opens, so that
     * onActivityResult knows which view or list receives the picked picture.
     */
    private static final int IMAGE_AUNT_PHOTO = 1; //图片头像
    private static final int IMAGE_JIAN_KANG_ZHENGMING = 2; //健康证明图片
    private static final int IMAGE_JINENG_ZHENGSHU = 3; //技能证书图片
    private static final int IMAGE_FENGCAI = 4; //个人风采图片
    private static final int IMAGE_ID_CARD = 5; //身份证照

    /**
     * Stays -1 when the intent carries no mode extra, and then neither branch in initView or
     * initData runs.
     */
    private int currentPageModel; //当前页面是编辑页面 还是添加页面
    /**
     * Defaults to 0 when the extra is missing. It is sent as aunt_id in both modes and passed to
     * the service selection screen.
     */
    private int auntId; //阿姨ID
    /**
     * Read only in add mode, where it fills the disabled id field and is posted back as id_card.
     */
    private String idCard; //身份证号 添加是需要
    /**
     * Preselects the province in the district dialog. It is filled from the company city request
     * in add mode, from top_id in edit mode, and from each dialog selection.
     */
    private int currentShengId; //选择的城市 省级id
    /**
     * Preselects the city in the district dialog and is posted as pid. It is replaced by the city
     * code whenever the dialog confirms a selection.
     */
    private int currentShiId; //选择的城市 市级id 接口需要
    /**
     * Filled from address_id when a record loads and from the region dialog's city code when the
     * user picks. It is posted as address_id.
     */
    private String currentHuJiCityId; //选择的户籍城市id 最基层ID

    /**
     * The skill and show lists hold ImageBean items. A non-empty path marks a local file that
     * still needs uploading, while the url holds the server name.
     */
    private EditImageListAdapter mAdapterJineng;
    private EditImageListAdapter mAdapterFengCai;
    /**
     * The city, service and training adapters hold EditAdapterBean wrappers, where type 1 carries
     * a bean and type 0 is the add item with a null bean.
     */
    private EditCityAdapter cityAdapter;
    private EditUndergoAdapter undergoAdapter;
    private EditItemAdapter itemAdapter;

    @BindView(R.id.recycler_view_jineng)
    RecyclerView mRecyclerViewJineng;
    @BindView(R.id.recycler_view_fengcai)
    RecyclerView mRecyclerViewFengcai;
    @BindView(R.id.tv_left_aunt_name)
    TextView mTvLeftAuntName;
    @BindView(R.id.tv_left_aunt_number)
    TextView mTvLeftAuntNumber;
    @BindView(R.id.tv_left_aunt_minzu)
    TextView mTvLeftAuntMinzu;
    @BindView(R.id.tv_left_aunt_huji)
    TextView mTvLeftAuntHuji;
    @BindView(R.id.tv_left_aunt_id)
    TextView mTvLeftAuntId;
    @BindView(R.id.tv_left_aunt_year)
    TextView mTvLeftAuntYear;
    @BindView(R.id.tv_left_aunt_birth)
    TextView mTvLeftAuntBirth;
    @BindView(R.id.tv_left_aunt_yugu)
    TextView mTvLeftAuntYugu;
    @BindView(R.id.tv_left_aunt_photo)
    TextView mTvLeftAuntPhoto;
    @BindView(R.id.tv_left_aunt_jiankang)
    TextView mTvLeftAuntJiankang;
    @BindView(R.id.tv_left_aunt_xueli)
    TextView mTvLeftAuntXueli;
    @BindView(R.id.tv_left_zonghe_pingjia)
    TextView mTvLeftZonghePingjia;
    @BindView(R.id.tv_left_jineng)
    TextView mTvLeftJineng;
    @BindView(R.id.tv_left_fengcai)
    TextView mTvLeftFengcai;
    @BindView(R.id.tv_aunt_birth)
    TextView mTvAuntBirth;
    @BindView(R.id.tv_aunt_huji)
    TextView mTvAuntHuji;
    @BindView(R.id.tv_aunt_xueli)
    TextView mTvAuntXueli;
    @BindView(R.id.tv_left_service_city)
    TextView mTvLeftServiceCity;
    @BindView(R.id.tv_left_service_items)
    TextView mTvLeftServiceItems;
    @BindView(R.id.rv_service_city)
    RecyclerView mRvServiceCity;
    @BindView(R.id.rv_service_items)
    RecyclerView mRvServiceItems;
    @BindView(R.id.tv_left_aunt_peixun_jingli)
    TextView tv_left_aunt_peixun_jingli;
    @BindView(R.id.recycler_view_undergo)
    RecyclerView mRecyclerViewUndergo;
    @BindView(R.id.tv_left_id_card_photo)
    TextView mTvLeftIdCardPhoto;
    @BindView(R.id.et_aunt_name)
    EditText mEtAuntName;
    @BindView(R.id.iv_delete_photo)
    ImageView mIvDeletePhoto;
    @BindView(R.id.et_aunt_number)
    EditText mEtAuntNumber;
    @BindView(R.id.et_aunt_minzu)
    EditText mEtAuntMinzu;
    @BindView(R.id.et_aunt_year)
    EditText mEtAuntYear;
    @BindView(R.id.tv_aunt_id)
    EditText mEtAuntId;
    @BindView(R.id.et_aunt_yugu)
    EditText mEtAuntYugu;
    @BindView(R.id.iv_aunt_photo)
    ShapedImageView mIvAuntPhoto;
    @BindView(R.id.iv_aunt_jiankang)
    ShapedImageView mIvAuntJiankang;
    @BindView(R.id.iv_delete_jiankang)
    ImageView mIvDeleteJiankang;
    @BindView(R.id.et_zonghe_pingjia)
    EditText mEtZonghePingjia;
    @BindView(R.id.bt_send)
    Button mBtSend;
    @BindView(R.id.iv_id_card_photo)
    ImageView mIvIdCardPhoto;
    @BindView(R.id.iv_delete_id_card_photo)
    ImageView mIvDeleteIdCardPhoto;

    /**
     * For each single image, a non-empty path means a local file waiting for zipImage, and the url
     * is the server-relative name that gets posted. Picking an image sets the path and clears the
     * url, and deleting clears both.
     */
    private String imageAuntPhotoPath; //本地头像图片路径
    /**
     * The url fields start as "" rather than null, so postServer sends an empty value when no
     * image was ever set.
     */
    private String imageAuntPhotoUrl = ""; //服务器上头像图片路径
    private String imageHealthPath; //本地健康证明图片路径
    private String imageHealthUrl = ""; //服务器上健康证明图片路径
    private String imageIdCardPath; //本地身份证照图片路径
    private String imageIdCardUrl = ""; //服务器上身份证照图片路径

    /**
     * Kept so that onDestroy can cancel a running upload.
     */
    private MyAsyncTask uploadTask;
    /**
     * Holds the picker's last result. Only its first item is ever read.
     */
    private ArrayList<ImageItem> images = null;
    /**
     * Set by whichever image view or add item was tapped, and read later when the picker returns.
     * It stays 0 until the first tap, which matches no case in the switch.
     */
    private int currentResult = 0; //要改变图片的类型
    /**
     * The adapter index of the tapped add item in the skill or show list. The picked image
     * replaces the item at this index.
     */
    private int currentPosition = 0;

    //改变的数据 用来实时存储
    private List<EditAuntInfoDTO.DataBean.CityBean> currentCityList;
    /**
     * Mirrors of the type 1 beans in the training, city and service adapters. Null or empty means
     * nothing is chosen. checkDataNull rejects an empty city or service list, and postServer sends
     * "" for any empty one.
     */
    private List<AuntDetailDTO.DataBean.UndergoBean> currentPeiXunJingLiList;
    private List<EditAuntInfoDTO.DataBean.ServeBean> currentItemList;
    /**
     * District codes of the chosen service areas, handed to the district dialog as its
     * preselection. Every path that changes currentCityList also updates this list so the two stay
     * in step.
     */
    private List<Integer> currentQuList;

    /**
     * Created once in initData and reused for every household-region pick.
     */
    private RegionDialog regionDialog;


    /**
     * The three extra keys must match the ones initView reads. idCard is read only when pageModel
     * is PAGE_ADD, so callers can pass null in edit mode.
     */
    public static void start(Context context, int pageModel, int auntId, String idCard) {
        Intent intent = new Intent(context, EditAuntDetailActivity.class);
        intent.putExtra("intent_aunt_id", auntId);
        intent.putExtra("intent_id_card", idCard);
        intent.putExtra("intent_company_edit_page_model", pageModel);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_aunt_detail;
    }

    @Override
    protected void initView() {
        // A missing mode extra yields -1 and a missing aunt id yields 0.
        currentPageModel = getIntent().getIntExtra("intent_company_edit_page_model", -1);
        auntId = getIntent().getIntExtra("intent_aunt_id", 0);
        // Both modes grey out and disable the id field. In edit mode its text comes from
        // setUIData, and in add mode from the intent.
        if (currentPageModel == PAGE_EDIT) {
            setTitle("编辑阿姨");
            mEtAuntId.setTextColor(getActivity().getResources().getColor(R.color.color_C5C5C5));
            mEtAuntId.setEnabled(false);
        } else if (currentPageModel == PAGE_ADD) {
            setTitle("录入阿姨");
            mEtAuntId.setTextColor(getActivity().getResources().getColor(R.color.color_C5C5C5));
            mEtAuntId.setEnabled(false);
            idCard = getIntent().getStringExtra("intent_id_card");
            mEtAuntId.setText(idCard);
        }
        // The ten labels marked here are exactly the fields that checkDataNull requires before
        // sending.
        SpannableStringUtils.setTextHeadRed(mTvLeftAuntName);
        SpannableStringUtils.setTextHeadRed(mTvLeftAuntNumber);
        SpannableStringUtils.setTextHeadRed(mTvLeftAuntMinzu);
        SpannableStringUtils.setTextHeadRed(mTvLeftAuntHuji);
        SpannableStringUtils.setTextHeadRed(mTvLeftAuntId);
        SpannableStringUtils.setTextHeadRed(mTvLeftAuntYear);
        SpannableStringUtils.setTextHeadRed(mTvLeftAuntBirth);
        SpannableStringUtils.setTextHeadRed(mTvLeftServiceCity);
        SpannableStringUtils.setTextHeadRed(mTvLeftServiceItems);
        SpannableStringUtils.setTextHeadRed(mTvLeftIdCardPhoto);
        // Each list starts out holding only its add item. setUIData later puts server entries in
        // front of that item.
        initRecyclerViewJineng();
        initRecyclerViewFengCai();
        initRecyclerUndergo();
        initRecyclerCity();
        initRecyclerItems();
    }

    /**
     * Runs only in add mode and sets the province and city that the district dialog opens on. If
     * the response or its data is null, both ids stay 0.
     */
    private void getServerCompanyCity() {
        HttpParams params = new HttpParams();
        params.put("token", LoginHelper.getToken());
        params.put("company_id", LoginHelper.getCompanyId());
        params.put("company_info_id", LoginHelper.getCompanyInfoId());
        // The loading indicator is shown at start and hidden in onFinish, whatever the outcome.
        Api.post(getActivity(), ApiUrl.COMPANY_CITY, params, new MyCallback<CompanyCityNameDTO>() {
            @Override
            public void onStart(Request<CompanyCityNameDTO, ? extends Request> request) {
                showLoading();
            }

            @Override
            public void onFinish() {
                showComplete();
            }

            @Override
            public void onSuccess(CompanyCityNameDTO companyCityNameDTO) {
                if (companyCityNameDTO != null && companyCityNameDTO.getData() != null) {
                    currentShengId = companyCityNameDTO.getData().getProvince_id();
                    currentShiId = companyCityNameDTO.getData().getCity_id();
                }
            }
        });
    }

    @Override
    protected void initData() {
        // Built before any load so that the household field can open the picker as soon as the
        // screen shows.
        regionDialog = new RegionDialog(getActivity());
        if (currentPageModel == PAGE_EDIT) {
            getServerData();
        } else if (currentPageModel == PAGE_ADD) {
            getServerCompanyCity();
        }
    }

    /**
     * Loads the record for auntId in edit mode. The response is fetched as a raw string and parsed
     * here, and the form is filled only when both the object and its data are non-null. Otherwise
     * the form stays in its empty initial state.
     */
    private void getServerData() {
        HttpParams params = new HttpParams();
        params.put("token", LoginHelper.getToken());
        params.put("company_id", LoginHelper.getCompanyId());
        params.put("company_info_id", LoginHelper.getCompanyInfoId());
        params.put("aunt_id", auntId);
        Api.post(getActivity(), ApiUrl.EDIT_AUNT_INFO, params, new MyStringCallback() {

            @Override
            public void onStart(Request<String, ? extends Request> request) {
                showLoading();
            }

            @Override
            public void onFinish() {
                showComplete();
            }

            @Override
            public void onSuccess(String response) {
                // Registering the deserializer for EditAuntInfoDTO means Gson hands the whole
                // object to it instead of using reflection for that type.
                Gson gson = new GsonBuilder()
                        .registerTypeAdapter(EditAuntInfoDTO.class, new EditAuntInfoDTOJsonDeserializer())
                        .create();
                EditAuntInfoDTO editAuntInfoDTO = gson.fromJson(response, EditAuntInfoDTO.class);
                if (editAuntInfoDTO != null && editAuntInfoDTO.getData() != null) {
                    setUIData(editAuntInfoDTO);
                }
            }
        });
    }

    /**
     * Copies the loaded record into the views, the url fields, the list adapters and the current*
     * mirrors. Local paths stay unset, so zipImage uploads nothing for server images unless the
     * user replaces them.
     */
    private void setUIData(EditAuntInfoDTO editAuntInfoDTO) {
        EditAuntInfoDTO.DataBean dataBean = editAuntInfoDTO.getData();
        mEtAuntName.setText(dataBean.getName());
        //头像
        if (!TextUtils.isEmpty(dataBean.getPhoto())) {
            // The server returns a relative name. The prefix turns it into a loadable url, while
            // the field keeps the bare name because that is what postServer sends back.
            String url = "http://oss.image-host.example/" + dataBean.getPhoto();
            ImageLoader.with(getActivity())
                    .load(url)
                    .placeholder(getActivity().getResources().getDrawable(R.mipmap.default_photo))
                    .error(getActivity().getResources().getDrawable(R.mipmap.default_photo))
                    .into(mIvAuntPhoto);
            mIvDeletePhoto.setVisibility(View.VISIBLE);
            // Only the url is set, and the path is left untouched, so this image counts as already
            // uploaded.
            imageAuntPhotoUrl = dataBean.getPhoto();
        }
        mEtAuntNumber.setText(dataBean.getTelphone());
        mTvAuntXueli.setText(dataBean.getEducation());
        mEtAuntMinzu.setText(dataBean.getNation());
        mTvAuntHuji.setText(dataBean.getAddress());
        // Keeps the region code that matches the displayed address, so an unchanged household
        // field posts the same address_id it was loaded with.
        currentHuJiCityId = dataBean.getAddress_id();
        mEtAuntYear.setText(dataBean.getWorking_years());
        mEtAuntId.setText(dataBean.getId_card());
        mTvAuntBirth.setText(dataBean.getBirthday());
        mEtAuntYugu.setText(dataBean.getEstimate_price());
        //身份证照
        if (!TextUtils.isEmpty(dataBean.getId_pic())) {
            String url = "http://oss.image-host.example/" + dataBean.getId_pic();
            ImageLoader.with(getActivity())
                    .load(url)
                    .placeholder(getActivity().getResources().getDrawable(R.mipmap.default_img))
                    .error(getActivity().getResources().getDrawable(R.mipmap.default_img))
                    .into(mIvIdCardPhoto);
            mIvDeleteIdCardPhoto.setVisibility(View.VISIBLE);
            imageIdCardUrl = dataBean.getId_pic();
        }
        //健康证明
        if (!TextUtils.isEmpty(dataBean.getHealth_img())) {
            String url = "http://oss.image-host.example/" + dataBean.getHealth_img();
            ImageLoader.with(getActivity())
                    .load(url)
                    .placeholder(getActivity().getResources().getDrawable(R.mipmap.default_company))
                    .error(getActivity().getResources().getDrawable(R.mipmap.default_company))
                    .into(mIvAuntJiankang);
            mIvDeleteJiankang.setVisibility(View.VISIBLE);
            imageHealthUrl = dataBean.getHealth_img();
        }
        //技能证书图片
        if (dataBean.getSkill_img() != null && dataBean.getSkill_img().size() != 0) {
            List<ImageBean> list = new ArrayList<>();
            for (String value : dataBean.getSkill_img()) {
                list.add(new ImageBean(1, value, ""));
            }
            // Index 0 is the add item created in initRecyclerViewJineng, because the list has not
            // changed since setup.
            list.add(mAdapterJineng.getData().get(0));
            mAdapterJineng.setNewData(list);
        }
        mEtZonghePingjia.setText(dataBean.getEstimate());
        //个人风采图片
        if (dataBean.getShow_photo() != null && dataBean.getShow_photo().size() != 0) {
            List<ImageBean> list = new ArrayList<>();
            for (String value : dataBean.getShow_photo()) {
                list.add(new ImageBean(1, value, ""));
            }
            list.add(mAdapterFengCai.getData().get(0));
            mAdapterFengCai.setNewData(list);
        }
        //服务城市 和区
        if (dataBean.getCity() != null && dataBean.getCity().size() != 0) {
            // Wraps each service area as a type 1 entry and then appends the existing add item, so
            // the grid shows the areas followed by the add cell.
            List<EditAdapterBean<EditAuntInfoDTO.DataBean.CityBean>> list = new ArrayList<>();
            for (EditAuntInfoDTO.DataBean.CityBean value : dataBean.getCity()) {
                list.add(new EditAdapterBean(1, value));
            }
            list.add(cityAdapter.getData().get(0));
            cityAdapter.setNewData(list);
            // The mirror reuses the server's list directly, so the first post sends these areas
            // unchanged unless the user edits them.
            currentCityList = dataBean.getCity(); //首次数据绑定实时记录

            // Gathers each entry's city_id into the dialog's preselection. For example, entries
            // with city_id 11 and 12 give [11, 12], and those districts show as ticked.
            List<Integer> quList = new ArrayList<>();
            for (EditAuntInfoDTO.DataBean.CityBean value : dataBean.getCity()) {
                quList.add(value.getCity_id());
            }
            currentQuList = quList;
        }
        //城市选择器
        currentShengId = dataBean.getTop_id();
        currentShiId = dataBean.getPid();
        //服务项目
        if (dataBean.getServe() != null && dataBean.getServe().size() != 0) {
            List<EditAdapterBean<EditAuntInfoDTO.DataBean.ServeBean>> list = new ArrayList<>();
            for (EditAuntInfoDTO.DataBean.ServeBean value : dataBean.getServe()) {
                list.add(new EditAdapterBean(1, value));
            }
            list.add(itemAdapter.getData().get(0));
            itemAdapter.setNewData(list);
            currentItemList = dataBean.getServe(); //首次数据绑定实时记录
        }
        //培训经历
        if (dataBean.getUndergo() != null && dataBean.getUndergo().size() != 0) {
            List<EditAdapterBean<AuntDetailDTO.DataBean.UndergoBean>> list = new ArrayList<>();
            for (AuntDetailDTO.DataBean.UndergoBean value : dataBean.getUndergo()) {
                list.add(new EditAdapterBean(1, value));
            }
            list.add(undergoAdapter.getData().get(0));
            undergoAdapter.setNewData(list);
            currentPeiXunJingLiList = dataBean.getUndergo(); //首次数据绑定实时记录
        }
    }

    /**
     * Acts only when the result code comes from the image picker and the request is the select
     * request. currentResult, set before the picker opened, decides whether the picture goes to
     * one of the three single image views or into the skill or show list. Only the first returned
     * item is used.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            if (data != null && requestCode == PhotoSelectHelper.REQUEST_CODE_SELECT) {
                images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                switch (currentResult) {
                    case IMAGE_AUNT_PHOTO:
                        if (images != null) {
                            ImageItem imageItem = images.get(0); //只会有一项数据
                            ImageLoader.with(getActivity())
                                    .load(new File(imageItem.path))
                                    .placeholder(getActivity().getResources().getDrawable(R.mipmap.default_img))
                                    .error(getActivity().getResources().getDrawable(R.mipmap.default_img))
                                    .into(mIvAuntPhoto);
                            mIvDeletePhoto.setVisibility(View.VISIBLE);
                            // Setting the path and clearing the url marks this slot for upload.
                            // zipImage uploads only slots with a non-empty path, and the url that
                            // gets submitted is the one that upload returns.
                            imageAuntPhotoPath = imageItem.path;
                            imageAuntPhotoUrl = ""; //清空url
                        }
                        break;
                    case IMAGE_JIAN_KANG_ZHENGMING:
                        if (images != null) {
                            ImageItem imageItem = images.get(0); //只会有一项数据
                            ImageLoader.with(getActivity())
                                    .load(new File(imageItem.path))
                                    .placeholder(getActivity().getResources().getDrawable(R.mipmap.default_img))
                                    .error(getActivity().getResources().getDrawable(R.mipmap.default_img))
                                    .into(mIvAuntJiankang);
                            mIvDeleteJiankang.setVisibility(View.VISIBLE);
                            // The health image follows the same pattern as the photo: the path is
                            // queued for upload and the old url is dropped.
                            imageHealthPath = imageItem.path;
                            imageHealthUrl = ""; //清空url
                        }
                        break;
                    case IMAGE_ID_CARD:
                        if (images != null) {
                            ImageItem imageItem = images.get(0); //只会有一项数据
                            ImageLoader.with(getActivity())
                                    .load(new File(imageItem.path))
                                    .placeholder(getActivity().getResources().getDrawable(R.mipmap.default_img))
                                    .error(getActivity().getResources().getDrawable(R.mipmap.default_img))
                                    .into(mIvIdCardPhoto);
                            mIvDeleteIdCardPhoto.setVisibility(View.VISIBLE);
                            // The id card image is queued the same way, so checkDataNull sees the
                            // path and accepts the id card requirement.
                            imageIdCardPath = imageItem.path;
                            imageIdCardUrl = ""; //清空url
                        }
                        break;
                    case IMAGE_JINENG_ZHENGSHU:
                        if (images != null) {
                            ImageItem imageItem = images.get(0); //只会有一项数据
                            // The tapped add item at currentPosition is replaced by a type 1 bean
                            // that holds only the local path, and its url stays empty until
                            // zipImage uploads it. That leaves the list without an add item, which
                            // the next call restores.
                            mAdapterJineng.getData().set(currentPosition, new ImageBean(1, "", imageItem.path));
                            upDataPhotoListJiNeng();
                        }
                        break;
                    case IMAGE_FENGCAI:
                        if (images != null) {
                            ImageItem imageItem = images.get(0); //只会有一项数据
                            // The show list works the same way: the add item is swapped for the
                            // picked image, then a fresh add item is appended.
                            mAdapterFengCai.getData().set(currentPosition, new ImageBean(1, "", imageItem.path));
                            upDataPhotoListFengCai();
                        }
                        break;
                }
            }
        }
    }

    /**
     * 上传图片列表
     */
    private class MyAsyncTask extends AsyncTask<Void, Progress, Void> {

        /**
         * Written on the background thread and read in onPostExecute. AsyncTask makes writes from
         * doInBackground visible on the main thread.
         */
        private Exception error;

        /**
         * Runs on the main thread before doInBackground, so the loading indicator covers the whole
         * compress and upload step.
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showLoading();
        }

        /**
         * An exception from compressing or uploading is printed and kept. onPostExecute then posts
         * nothing and leaves the form for another try.
         */
        @Override
        protected Void doInBackground(Void... voids) {
            try {
                zipImage();
            } catch (Exception e) {
                e.printStackTrace();
                error = e;
            }
            return null;
        }

        @Override
        protected void onProgressUpdate(Progress... values) {
            super.onProgressUpdate(values);
        }

        /**
         * Runs on the main thread after zipImage has replaced local paths with uploaded urls. Only
         * getImageUrl of type 1 items is collected. A list of size 1 holds just the add item and
         * yields an empty list.
         */
        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            showComplete();
            if (error != null) {
                toast("图片上传失败，请重试");
                return;
            }
            //整理个人风采
            List<String> fengCaiUrl = new ArrayList<>();
            // The show and skill url lists are built from the adapters at this point, because
            // zipImage has just written the uploaded urls into those same beans.
            if (mAdapterFengCai.getData().size() != 1) {
                for (ImageBean imageBean : mAdapterFengCai.getData()) {
                    if (imageBean.getItemType() == 1) {
                        fengCaiUrl.add(imageBean.getImageUrl());
                    }
                }
            }
            //整理技能证书
            List<String> jinengUrl = new ArrayList<>();
            if (mAdapterJineng.getData().size() != 1) {
                for (ImageBean imageBean : mAdapterJineng.getData()) {
                    if (imageBean.getItemType() == 1) {
                        jinengUrl.add(imageBean.getImageUrl());
                    }
                }
            }
            // The single image urls are the fields zipImage may have just replaced. An untouched
            // server image keeps its loaded name, and a deleted one is sent as "".
            postServer(fengCaiUrl, imageAuntPhotoUrl, imageHealthUrl, imageIdCardUrl, jinengUrl);
        }
    }

    /**
     * Builds the form body and posts it to the add or edit endpoint depending on the mode. Each
     * list is sent under indexed keys, and an empty list is sent as one key with "". For example,
     * service ids 5 and 9 become serve_id[0]=5 and serve_id[1]=9, while no training entries become
     * undergo="".
     */
    private void postServer(List<String> showUrlList,
                            String photoHeadUrl,
                            String healthImage,
                            String idCardImage,
                            List<String> jinengUrl) {
        HttpParams params = new HttpParams();
        params.put("token", LoginHelper.getToken());
        params.put("company_id", LoginHelper.getCompanyId());
        params.put("company_info_id", LoginHelper.getCompanyInfoId());
        params.put("aunt_id", auntId);
        params.put("name", mEtAuntName.getText().toString());
        params.put("id_pic", idCardImage);
        params.put("education", mTvAuntXueli.getText().toString());
        params.put("nation", mEtAuntMinzu.getText().toString());
        params.put("address", mTvAuntHuji.getText().toString());
        params.put("address_id", currentHuJiCityId);
        params.put("working_years", mEtAuntYear.getText().toString());
        params.put("birthday", mTvAuntBirth.getText().toString());
        params.put("estimate_price", mEtAuntYugu.getText().toString());
        params.put("estimate", mEtZonghePingjia.getText().toString());
        params.put("photo", photoHeadUrl);
        params.put("health_img", healthImage);
        // 城市选择器
        params.put("pid", currentShiId);
        //技能证书
        if (jinengUrl == null || jinengUrl.size() == 0) {
            params.put("skill_img", "");
        } else {
            for (int i = 0; i < jinengUrl.size(); i++) {
                params.put("skill_img[" + i + "]", jinengUrl.get(i));
            }
        }
        //个人风采
        if (showUrlList == null || showUrlList.size() == 0) {
            params.put("show_photo", "");
        } else {
            for (int i = 0; i < showUrlList.size(); i++) {
                params.put("show_photo[" + i + "]", showUrlList.get(i));
            }
        }
        //服务项目
        if (currentItemList == null || currentItemList.size() == 0) {
            params.put("serve_id", "");
        } else {
            for (int i = 0; i < currentItemList.size(); i++) {
                params.put("serve_id[" + i + "]", currentItemList.get(i).getServe_id());
            }
        }
        //服务城市
        if (currentCityList == null || currentCityList.size() == 0) {
            params.put("city_id", "");
        } else {
            for (int i = 0; i < currentCityList.size(); i++) {
                params.put("city_id[" + i + "]", currentCityList.get(i).getCity_id());
            }
        }
        //培训经历
        if (currentPeiXunJingLiList == null || currentPeiXunJingLiList.size() == 0) {
            params.put("undergo", "");
        } else {
            for (int i = 0; i < currentPeiXunJingLiList.size(); i++) {
                params.put("undergo[" + i + "]", currentPeiXunJingLiList.get(i).getUndergo());
            }
        }
        //电话号码
        params.put("telphone", mEtAuntNumber.getText().toString());

        String url;
        // Add mode posts to the add endpoint and includes the id number from the disabled field.
        // Edit mode leaves id_card out.
        if (currentPageModel == PAGE_ADD) {
            url = ApiUrl.ADD_AUNT;
            params.put("id_card", mEtAuntId.getText().toString());
        } else {
            url = ApiUrl.EDIT_AUNT;
        }
        Api.post(getActivity(), url, params, new MyCallback<ObjectDTO>() {
            @Override
            public void onStart(Request<ObjectDTO, ? extends Request> request) {
                showLoading();
            }

            @Override
            public void onFinish() {
                showComplete();
            }

            // The screen closes first and the success event is posted next, so listeners elsewhere
            // can refresh their data. The form is left open only when the request fails.
            @Override
            public void onSuccess(ObjectDTO objectDTO) {
                finish();
                EventBus.getDefault().post(new EditDetailSuccessEvent());
            }

            // Only the base handling runs. The loading indicator is cleared by onFinish, and the
            // form keeps its values for another try.
            @Override
            public void onError(Response<ObjectDTO> response) {
                super.onError(response);
            }
        });
    }


    /**
     * A three-column grid that starts with only the add item. Tapping the add item records its
     * position and slot and asks for camera permission, which leads to the picker. Tapping an
     * image opens the viewer on all images, and the delete icon removes that entry.
     */
    private void initRecyclerViewJineng() {
        List<ImageBean> list = new ArrayList<>();
        list.add(new ImageBean(0, "", ""));
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 3);
        mRecyclerViewJineng.setLayoutManager(manager);
        mAdapterJineng = new EditImageListAdapter(list);
        mRecyclerViewJineng.setAdapter(mAdapterJineng);
        mAdapterJineng.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                ImageBean bean = (ImageBean) adapter.getItem(position);
                switch (view.getId()) {
                    case R.id.iv_photo:
                        if (bean.getItemType() == 0) {
                            currentPosition = position;
                            currentResult = IMAGE_JINENG_ZHENGSHU;
                            requestPermission();
                        } else if (bean.getItemType() == 1) {
                            // The viewer gets a local path where one exists and the url otherwise.
                            // Because the add item is kept last, a tapped image's adapter position
                            // equals its index in this list.
                            ArrayList<String> imageUrlList = new ArrayList<>();
                            for (ImageBean imageBean : mAdapterJineng.getData()) {
                                if (imageBean.getItemType() == 1) {
                                    if (!TextUtils.isEmpty(imageBean.getImagePath())) {//有本地图片
                                        imageUrlList.add(imageBean.getImagePath());
                                    } else {
                                        imageUrlList.add(imageBean.getImageUrl());
                                    }

                                }
                            }
                            BigPhotoActivity.start(getActivity(), imageUrlList, position);
                        }
                        break;
                    case R.id.iv_delete:
                        // The add item never shows a delete icon here, so removing a picture
                        // leaves the add item in place. No mirror list needs updating, because
                        // send reads this adapter directly.
                        mAdapterJineng.remove(position);
                        break;
                }
            }
        });
    }

    /**
     * Appends an add item if none is left, then redraws. The redraw is needed because the picked
     * image was written with set on getData, which bypasses the adapter's change notifications.
     */
    private void upDataPhotoListJiNeng() {
        boolean emptyType = false;
        for (ImageBean bean : mAdapterJineng.getData()) {
            if (bean.getItemType() == 0) {
                emptyType = true;
            }
        }
        if (!emptyType) {
            mAdapterJineng.addData(new ImageBean(0, "", ""));
        }
        mAdapterJineng.notifyDataSetChanged();
    }

    /**
     * Works the same way as the skill grid, for the show pictures. It has its own adapter and the
     * IMAGE_FENGCAI slot.
     */
    private void initRecyclerViewFengCai() {
        List<ImageBean> list = new ArrayList<>();
        list.add(new ImageBean(0, "", ""));
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 3);
        mRecyclerViewFengcai.setLayoutManager(manager);
        mAdapterFengCai = new EditImageListAdapter(list);
        mRecyclerViewFengcai.setAdapter(mAdapterFengCai);
        mAdapterFengCai.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                ImageBean bean = (ImageBean) adapter.getItem(position);
                switch (view.getId()) {
                    case R.id.iv_photo:
                        if (bean.getItemType() == 0) {
                            currentPosition = position;
                            currentResult = IMAGE_FENGCAI;
                            requestPermission();
                        } else if (bean.getItemType() == 1) {
                            ArrayList<String> imageUrlList = new ArrayList<>();
                            for (ImageBean imageBean : mAdapterFengCai.getData()) {
                                if (imageBean.getItemType() == 1) {
                                    //有本地图片
                                    if (!TextUtils.isEmpty(imageBean.getImagePath())) {
                                        imageUrlList.add(imageBean.getImagePath());
                                    } else {
                                        imageUrlList.add(imageBean.getImageUrl());
                                    }
                                }
                            }
                            BigPhotoActivity.start(getActivity(), imageUrlList, position);
                        }
                        break;
                    case R.id.iv_delete:
                        mAdapterFengCai.remove(position);
                        break;
                }
            }
        });
    }

    /**
     * Restores the show list's add item after a pick replaced it, then redraws for the same reason
     * as the skill list.
     */
    private void upDataPhotoListFengCai() {
        boolean emptyType = false;
        for (ImageBean bean : mAdapterFengCai.getData()) {
            if (bean.getItemType() == 0) {
                emptyType = true;
            }
        }
        if (!emptyType) {
            mAdapterFengCai.addData(new ImageBean(0, "", ""));
        }
        mAdapterFengCai.notifyDataSetChanged();
    }

    /**
     * A vertical list that starts with only the add item. Tapping add opens the input screen,
     * whose result comes back through onUndergoConfirmEvent. A delete rebuilds
     * currentPeiXunJingLiList from the remaining type 1 beans, and sets it to null once only the
     * add item is left.
     */
    private void initRecyclerUndergo() {
        List<EditAdapterBean<AuntDetailDTO.DataBean.UndergoBean>> beanList = new ArrayList<>();
        beanList.add(new EditAdapterBean(0, null));
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        mRecyclerViewUndergo.setLayoutManager(manager);
        undergoAdapter = new EditUndergoAdapter(beanList);
        undergoAdapter.bindToRecyclerView(mRecyclerViewUndergo);
        undergoAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                EditAdapterBean bean = (EditAdapterBean) adapter.getItem(position);
                switch (view.getId()) {
                    case R.id.tv_add_jingli:
                        if (bean.getItemType() == 0) {
                            startActivity(InputUndergoDialogActivity.class);
                        }
                        break;
                    case R.id.iv_delete:
                        undergoAdapter.remove(position);
                        // A size of 1 after removal means just the add item remains, so the mirror
                        // becomes null and postServer sends undergo as "".
                        if (undergoAdapter.getData().size() == 1) {
                            currentPeiXunJingLiList = null;
                        } else {
                            List<AuntDetailDTO.DataBean.UndergoBean> undergoBeanList = new ArrayList<>();
                            for (EditAdapterBean adapterBean : undergoAdapter.getData()) {
                                if (adapterBean.getItemType() == 1) {
                                    undergoBeanList.add((AuntDetailDTO.DataBean.UndergoBean) adapterBean.getBean());
                                }
                            }
                            currentPeiXunJingLiList = undergoBeanList;
                        }
                        break;
                }
            }
        });
    }

    /**
     * Rebuilds the list as the existing entries, then the new one, then a fresh add item, so the
     * add cell stays last. The new bean's text is the time, a comma and the content: time A with
     * content B gives "A,B". The mirror is then rebuilt from the adapter.
     */
    @Subscribe
    public void onUndergoConfirmEvent(UndergoConfirmEvent event) {
        List<EditAdapterBean<AuntDetailDTO.DataBean.UndergoBean>> undergoBeanlist = new ArrayList<>();
        for (EditAdapterBean<AuntDetailDTO.DataBean.UndergoBean> item : undergoAdapter.getData()) {
            if (item.getItemType() == 1) {
                undergoBeanlist.add(item);
            }
        }
        EditAdapterBean<AuntDetailDTO.DataBean.UndergoBean> addBean = new EditAdapterBean<>(1,
                new AuntDetailDTO.DataBean.UndergoBean(event.getTime() + "," + event.getContent()));
        undergoBeanlist.add(addBean);
        undergoBeanlist.add(new EditAdapterBean(0, null));
        undergoAdapter.setNewData(undergoBeanlist);
        //实时记录培训经历 合并所有list
        List<AuntDetailDTO.DataBean.UndergoBean> undergoBeanList = new ArrayList<>();
        for (EditAdapterBean editAdapterBean : undergoAdapter.getData()) {
            if (editAdapterBean.getItemType() == 1) {
                undergoBeanList.add((AuntDetailDTO.DataBean.UndergoBean) editAdapterBean.getBean());
            }
        }
        currentPeiXunJingLiList = undergoBeanList;
    }

    /**
     * A two-column grid of service areas that starts with only the add item. Tapping the add cell
     * opens the district dialog. A delete rebuilds both the area list and the district code list
     * from what remains, so the dialog's preselection matches the grid.
     */
    private void initRecyclerCity() {
        List<EditAdapterBean<EditAuntInfoDTO.DataBean.CityBean>> beanList = new ArrayList<>();
        beanList.add(new EditAdapterBean(0, null));
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 2);
        mRvServiceCity.setLayoutManager(manager);
        cityAdapter = new EditCityAdapter(beanList);
        cityAdapter.bindToRecyclerView(mRvServiceCity);
        cityAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                EditAdapterBean bean = (EditAdapterBean) adapter.getItem(position);
                switch (view.getId()) {
                    case R.id.tv_title:
                        if (bean.getItemType() == 0) {
                            showSelectCityDialog();
                        }
                        break;
                    case R.id.iv_delete:
                        cityAdapter.remove(position);
                        // Only the add item is left, so both mirrors become null and checkDataNull
                        // will ask for a service area.
                        if (cityAdapter.getData().size() == 1) {
                            currentCityList = null;
                            currentQuList = null;
                        } else {
                            List<EditAuntInfoDTO.DataBean.CityBean> cityBeanList = new ArrayList<>();
                            List<Integer> quIDList = new ArrayList<>();
                            for (EditAdapterBean adapterBean : cityAdapter.getData()) {
                                if (adapterBean.getItemType() == 1) {
                                    cityBeanList.add((EditAuntInfoDTO.DataBean.CityBean) adapterBean.getBean());
                                    quIDList.add(((EditAuntInfoDTO.DataBean.CityBean) adapterBean.getBean()).getCity_id());
                                }
                            }
                            currentCityList = cityBeanList;
                            currentQuList = quIDList;
                        }
                        break;
                }
            }
        });
    }

    /**
     * Opens the district picker on the current province and city with the chosen districts ticked.
     * On confirm, the whole area list is replaced by the ticked districts of the chosen city, and
     * earlier entries are dropped. For example, ticking codes 101 and 102 gives two entries plus
     * the add cell, currentQuList [101, 102], and the city's code in currentShiId.
     */
    private void showSelectCityDialog() {
        new EditDiQuDialog.Builder(getActivity())
                .setMode(EditDiQuDialog.Builder.MODE_AUNT_SELECT)
                .setSelectSheng(currentShengId)
                .setSelectShi(currentShiId)
                .setSelectQuList(currentQuList)
                .setOnSelectListener(new EditDiQuDialog.OnSelectListener() {
                    @Override
                    public void onSelect(int shengId, CityBean shiBean) {
                        List<EditAdapterBean<EditAuntInfoDTO.DataBean.CityBean>> beanList = new ArrayList<>();
                        //存储实时最新城市和区的数据
                        List<Integer> quIDList = new ArrayList<>();
                        // Each ticked district becomes a CityBean built from its name, its code
                        // and the chosen province id. If none is ticked, the list ends up empty
                        // and checkDataNull will refuse to send.
                        for (CityBean quBean : shiBean.getCitylist()) {
                            if (quBean.isCheck()) {
                                beanList.add(new EditAdapterBean(1,
                                        new EditAuntInfoDTO.DataBean.CityBean(quBean.getName(), quBean.getCode(), shengId)));
                                //存储区的数据ID
                                quIDList.add(quBean.getCode());
                            }
                        }
                        beanList.add(new EditAdapterBean(0, null));
                        cityAdapter.setNewData(beanList);
                        //实时记录服务区域 合并所有list
                        List<EditAuntInfoDTO.DataBean.CityBean> cityBeanList = new ArrayList<>();
                        for (EditAdapterBean editAdapterBean : cityAdapter.getData()) {
                            if (editAdapterBean.getItemType() == 1) {
                                cityBeanList.add((EditAuntInfoDTO.DataBean.CityBean) editAdapterBean.getBean());
                            }
                        }
                        currentCityList = cityBeanList;
                        //城市选择器 实时记录
                        currentShengId = shengId;
                        currentShiId = shiBean.getCode();
                        //实时记录选中的区ID
                        currentQuList = quIDList;
                    }
                }).show();
    }


    /**
     * A two-column grid of service items. Tapping the add cell opens the service selection screen
     * in multi-select mode for this aunt, and the choice comes back through
     * onItemSelectAuntSuccessEvent. A delete rebuilds currentItemList, or sets it to null when
     * only the add item remains.
     */
    private void initRecyclerItems() {
        List<EditAdapterBean<EditAuntInfoDTO.DataBean.ServeBean>> beanList = new ArrayList<>();
        beanList.add(new EditAdapterBean(0, null));
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 2);
        mRvServiceItems.setLayoutManager(manager);
        itemAdapter = new EditItemAdapter(beanList);
        itemAdapter.bindToRecyclerView(mRvServiceItems);
        itemAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                EditAdapterBean bean = (EditAdapterBean) adapter.getItem(position);
                switch (view.getId()) {
                    case R.id.tv_title:
                        if (bean.getItemType() == 0) {
                            List<Integer> selectIdList = new ArrayList<>();
                            for (EditAdapterBean adapterBean : itemAdapter.getData()) {
                                if (adapterBean.getItemType() == 1) {
                                    selectIdList.add(((EditAuntInfoDTO.DataBean.ServeBean) adapterBean.getBean()).getServe_id());
                                }
                            }
                            SelectServiceAuntActivity.start(getActivity(), auntId, SelectServiceAuntActivity.MODE_DUO_XUAN);
                        }
                        break;
                    case R.id.iv_delete:
                        itemAdapter.remove(position);
                        if (itemAdapter.getData().size() == 1) {
                            currentItemList = null;
                        } else {
                            List<EditAuntInfoDTO.DataBean.ServeBean> serveBeanList = new ArrayList<>();
                            for (EditAdapterBean adapterBean : itemAdapter.getData()) {
                                if (adapterBean.getItemType() == 1) {
                                    serveBeanList.add((EditAuntInfoDTO.DataBean.ServeBean) adapterBean.getBean());
                                }
                            }
                            currentItemList = serveBeanList;
                        }
                        break;
                }
            }
        });
    }

    /**
     * Flattens the two-level selection. Only children whose have value is 1 become items, each
     * holding that child's id and name, and the parents themselves are skipped. For example,
     * parents with children flagged 1, 0 and 1 give two items. The list is then replaced wholesale
     * and the mirror rebuilt.
     */
    @Subscribe
    public void onItemSelectAuntSuccessEvent(ItemSelectAuntSuccessEvent event) {
        LogUtils.d("服务项目选则完毕");
        List<EditAdapterBean<EditAuntInfoDTO.DataBean.ServeBean>> beanList = new ArrayList<>();
        for (ServiceAuntListDTO.ServerBean serverBean : event.getData()) {
            for (ServiceAuntListDTO.ServerBean childBean : serverBean.getChild()) {
                if (childBean.getHave() == 1) {
                    EditAuntInfoDTO.DataBean.ServeBean serveBean = new EditAuntInfoDTO.DataBean.ServeBean();
                    serveBean.setServe_id(childBean.getId());
                    serveBean.setName(childBean.getName());
                    EditAdapterBean bean = new EditAdapterBean(1, null);
                    bean.setBean(serveBean);
                    beanList.add(bean);
                }
            }
        }
        // A fresh add item is appended after the chosen entries, so the cell for choosing again
        // stays last.
        beanList.add(new EditAdapterBean(0, null));
        itemAdapter.setNewData(beanList);
        //实时记录式服务项目 合并list
        if (itemAdapter.getData().size() == 1) {
            currentItemList = null;
        } else {
            List<EditAuntInfoDTO.DataBean.ServeBean> serveBeanList = new ArrayList<>();
            for (EditAdapterBean adapterBean : itemAdapter.getData()) {
                if (adapterBean.getItemType() == 1) {
                    serveBeanList.add((EditAuntInfoDTO.DataBean.ServeBean) adapterBean.getBean());
                }
            }
            currentItemList = serveBeanList;
        }
    }

    /**
     * Asks only for the camera permission. Once it is granted, the single-image dialog opens, and
     * its result returns through onActivityResult. When quick is true, the user is sent to the
     * permission settings screen. Otherwise the request is retried after 1000 ms, repeating for as
     * long as it is refused without quick.
     */
    private void requestPermission() {
        XXPermissions.with(getActivity())
                .permission(Manifest.permission.CAMERA)
                .request(new OnPermission() {
                    @Override
                    public void hasPermission(List<String> granted, boolean isAll) {
                        PhotoSelectHelper.getInstance(EditAuntDetailActivity.this)
                                .initImagePickerComment().showCameraSingleDialog();
                    }

                    @Override
                    public void noPermission(List<String> denied, boolean quick) {
                        if (quick) {
                            toast(R.string.common_permission_fail);
                            XXPermissions.startPermissionActivity(getActivity(), true);
                        } else {
                            toast(R.string.common_permission_hint);
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    requestPermission();
                                }
                            },1000);

                        }
                    }
                });
    }

    /**
     * Each image view opens the viewer when it already has a url or a local path, and opens the
     * picker otherwise. Each delete icon resets its view and clears both fields. The text fields
     * open their pickers after hiding the keyboard.
     */
    @OnClick({R.id.iv_aunt_photo,
            R.id.tv_aunt_birth,
            R.id.tv_aunt_huji,
            R.id.tv_aunt_xueli,
            R.id.bt_send,
            R.id.iv_delete_photo,
            R.id.iv_delete_jiankang,
            R.id.iv_aunt_jiankang,
            R.id.iv_id_card_photo,
            R.id.iv_delete_id_card_photo})
    public void onClick(View view) {
        switch (view.getId()) {
            // Clearing both url and path removes the id card image from the upload, and
            // checkDataNull then asks for a new one.
            case R.id.iv_delete_id_card_photo:
                mIvIdCardPhoto.setImageResource(R.mipmap.ic_add_image);
                mIvDeleteIdCardPhoto.setVisibility(View.INVISIBLE);
                imageIdCardUrl = "";
                imageIdCardPath = "";
                break;
            case R.id.iv_id_card_photo: //点击查看身份证大图
                ArrayList<String> idCardUrlList = new ArrayList<>();
                // The viewer prefers the server url. Picking a new image clears the url, so a
                // freshly picked image shows its local path instead.
                if (!TextUtils.isEmpty(imageIdCardUrl)) {
                    idCardUrlList.add(imageIdCardUrl);
                    BigPhotoActivity.start(getActivity(), idCardUrlList, 0);
                } else if (!TextUtils.isEmpty(imageIdCardPath)) {
                    idCardUrlList.add(imageIdCardPath);
                    BigPhotoActivity.start(getActivity(), idCardUrlList, 0);
                } else {
                    // The picker opens only when neither a url nor a path is present, which is the
                    // empty add state.
                    currentResult = IMAGE_ID_CARD;
                    requestPermission();
                }
                break;
            case R.id.bt_send:
                checkDataNull();
                break;
            case R.id.iv_delete_photo:
                mIvAuntPhoto.setImageResource(R.mipmap.ic_add_image);
                mIvDeletePhoto.setVisibility(View.INVISIBLE);
                imageAuntPhotoPath = "";
                imageAuntPhotoUrl = "";
                break;
            case R.id.iv_delete_jiankang:
                mIvAuntJiankang.setImageResource(R.mipmap.ic_add_image);
                mIvDeleteJiankang.setVisibility(View.INVISIBLE);
                imageHealthUrl = "";
                imageHealthPath = "";
                break;
            case R.id.iv_aunt_jiankang:
                ArrayList<String> healthUrlList = new ArrayList<>();
                if (!TextUtils.isEmpty(imageHealthUrl)) { //有网络图片
                    healthUrlList.add(imageHealthUrl);
                    BigPhotoActivity.start(getActivity(), healthUrlList, 0);
                } else if (!TextUtils.isEmpty(imageHealthPath)) {
                    healthUrlList.add(imageHealthPath);
                    BigPhotoActivity.start(getActivity(), healthUrlList, 0);
                } else {
                    currentResult = IMAGE_JIAN_KANG_ZHENGMING;
                    requestPermission();
                }
                break;
            case R.id.iv_aunt_photo:
                ArrayList<String> photoUrlList = new ArrayList<>();
                if (!TextUtils.isEmpty(imageAuntPhotoUrl)) { //有网络头像
                    photoUrlList.add(imageAuntPhotoUrl);
                    BigPhotoActivity.start(getActivity(), photoUrlList, 0);
                } else if (!TextUtils.isEmpty(imageAuntPhotoPath)) {
                    photoUrlList.add(imageAuntPhotoPath);
                    BigPhotoActivity.start(getActivity(), photoUrlList, 0);
                } else {
                    currentResult = IMAGE_AUNT_PHOTO;
                    requestPermission();
                }
                break;
            case R.id.tv_aunt_birth:
                KeyboardUtils.hideSoftInput(getActivity());
                DialogHelper.showBirthdayDialog(this, mTvAuntBirth);
                break;
            case R.id.tv_aunt_huji:
                // The listener is set again on every tap. The region text fills the field, and its
                // code becomes the posted address_id.
                regionDialog.setOnSelectListener((item, cityCode) -> {
                    mTvAuntHuji.setText(item);
                    currentHuJiCityId = cityCode;
                });
                KeyboardUtils.hideSoftInput(getActivity());
                regionDialog.showPickerView();
                break;
            case R.id.tv_aunt_xueli:
                KeyboardUtils.hideSoftInput(getActivity());
                DialogHelper.showXueLiDialog(getActivity(), new DialogHelper.OnSelectListener() {
                    @Override
                    public void onSelect(String result) {
                        mTvAuntXueli.setText(result);
                    }
                });
                break;
        }
    }


    /**
     * Checks the required fields in a fixed order and stops at the first failure with a toast. The
     * phone number must also pass RegexUtils.isMobileSimple, and the id card image counts if
     * either its url or its path is set. Only when every check passes does a new upload task
     * start.
     */
    private void checkDataNull() {
        if (TextUtils.isEmpty(mEtAuntName.getText().toString().trim())) {
            toast("请输入阿姨姓名");
            return;
        }
        if (TextUtils.isEmpty(mEtAuntNumber.getText().toString().trim())) {
            toast("请输入手机号");
            return;
        }
        // The format check runs on the text as typed, after the emptiness check above has
        // confirmed that some non-blank text exists.
        if (!RegexUtils.isMobileSimple(mEtAuntNumber.getText().toString())) {
            toast("输入的手机号格式不正确");
            return;
        }
        if (TextUtils.isEmpty(mEtAuntMinzu.getText().toString().trim())) {
            toast("请输入民族");
            return;
        }
        if (TextUtils.isEmpty(mTvAuntHuji.getText().toString().trim())) {
            toast("请选择户籍");
            return;
        }
        if (TextUtils.isEmpty(mEtAuntYear.getText().toString().trim())) {
            toast("请输入从业年限");
            return;
        }
        if (TextUtils.isEmpty(mEtAuntId.getText().toString().trim())) {
            toast("请输入身份证号");
            return;
        }
        if (TextUtils.isEmpty(imageIdCardUrl) && TextUtils.isEmpty(imageIdCardPath)) { //身份证照 必填
            toast("请选择身份证照片");
            return;
        }
        if (TextUtils.isEmpty(mTvAuntBirth.getText().toString().trim())) {
            toast("请选择出生日期");
            return;
        }
        if (currentCityList == null || currentCityList.size() == 0) {
            toast("请添加服务区域");
            return;
        }
        if (currentItemList == null || currentItemList.size() == 0) {
            toast("请添加服务项目");
            return;
        }
        // A new task is created on each send, because an AsyncTask instance can be executed only
        // once.
        uploadTask = new MyAsyncTask();
        uploadTask.execute();
    }


    /**
     * 压缩并上传本地图片 用服务器返回的地址替换
     *
     * @throws Exception
     */
    private void zipImage() throws Exception {

        //头像压缩
        if (!TextUtils.isEmpty(imageAuntPhotoPath)) {
            // Runs on the background thread. For each single image with a local path, the file is
            // compressed, the result is uploaded, and the returned data becomes that slot's url.
            // Any exception propagates to doInBackground, and slots already processed keep their
            // new urls.
            List<File> photoHeadFileList = EditDetailHelper.getZipFile(getActivity(), imageAuntPhotoPath);
            imageAuntPhotoUrl = EditDetailHelper.getFileUrl(getActivity(), photoHeadFileList).getData(); //替换掉url
        }
        //健康证明压缩
        if (!TextUtils.isEmpty(imageHealthPath)) {
            List<File> healthFileList = EditDetailHelper.getZipFile(getActivity(), imageHealthPath);
            imageHealthUrl = EditDetailHelper.getFileUrl(getActivity(), healthFileList).getData(); //替换掉url
        }
        // 身份证照片压缩
        if (!TextUtils.isEmpty(imageIdCardPath)) {
            List<File> idCardFileList = EditDetailHelper.getZipFile(getActivity(), imageIdCardPath);
            imageIdCardUrl = EditDetailHelper.getFileUrl(getActivity(), idCardFileList).getData(); //替换掉url
        }
        //技能证书图片
        if (mAdapterJineng.getData().size() != 1) {
            for (int x = 0; x < mAdapterJineng.getData().size(); x++) {
                if (!TextUtils.isEmpty(mAdapterJineng.getData().get(x).getImagePath())) {
                    List<File> fileList = EditDetailHelper.getZipFile(getActivity(), mAdapterJineng.getData().get(x).getImagePath());
                    mAdapterJineng.getData().get(x).setImageUrl(EditDetailHelper.getFileUrl(getActivity(), fileList).getData());
                    mAdapterJineng.getData().get(x).setImagePath("");
                }
            }
        }
        //个人风采图片
        if (mAdapterFengCai.getData().size() != 1) {
            for (int x = 0; x < mAdapterFengCai.getData().size(); x++) {
                if (!TextUtils.isEmpty(mAdapterFengCai.getData().get(x).getImagePath())) {
                    List<File> fileList = EditDetailHelper.getZipFile(getActivity(), mAdapterFengCai.getData().get(x).getImagePath());
                    mAdapterFengCai.getData().get(x).setImageUrl(EditDetailHelper.getFileUrl(getActivity(), fileList).getData());
                    mAdapterFengCai.getData().get(x).setImagePath("");
                }
            }
        }
    }

    /**
     * Cancelling the task makes AsyncTask skip onPostExecute, so no post or toast runs after the
     * screen is gone. Passing true also interrupts the upload thread.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (uploadTask != null) {
            uploadTask.cancel(true);
        }
    }

}
