package com.raldavex.app.mvp;

import com.raldavex.app.common.MyActivity;
import com.raldavex.app.common.MyLazyFragment;

/**
 * <p>描述：MVP 页面的 Fragment 基类</p>
 * A MyLazyFragment that serves as the {@link IMvpView} of its contract.
 */
public abstract class MvpLazyFragment extends MyLazyFragment<MyActivity> implements IMvpView {
}
