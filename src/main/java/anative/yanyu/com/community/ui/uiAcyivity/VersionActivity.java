/*
 * A version screen that, once its data step runs, asks the presenter for version data with the
 * argument "1". Its view callback success takes no action, and the layout does not change in
 * response.
 */
package anative.yanyu.com.community.ui.uiAcyivity;

import anative.yanyu.com.community.R;
import anative.yanyu.com.community.ui.uiPresent.VersionPresenter;
import anative.yanyu.com.community.ui.view.VersionView;

import com.elvatra.mvpframework.utils.YContentView;
import com.renvaren.base.base.BaseActivity;

@YContentView(R.layout.activiyt_version)
public class VersionActivity extends BaseActivity<VersionPresenter> implements VersionView {


    @Override
    protected VersionPresenter createPresenter() {
        return new VersionPresenter();
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {
        mPresenter.getVersion("1");
    }

    @Override
    public void success() {

    }
}
