/*
 * Lets a caller read a device id, a search name, a type and a pass id, and reach the screen's
 * ListView.
 */
package com.norvatra.view;

import android.widget.ListView;

import com.norvatra.base.BaseView;

public interface UserListView  extends BaseView{

    String getDeviceId_2();

    String getSearchName();

    String getType();

    ListView getListView();

    String getPassId();

}
