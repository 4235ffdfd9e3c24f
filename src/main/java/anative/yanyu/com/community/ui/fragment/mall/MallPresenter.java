/*
 * Presenter that keeps no state; its init ignores the Intent.
 */
package anative.yanyu.com.community.ui.fragment.mall;

import android.content.Intent;

import com.renvaren.base.base.BasePresenter;

public class MallPresenter extends BasePresenter {

    @Override
    public void init(Intent intent) {

    }
}
