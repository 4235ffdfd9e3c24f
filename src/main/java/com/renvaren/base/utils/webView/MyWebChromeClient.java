/*
 * Lets an activity answer what a web page asks for: geolocation and other permission requests
 * appear as dialogs, the page title can be copied to the activity title, and file inputs open a
 * single-image gallery picker. When the picker opens, the page's file callback is kept in a field.
 * The activity must forward its onActivityResult here, so the chosen image, or null, reaches
 * whichever callback is pending, and that callback is then cleared.
 */
package com.renvaren.base.utils.webView;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.GeolocationPermissions;
import android.webkit.PermissionRequest;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.renvaren.base.utils.EmptyUtils;

import java.io.File;
import java.util.List;

public class MyWebChromeClient extends WebChromeClient {
    private Activity activity;
    /**
     * Single-Uri callback stored by the openFileChooser overloads.
     */
    private ValueCallback<Uri> uploadFile;
    /**
     * Array callback stored by onShowFileChooser.
     */
    private ValueCallback<Uri[]> uploadFiles;
    /**
     * False by default; when true, each non-empty page title replaces the activity title.
     */
    private boolean onReceivedTitleChange;

    public MyWebChromeClient(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
        if (activity.isFinishing()) {
            callback.invoke(origin, false, false);
            return;
        }
        new AlertDialog.Builder(activity)
                .setMessage(origin + " 请求获取您的位置信息")
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.invoke(origin, true, false);
                    }
                })
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.invoke(origin, false, false);
                    }
                })
                .show();
        super.onGeolocationPermissionsShowPrompt(origin, callback);
    }

    @Override
    public void onReceivedTitle(WebView webView, String s) {
        super.onReceivedTitle(webView, s);
        if (onReceivedTitleChange) {
            if (!TextUtils.isEmpty(s)) {
                if (!activity.isFinishing()) {
                    activity.setTitle(s);
                }
            }
        }
    }

    @Override
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public void onPermissionRequest(final PermissionRequest request) {
        if (activity.isFinishing()) {
            request.deny();
            return;
        }
        new AlertDialog.Builder(activity)
                .setMessage(request.getOrigin() + " 请求访问：" + TextUtils.join(", ", request.getResources()))
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        request.grant(request.getResources());
                    }
                })
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        request.deny();
                    }
                })
                .show();
    }


    /****************
     * 以下是解决不能打开文件框的方法
     ****************/
    //The undocumented magic method override
    public void openFileChooser(ValueCallback<Uri> uploadFile, String acceptType) {
        // Accept type and capture are ignored in all three overloads; each only stores the
        // callback and opens the image picker.
        this.uploadFile = uploadFile;
        openFileChooseProcess();
    }

    public void openFileChooser(ValueCallback<Uri> uploadFile) {
        this.uploadFile = uploadFile;
        openFileChooseProcess();
    }

    public void openFileChooser(ValueCallback<Uri> uploadFile, String acceptType, String capture) {
        this.uploadFile = uploadFile;
        openFileChooseProcess();
    }

    /**
     * Returning true tells WebView the chooser is handled here; the chooser params are ignored, so
     * the picker offers images only.
     */
    @Override
    public boolean onShowFileChooser(WebView mWebView, ValueCallback<Uri[]> uploadMsg, FileChooserParams fileChooserParams) {
        this.uploadFiles = uploadMsg;
        openFileChooseProcess();
        return true;
    }

    //打开相册选择图片
    @SuppressLint("InlinedApi")
    private void openFileChooseProcess() {
        // The picker's result comes back through the activity's onActivityResult under request
        // code CHOOSE_REQUEST.
        if (!activity.isFinishing()) {
            PictureSelector.create(activity)
                    .openGallery(PictureMimeType.ofImage())
                    //设置选择模式，可单选，多选
                    .selectionMode(PictureConfig.SINGLE)
                    .forResult(PictureConfig.CHOOSE_REQUEST);
        }
    }

    /**
     * A cancelled result answers both pending callbacks with null; other non-OK codes return
     * without answering. An OK result carrying a different request code is ignored.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        Log.d("requestCode===", requestCode+"====");
        if (resultCode != Activity.RESULT_OK) {
            if (resultCode == Activity.RESULT_CANCELED) {
                if (uploadFile != null) {
                    uploadFile.onReceiveValue(null);
                    uploadFile = null;
                }
                if (uploadFiles != null) {
                    uploadFiles.onReceiveValue(null);
                    uploadFiles = null;
                }
            }
            return;
        }
        if (requestCode == PictureConfig.CHOOSE_REQUEST) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(intent);
            if (!EmptyUtils.isEmpty(selectList)) {
                String imgPath = selectList.get(0).getPath();
                Uri uri = Uri.fromFile(new File(imgPath));
                if (uploadFile != null) {
                    uploadFile.onReceiveValue(uri);
                    uploadFile = null;
                }
                if (uploadFiles != null) {
                    // The newer callback type expects an array, so the one Uri is wrapped in a
                    // one-element array.
                    uploadFiles.onReceiveValue(new Uri[]{uri});
                    uploadFiles = null;
                }
            } else {
                //未选择图片
                if (uploadFile != null) {
                    // An empty selection is answered with null, the same as a cancel.
                    uploadFile.onReceiveValue(null);
                    uploadFile = null;
                }
                if (uploadFiles != null) {
                    uploadFiles.onReceiveValue(null);
                    uploadFiles = null;
                }
            }
        }
    }

    public void setOnReceivedTitleChange(boolean onReceivedTitleChange) {
        this.onReceivedTitleChange = onReceivedTitleChange;
    }
}
