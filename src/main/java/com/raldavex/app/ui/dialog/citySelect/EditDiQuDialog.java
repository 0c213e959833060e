/*
 * Bottom dialog for picking a region in three levels. A horizontal bar records the path taken, and
 * a vertical list shows the children of the bar's last entry. Tapping a list item that has
 * children pushes it onto the bar. When the bar holds three entries, the list switches to
 * checkboxes and the confirm button reports the second entry's code and the third entry to the
 * listener. show() rebuilds both lists from DataHelper and applies any preselected ids. Dismissing
 * trims the bar back to its root. Tapping a bar entry to step back works only in company mode.
 */
package com.raldavex.app.ui.dialog.citySelect;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.raldavex.app.R;
import com.raldavex.app.common.MyDialogFragment;
import com.raldavex.app.ui.feature.cityContact.model.CityBean;
import com.raldavex.app.ui.feature.cityContact.utils.DataHelper;
import com.raldavex.base.BaseDialog;

import java.util.ArrayList;
import java.util.List;

public final class EditDiQuDialog {

    /**
     * Called only from the confirm button, and only after at least one item of the current list is
     * checked.
     */
    public interface OnSelectListener {

        /**
         * shengId gets the code of the second bar entry. shiBean is the third bar entry itself,
         * whose checked children (the qu) are the selection.
         */
        void onSelect(int shengId, CityBean shiBean);
    }

    /**
     * Holds the bound views, both adapters and the selection inputs. Mode, preselected ids and
     * listener are read when show() runs, so set them before calling it.
     */
    public static final class Builder
            extends MyDialogFragment.Builder<Builder>
            implements BaseDialog.OnDismissListener {

        @BindView(R.id.iv_address_closer)
        TextView mIvAddressCloser;

        @BindView(R.id.iv_address_confirm)
        TextView mIvAddressConfirm;

        @BindView(R.id.tv_address_title)
        AppCompatTextView mTvAddressTitle;

        @BindView(R.id.recycler_scrollbar)
        RecyclerView recycler_scrollbar;

        @BindView(R.id.recycler_view)
        RecyclerView recycler_view;

        private Context context;

        private EditDiQuAdapter mAdapter;
        private EditDiQuBarAdapter mBarAdapter;
        private OnSelectListener mSelectListener;

        public final static int MODE_AUNT_SELECT = 0;
        public final static int MODE_COMPANY_SELECT = 1;
        /**
         * Only ever compared with MODE_COMPANY_SELECT, so the default 0 and any other value leave
         * bar taps without effect.
         */
        private int currentMode;

        private int selectShengId;
        private int selectShiId;
        /**
         * A province or city id of 0 means no preselection. A null or empty list checks no
         * district.
         */
        private List<Integer> selectQuList;

        public Builder setMode(int mode) {
            currentMode = mode;
            return this;
        }

        public Builder setSelectSheng(int id) {
            selectShengId = id;
            return this;
        }

        public Builder setSelectShi(int id) {
            selectShiId = id;
            return this;
        }

        public Builder setSelectQuList(List<Integer> ids) {
            selectQuList = ids;
            return this;
        }

        public Builder(FragmentActivity activity) {
            super(activity);
            setContentView(R.layout.dialog_edit_di_qu);
            this.context = activity;

            setAnimStyle(BaseDialog.AnimStyle.BOTTOM);
            setGravity(Gravity.BOTTOM);

            DisplayMetrics dm = new DisplayMetrics();
            WindowManager wm = getSystemService(WindowManager.class);
            wm.getDefaultDisplay().getMetrics(dm);
            // The dialog takes half the display height in pixels; for example, a 1920 px tall
            // display gives 960.
            setHeight(dm.heightPixels / 2);

            mIvAddressCloser.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismiss();
                }
            });
            mIvAddressConfirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // With no listener set, confirm just dismisses and skips the at-least-one
                    // check.
                    if (mSelectListener != null) {
                        List<CityBean> data = mBarAdapter.getData();
                        boolean checked = false;
                        // ORs every item's flag, so an empty list leaves checked false and the
                        // dialog stays open with a toast asking for at least one district.
                        for (CityBean bean : mAdapter.getData()) {
                            checked |= bean.isCheck();
                        }
                        if (!checked) {
                            toast("至少选择一个区");
                            return;
                        }
                        // Expects the bar to hold at least three entries: root, province and city.
                        // The city bean is passed whole so the listener can read its checked
                        // children.
                        mSelectListener.onSelect(data.get(1).getCode(), data.get(2));
                    }
                    dismiss();
                }
            });

            // The builder listens for its own dismissal so it can reset the lists in onDismiss.
            addOnDismissListener(this);
        }


        public Builder setOnSelectListener(OnSelectListener listener) {
            mSelectListener = listener;
            return this;
        }

        /**
         * The adapters are created first because every branch below calls setNewData on them. The
         * synthetic root has code -1 and holds the top-level list as its children.
         */
        private void initData() {
            initRecyclerBar();
            initRecycler();

            CityBean shengBean = new CityBean();
            shengBean.setCode(-1);
            shengBean.setBarName("请选择");
            shengBean.setCheck(true);
            List<CityBean> cityList = DataHelper.getCityListTree(context);
            shengBean.setCitylist(cityList);
            List<CityBean> barList = new ArrayList<>();
            barList.add(shengBean);

            CityBean validSelectSheng = null;
            CityBean validSelectShi = null;
            // Every province whose code matches is checked, and the last match becomes
            // validSelectSheng. Cities are only searched inside that province.
            if (selectShengId != 0) {
                for (CityBean bean : shengBean.getCitylist()) {
                    if (bean.getCode() == selectShengId) {
                        validSelectSheng = bean;
                        bean.setCheck(true);
                    }
                }
            }

            if (validSelectSheng != null) {
                if (selectShiId != 0) {
                    for (CityBean bean : validSelectSheng.getCitylist()) {
                        if (bean.getCode() == selectShiId) {
                            validSelectShi = bean;
                            validSelectSheng.setCheck(true);
                            // Each city child whose code appears in selectQuList is checked, e.g.
                            // ids [a, b] check districts a and b. initDuoXuanMode is not called
                            // afterwards, so these checks survive into the first display.
                            if (selectQuList != null && selectQuList.size() != 0) {
                                for (CityBean quBean : bean.getCitylist()) {
                                    for (Integer quId : selectQuList) {
                                        if (quId == quBean.getCode()) {
                                            quBean.setCheck(true);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }

            // Each bar entry's name shows the choice made beneath it. With province P and city C
            // found, the bar is [root named P, P named C, C named prompt], the list shows C's
            // districts, and multi-select is on. With only P found, the bar is [root named P, P
            // named prompt] and the list shows P's cities. With neither, the bar holds only the
            // root and the list shows the top level.
            if (validSelectSheng != null) {
                barList.clear();
                shengBean.setBarName(validSelectSheng.getName());
                barList.add(shengBean);
                if (validSelectShi != null) {
                    validSelectSheng.setBarName(validSelectShi.getName());
                    barList.add(validSelectSheng);
                    validSelectShi.setBarName("请选择");
                    barList.add(validSelectShi);
                    mAdapter.setNewData(barList.get(2).getCitylist());
                    mBarAdapter.setNewData(barList);
                    mAdapter.setDuoXuanMode(true);
                    mIvAddressConfirm.setVisibility(View.VISIBLE);
                } else {
                    validSelectSheng.setBarName("请选择");
                    barList.add(validSelectSheng);
                    mAdapter.setNewData(barList.get(1).getCitylist());
                    mBarAdapter.setNewData(barList);
                }
            } else {
                mAdapter.setNewData(barList.get(0).getCitylist());
                mBarAdapter.setNewData(barList);
            }
        }

        private void initRecyclerBar() {
            LinearLayoutManager manager = new LinearLayoutManager(getActivity());
            manager.setOrientation(LinearLayoutManager.HORIZONTAL);
            recycler_scrollbar.setLayoutManager(manager);
            mBarAdapter = new EditDiQuBarAdapter(new ArrayList<>());
            recycler_scrollbar.setAdapter(mBarAdapter);
            mBarAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // E.g. with three bar entries, tapping index 0 keeps [root], renames it to the
                    // prompt and lists the top level again. The tapped entry is always the new
                    // last one.
                    if (currentMode == MODE_COMPANY_SELECT) {
                        for (CityBean bean : mBarAdapter.getData()) {
                            bean.setSelect(false);
                        }
                        mBarAdapter.getData().get(position).setSelect(true);
                         mBarAdapter.setNewData( mBarAdapter.getData().subList(0, position + 1));

                        mBarAdapter.getData().get(mBarAdapter.getData().size() - 1).setBarName("请选择");
                        mAdapter.setNewData( mBarAdapter.getData().get(mBarAdapter.getData().size() - 1).getCitylist());
                        recycler_view.smoothScrollToPosition(0);
                        // Re-evaluated after the trim, so stepping back from the district level
                        // hides the checkboxes and the confirm button.
                        initDuoXuanMode();
                    }
                }
            });
        }

        private void initDuoXuanMode() {
            if ( mBarAdapter.getData().size() == 3) {//已到区级，开启多选
                mAdapter.setDuoXuanMode(true);
                List<CityBean> newList = mAdapter.getData();
                // Entering the district level clears all checks of the shown list, so an earlier
                // partial selection is not carried over. notifyDataSetChanged is needed because
                // setDuoXuanMode alone redraws nothing.
                for (CityBean bean : newList) {
                    bean.setCheck(false);
                }
                mAdapter.notifyDataSetChanged();
                mIvAddressConfirm.setVisibility(View.VISIBLE);
            } else {
                // Below three bar entries there is nothing to confirm, so the confirm button and
                // the checkboxes are hidden.
                mIvAddressConfirm.setVisibility(View.GONE);
                mAdapter.setDuoXuanMode(false);
            }
        }

        private void initRecycler() {
            LinearLayoutManager manager = new LinearLayoutManager(getActivity());
            recycler_view.setLayoutManager(manager);
            mAdapter = new EditDiQuAdapter(new ArrayList<>());
            recycler_view.setAdapter(mAdapter);

            mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int
                        position) {
                    CityBean cb = (CityBean) adapter.getItem(position);
                    // In multi-select mode row taps do nothing, and the checkboxes alone carry the
                    // selection.
                    if (!mAdapter.isDuoXuanMode()) {
                        addBeanRecyclerView(cb);
                    }
                }
            });
        }

        private void addBeanRecyclerView(CityBean cb) {
            // An item with children is pushed onto the bar. E.g. bar [root(prompt)] plus tap on P
            // gives [root(P), P(prompt)], and the list shows P's cities. Only the previous entry
            // needs notifyItemChanged, because addData binds the new one. A leaf item is not
            // pushed; instead the last bar entry takes the leaf's name.
            if (cb.getCitylist() != null) {
                 mBarAdapter.addData(cb);
                mAdapter.setNewData(cb.getCitylist());
                recycler_view.smoothScrollToPosition(0);
                for (CityBean bean : mBarAdapter.getData()) {
                    bean.setSelect(false);
                }
                mBarAdapter.getData().get(mBarAdapter.getData().size() - 1).setSelect(true);
                mBarAdapter.getData().get(mBarAdapter.getData().size() - 1).setBarName("请选择");
                mBarAdapter.getData().get(mBarAdapter.getData().size() - 2).setBarName(cb.getName());
                mBarAdapter.notifyItemChanged( mBarAdapter.getItemCount() - 2); //避开最后一个，重新定义
                recycler_scrollbar.smoothScrollToPosition( mBarAdapter.getItemCount() - 1);
            } else {
                mBarAdapter.getData().get(mBarAdapter.getData().size() - 1).setSelect(true);
                mBarAdapter.getData().get(mBarAdapter.getData().size() - 1).setBarName(cb.getName());
                mBarAdapter.notifyItemChanged( mBarAdapter.getItemCount() - 1);
                recycler_scrollbar.smoothScrollToPosition( mBarAdapter.getItemCount() - 1);
            }

            // Pushing the third entry here is what turns on multi-select.
            initDuoXuanMode();
        }

        @Override
        public void onDismiss(BaseDialog dialog) {
            // Resetting on dismiss leaves the bar at its root, although show() rebuilds everything
            // through initData anyway.
            resetList();
        }

        private void resetList() {
             // Relies on the bar holding at least one entry, which initData always adds as the
             // root.
             mBarAdapter.setNewData( mBarAdapter.getData().subList(0, 1));
            mBarAdapter.getData().get(mBarAdapter.getData().size() - 1).setBarName("请选择");
            mAdapter.setNewData( mBarAdapter.getData().get( mBarAdapter.getData().size() - 1).getCitylist());
            recycler_view.smoothScrollToPosition(0);
            initDuoXuanMode();
        }

        @Override
        public BaseDialog show() {
            // Run before the dialog appears so both lists are filled and the builder's preselected
            // ids are applied again on every show.
            initData();
            return super.show();
        }

    }
}
