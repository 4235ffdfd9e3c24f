/*
 * Shows short toasts on the application context: plain text, text from a resource, or a centred
 * custom view with a success or error icon. The thread variants put the text into a Message bundle
 * under "TEXT" and send it to baseHandler. Its handleMessage calls showToast, so the Toast calls
 * happen in handleMessage rather than on the sending thread.
 */
package com.elvatra.mvpframework.utils;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.elvatra.mvpframework.R;
import com.elvatra.mvpframework.X;

/**
 * 吐丝工具
 */
public class XToastUtil {

	public static void showToast(String msg) {
		// Null or empty text is dropped silently, which also covers a missing TEXT value from
		// showToastInThread.
		if (!TextUtils.isEmpty(msg)) {
			Toast.makeText(X.app(), msg, Toast.LENGTH_SHORT).show();
		}
	}
	
	public static void showToast(Context context, int resId) {
		// The given context only resolves the string, and the toast itself uses the application
		// context. This text is not checked for emptiness.
		Toast.makeText(X.app(), "" + context.getResources().getText(resId), Toast.LENGTH_SHORT).show();
	}

	public static final int SHOW_TOAST = 0;
	/**
	 * Bound to the main looper, so worker threads can post toasts whichever thread first
	 * uses the class.
	 */
	private static Handler baseHandler = new Handler(Looper.getMainLooper()) {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case SHOW_TOAST:
				showToast(msg.getData().getString("TEXT"));
				break;
			}
		}
	};

	public static void showToastInThread(int resId) {
		// The resource is resolved on the calling thread; only the display is handed to the
		// handler.
		Message message = baseHandler.obtainMessage(SHOW_TOAST);
		Bundle bundle = new Bundle();
		bundle.putString("TEXT", X.app().getResources().getString(resId));
		message.setData(bundle);
		baseHandler.sendMessage(message);
	}

	public static void showToastInThread(String msg) {
		Message message = baseHandler.obtainMessage(SHOW_TOAST);
		Bundle bundle = new Bundle();
		bundle.putString("TEXT", msg);
		message.setData(bundle);
		baseHandler.sendMessage(message);
	}

	public static void showSuccess(String message) {
		View view = LayoutInflater.from(X.app()).inflate(R.layout.toast_image, null);
		LayoutParams lp = new ViewGroup.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		// The width is two fifths of the screen width, with the division first: for example, 1080
		// / 5 * 2 = 432 px.
		lp.width = XScreenUtils.getScreenWidth(X.app()) / 5 * 2;
		view.setLayoutParams(lp);

		ImageView dadu = (ImageView) view.findViewById(R.id.image_toast);
		dadu.setImageResource(R.mipmap.pic_chenggong);
		TextView content = (TextView) view.findViewById(R.id.text_toast);
		content.setText(message);
		// A toast given a view through setView shows the inflated layout in place of the default
		// text view.
		Toast toast = new Toast(X.app());
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.setDuration(Toast.LENGTH_SHORT);
		toast.setView(view);
		toast.show();
	}

	public static void showError(String message) {
		View view = LayoutInflater.from(X.app()).inflate(R.layout.toast_image, null);
		LayoutParams lp = new ViewGroup.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		lp.width = XScreenUtils.getScreenWidth(X.app()) / 5 * 2;
		view.setLayoutParams(lp);

		ImageView dadu = (ImageView) view.findViewById(R.id.image_toast);
		dadu.setImageResource(R.mipmap.ic_sb);
		TextView content = (TextView) view.findViewById(R.id.text_toast);
		content.setText(message);
		Toast toast = new Toast(X.app());
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.setDuration(Toast.LENGTH_SHORT);
		toast.setView(view);
		toast.show();
	}
}
