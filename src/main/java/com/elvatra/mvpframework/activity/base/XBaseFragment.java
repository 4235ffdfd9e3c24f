/*
 * Base fragment that pairs an MVP presenter with an inflated view. The presenter is built and
 * attached in onCreate, and the view is inflated and set up in onCreateView. Presenter init with
 * the host activity's Intent, then initData, follow in onActivityCreated, so data loading starts
 * only after views and listeners exist. mContext comes from onAttach, with getActivity() as a
 * fallback in the later steps.
 */
package com.elvatra.mvpframework.activity.base;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.elvatra.mvpframework.R;
import com.elvatra.mvpframework.X;
import com.elvatra.mvpframework.presenter.XBasePresenter;
import com.elvatra.mvpframework.utils.StatusBarUtil;
import com.elvatra.mvpframework.utils.YContentView;
import com.elvatra.mvpframework.view.IBaseView;
import com.tencent.bugly.crashreport.CrashReport;

/**
 * 基类Fragment
 */
public abstract class XBaseFragment<T extends XBasePresenter> extends Fragment implements IBaseView {
    protected Activity mContext;
    protected View mView;
    protected T mPresenter;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The attaching Context is cast to Activity, so this fragment expects to be hosted by an
        // Activity.
        mContext = (Activity) context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter = createPresenter();
        // A null from createPresenter is replaced with a no-op presenter, keeping mPresenter
        // non-null for the calls that follow and for onDestroy.
        if (mPresenter == null) {
            mPresenter = (T) new XBasePresenter() {
                @Override
                public void init(Intent intent) {
                }
            };
        }
        mPresenter.attachView(this);
        if (mContext == null) {
            mContext = getActivity();
        }
        mPresenter.setContext(mContext);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mPresenter.detachView();
    }

    protected abstract T createPresenter();

    public int getContentView() {
        return 0;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        if (mContext == null) {
            mContext = getActivity();
        }
        // The status bar is set to the transparent colour each time the view is created.
        StatusBarUtil.setStatusBarColor(mContext, R.color.transparent);
        Class<? extends Fragment> clazz = getClass();
        // YContentView on the subclass overrides getContentView(), which returns 0 unless
        // overridden.
        if (clazz.isAnnotationPresent(YContentView.class)) {
            YContentView contentView = clazz.getAnnotation(YContentView.class);
            mView = LayoutInflater.from(mContext).inflate(contentView.value(), container, false);
        } else {
            mView = LayoutInflater.from(mContext).inflate(getContentView(), container, false);
        }
        // Exceptions from initView or initListener are reported to Bugly and printed, not
        // rethrown, so the fragment still returns its view, possibly only partly set up.
        try {
            initView(mView, savedInstanceState);
            initListener();
        } catch (Exception e) {
            CrashReport.postCatchedException(e);
            e.printStackTrace();
        }
        return mView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (mPresenter != null && mPresenter instanceof XBasePresenter) {
            // The Intent comes from the host activity, so the fragment reads the activity's launch
            // extras.
            mPresenter.init(getActivity().getIntent());
        }
        initData();
    }

    protected abstract void initView(View view, Bundle savedInstanceState);

    protected abstract void initData();

    protected abstract void initListener();

    /**
     * Searches only mView, so it works only after onCreateView has inflated the view.
     */
    protected <T extends View> T findViewById(@IdRes int id) {
        return mView.findViewById(id);
    }

    @Override
    public void showLoading(long i, long i1) {
    }

    @Override
    public void onFinished() {
    }

    @Override
    public void onError(Throwable throwable) {
    }

    /**
     * onActivityResult 回调交给 X.rx() 处理
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        X.rx().onActivityResult(requestCode, resultCode, data);
        Log.i("拍照", "00000  " + requestCode + "  data--" + data);
    }
}
