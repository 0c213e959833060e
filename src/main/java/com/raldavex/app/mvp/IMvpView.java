package com.raldavex.app.mvp;

/**
 * <p>描述：MVP 中的 View 层</p>
 * What a presenter may ask of its page while it loads.
 */
public interface IMvpView {

    void showLoading();

    void showComplete();
}
