/*
 * Shows the fragment_mine layout with no views, data or listeners wired up. createPresenter
 * returns a SecurityPresenter, and every setup hook is empty.
 */
package anative.yanyu.com.community.ui.fragment.mine;

import anative.yanyu.com.community.R;
import anative.yanyu.com.community.ui.fragment.security.SecurityPresenter;

import android.os.Bundle;
import android.view.View;

import com.renvaren.base.base.BaseFragment;

public class MineFragment extends BaseFragment<SecurityPresenter> {

    @Override
    protected SecurityPresenter createPresenter() {
        return new SecurityPresenter();
    }

    /**
     * The layout is chosen here instead of through a YContentView annotation.
     */
    @Override
    public int getContentView() {
        return R.layout.fragment_mine;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }
}
