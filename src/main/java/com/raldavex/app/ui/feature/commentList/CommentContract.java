/*
 * Groups an MVP view type that adds nothing to IMvpView with a presenter that loads server data by
 * a refresh flag.
 */
package com.raldavex.app.ui.feature.commentList;

import com.raldavex.app.mvp.IMvpView;

/**
 * 文 件 名: CommentContract.java
 */
public final class CommentContract {


    public interface  View extends IMvpView{

    }

    public interface Presenter{
        void getServerData(boolean isRefresh);
    }
}
