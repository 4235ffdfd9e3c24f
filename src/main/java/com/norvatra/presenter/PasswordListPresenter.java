/*
 * Presenter for the password list view, with no startup work and no actions.
 */
package com.norvatra.presenter;

import com.norvatra.base.BasePresenter;
import com.norvatra.view.PasswordListView;

public class PasswordListPresenter extends BasePresenter<PasswordListView> {

    @Override
    protected void onStart() {
    }
}
