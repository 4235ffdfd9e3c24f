/*
 * Drives a screen that shows either the device's user list or its alarm-contact list in one list
 * view, and filters either list by the view's search text. With an empty search it fetches the
 * full list from the server, using the stored user id and token. With search text it narrows the
 * last list fetched. Adapter callbacks come back here to switch a user's status, or to
 * delete a contact after a confirmation dialog; a successful delete then reloads the contact list.
 */
package com.norvatra.presenter;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.TextUtils;

import com.norvatra.Constant;
import com.norvatra.adapter.UserListAdapter;
import com.norvatra.adapter.UserXListAdapter;
import com.norvatra.base.BasePresenter;
import com.norvatra.view.UserListView;
import com.bribevex.android.jwlandroidlib.ResponseBean.BaseBean;
import com.bribevex.android.jwlandroidlib.ResponseBean.ResponseAlarmContactsBean;
import com.bribevex.android.jwlandroidlib.ResponseBean.ResponseUserListBean;
import com.bribevex.android.jwlandroidlib.ResponseBean.alarmContacts;
import com.bribevex.android.jwlandroidlib.use.ExceptionHandle;
import com.bribevex.android.jwlandroidlib.use.HttpDataCallBack;
import com.bribevex.android.jwlandroidlib.use.HttpManager;

import java.util.ArrayList;
import java.util.List;

import net.rentatix.lock.R;

public class UserListPresenter extends BasePresenter<UserListView> implements UserListAdapter.SwitchAbleListener,
        UserXListAdapter.SwitchAbleListener 
{

	private UserListAdapter adapter;

	private UserXListAdapter adapter2;
	/**
	 * This list is shared with the adapter. It is refilled with clear and addAll rather than
	 * reassigned, so the adapter keeps seeing the same list object.
	 */
	private List<ResponseUserListBean.Data.DeviceUsers> list;
	private List<ResponseUserListBean.Data.DeviceUsers> allList;
	private List<alarmContacts> list2;
	private List<alarmContacts> allList2;
	private UserListAdapter.SwitchAbleListener listener;
	private UserXListAdapter.SwitchAbleListener listener2;

	/*
	 * 获取联系人列表
	 */
	public void getUserList() {
		// Builds the list and adapter only on the first call and registers this presenter as the
		// adapter's status listener. The list view's adapter is set only here, when it is first
		// created.
		if (list == null) {
			list = new ArrayList<ResponseUserListBean.Data.DeviceUsers>();
			adapter = new UserListAdapter(mContext, list);
			adapter.setListener(this);
			mView.getListView().setAdapter(adapter);
		}
		if (TextUtils.isEmpty(mView.getSearchName())) {
			String userId = Constant.getUser().getId();
			String token = Constant.getToken();
			HttpManager.getInstance(mContext).getDeviceUserList(userId,token,mView.getDeviceId_2(), new HttpDataCallBack<ResponseUserListBean>() {
				@Override
				public void httpDateCallback(ResponseUserListBean userListBean) {

					// Only a reply that passes the token check and carries code 200 replaces the
					// rows. Other replies and exceptions leave the current rows unchanged.
					if (Constant.isTokenOut(userListBean)){
						if (userListBean.getResponse().getCode()==200){
							list.clear();
							list.addAll(userListBean.getData().getDeviceUsers());
							allList = new ArrayList<ResponseUserListBean.Data.DeviceUsers>(list);
							adapter.notifyDataSetChanged();
						}
					}

				}
				@Override
				public void complet() {
				}
				@Override
				public void httpException(ExceptionHandle.ResponeThrowable e) {
				}
			});

		} else {
			// Filters the last list fetched from the server, so a broader search finds rows that
			// an earlier search hid.
			List<ResponseUserListBean.Data.DeviceUsers> userlist = new ArrayList<>();
			List<ResponseUserListBean.Data.DeviceUsers> source = allList != null ? allList : list;
			for (int i = 0; i < source.size(); i++) {
				if (source.get(i).getUser().getName().contains(mView.getSearchName())) {
					userlist.add(source.get(i));
				}
			}
			list.clear();
			list.addAll(userlist);
			adapter.notifyDataSetChanged();
		}


	}

	@Override
	public void switchAble(String userId, String status) {
		changeUserStatue(userId, status);
	}

	/**
	 * 禁止联系人
	 * @param userid
	 * @param status
	 */
	private void changeUserStatue(String userid, String status) {



		mView.showLoading();
		String userId = Constant.getUser().getId();
		String token = Constant.getToken();
		HttpManager.getInstance(mContext).manageDeviceUserStatus(userId,token,mView.getDeviceId_2(), userid, status, new HttpDataCallBack<BaseBean>() {


			@Override
			public void httpDateCallback(BaseBean bean) {
				// The indicator is hidden before the token check, so it clears even when that
				// check fails. The exception path hides it as well.
				mView.hideLoading();

				if (Constant.isTokenOut(bean))
				{
					if (bean.getResponse().getCode()==200){

					}
					// Shows the server's message for any code, once the token check has passed.
					mView.showToast(bean.getResponse().getMessage());

				}


			}

			@Override
			public void complet() {

			}

			@Override
			public void httpException(ExceptionHandle.ResponeThrowable e) {
				mView.hideLoading();
			}
		});

	}

	/*
	 * 获取访客联系人列表
	 */
	public void getXUserList() {
		if (list2 == null) {
			list2 = new ArrayList<>();
			adapter2 = new UserXListAdapter(mContext, list2);
			adapter2.setListener(this);
			mView.getListView().setAdapter(adapter2);
		}
		if (TextUtils.isEmpty(mView.getSearchName())) {
			String userId = Constant.getUser().getId();
			String token = Constant.getToken();
			// Besides the device id, the request carries the view's pass id and type.
			HttpManager.getInstance(mContext).getAlarmContactsList(userId,token,mView.getDeviceId_2(), mView.getPassId(), mView.getType(), new HttpDataCallBack<ResponseAlarmContactsBean>() {


				@Override
				public void httpDateCallback(ResponseAlarmContactsBean contactsBean) {

					if (Constant.isTokenOut(contactsBean)){
						if (contactsBean.getResponse().getCode()==200){
							list2.clear();
							list2.addAll(contactsBean.getData().getAlarmContacts());
							allList2 = new ArrayList<alarmContacts>(list2);

							adapter2.notifyDataSetChanged();
						}
					}

				}
				@Override
				public void complet() {

				}
				@Override
				public void httpException(ExceptionHandle.ResponeThrowable e) {
				}
			});

		} else {
			List<alarmContacts> userlist = new ArrayList<alarmContacts>();
			List<alarmContacts> source = allList2 != null ? allList2 : list2;
			for (int i = 0; i < source.size(); i++) {
				// A contact matches when either its nickname or its phone contains the text. For
				// example, searching "138" keeps contacts whose phone number contains it.
				if (source.get(i).getNickName().contains(mView.getSearchName())
						|| source.get(i).getPhone().contains(mView.getSearchName())) {
					userlist.add(source.get(i));
				}
			}
			list2.clear();
			list2.addAll(userlist);
			adapter2.notifyDataSetChanged();
		}
	}

	@Override
	public void select(final alarmContacts deviceUsers) {
		// The contact is captured as final so the positive button can pass its id to deleteUser.
		AlertDialog dialog = new AlertDialog.Builder(mContext).setTitle("提醒")
				.setMessage("是否要删除联系人")
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						deleteUser(deviceUsers.getId());
					}
				})
				.setNegativeButton("取消", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				}).create();
		dialog.show();
		// The button colours are set after show() because the dialog's buttons exist only once it
		// has been shown.
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(
				mContext.getResources().getColor(R.color.black));
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(
				mContext.getResources().getColor(R.color.black));
	}


	/**
	 * 删除联系人
	 *
	 * @param contactId
	 */
	private void deleteUser(String contactId) {
		String userId = Constant.getUser().getId();
		String token = Constant.getToken();
		HttpManager.getInstance(mContext).delAlarmContacts(userId,token,mView.getDeviceId_2(), contactId, new HttpDataCallBack<BaseBean>() {


			@Override
			public void httpDateCallback(BaseBean bean) {
				if (Constant.isTokenOut(bean)){
					if (bean.getResponse().getCode()==200){
						// After a successful delete, the contact list is refreshed through
						// getXUserList; a failed delete leaves the list as it is.
						if (allList2 != null) {
							for (int i = allList2.size() - 1; i >= 0; i--) {
								if (contactId.equals(allList2.get(i).getId())) {
									allList2.remove(i);
								}
							}
						}
						getXUserList();
					}
				}
			}


			@Override
			public void complet() {

			}

			@Override
			public void httpException(ExceptionHandle.ResponeThrowable e) {
			}
		});
		
	}

	@Override
	protected void onStart() {

	}
}
