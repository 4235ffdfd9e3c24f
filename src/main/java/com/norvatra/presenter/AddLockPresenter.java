package com.norvatra.presenter;

import com.norvatra.base.BasePresenter;
import com.norvatra.view.AddLockView;

/**
 * Presenter type of the add-lock wizard screens; they do their work themselves, so it has none.
 */
public class AddLockPresenter extends BasePresenter<AddLockView> {

    @Override
    protected void onStart() {

    }
}
