/*
 * Shares a title, text, link and image to QQ, QZone, WeChat, WeChat Moments or Facebook through
 * OnekeyShare. startShare first downloads a remote image into a cache folder on a background
 * thread, then switches to the UI thread and calls shareAction, which picks a builder for the
 * platform. A static busy flag is set in startShare and cleared in shareAction, and it drops new
 * requests while one is still being prepared.
 */
package com.renvaren.mob.utils.share;

import android.content.Context;
import android.text.TextUtils;

import cn.sharesdk.facebook.Facebook;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.renvaren.mob.utils.AppThreadUtils;
import com.renvaren.base.utils.cloudFile.FileDownUtils;

import java.io.File;

public class SharePlatformUtils {

    /**
     * True from the moment startShare accepts a request until shareAction runs; calls that arrive
     * in between return without sharing.
     */
    private static boolean isRunTask = false;

    public synchronized static void startShare(final Context context, final String platformToShare, final String title, final String info, final String imgUrl, final String titleUrl) {
        if (isRunTask) {
            return;
        }
        isRunTask = true;
        if (!(TextUtils.isEmpty(imgUrl) || !imgUrl.toLowerCase().startsWith("http"))) {
            new Thread() {
                public void run() {
                    final File dir = new File(context.getCacheDir().getAbsolutePath(), "mobShareCache");
                    final File file = new File(dir, System.currentTimeMillis() + ".jpg");
                    try {
                        // Removes earlier downloads from the cache folder; errors are only
                        // printed, so the download still goes ahead.
                        DeleteFile(dir);
                    } catch (Throwable t) {
                        t.printStackTrace();
                    }
                    dir.mkdirs();
                    final String path = file.getAbsolutePath();
                    final boolean isDown = FileDownUtils.downloadFile(imgUrl, path);
                    // Both outcomes share on the UI thread: a successful download shares the local
                    // file, and a failed one passes on the original URL.
                    AppThreadUtils.getInstance().runOnUiThread(new Runnable() {
                        public void run() {
                            if (isDown) {
                                shareAction(context, platformToShare, title, titleUrl, path, info);
                            } else {
                                shareAction(context, platformToShare, title, titleUrl, imgUrl, info);
                            }
                        }
                    });
                }
            }.start();
        } else {
            shareAction(context, platformToShare, title, titleUrl, imgUrl, info);
        }
    }

    private synchronized static void shareAction(Context context, String platform, String title, String titleUrl, String imgUrl, String info) {
        // Clears the busy flag before dispatching, so an unmatched platform name shows nothing but
        // still frees the next request.
        isRunTask = false;
        if (QQ.NAME.equals(platform) || QZone.NAME.equals(platform)) {
            shareQQ(context, platform, title, titleUrl, imgUrl, info);
        } else if (Wechat.NAME.equals(platform) || WechatMoments.NAME.equals(platform)) {
            shareWx(context, platform, title, titleUrl, imgUrl, info);
        } else if (Facebook.NAME.equals(platform)) {
            OnekeyShare share = new OnekeyShare();
            share.setImageUrl(imgUrl);
            share.setText(info);
            share.setPlatform(platform);
            share.setUrl(titleUrl);
            share.show(context);
        }
    }

    private static void shareWx(Context context, String platform, String title, String titleUrl, String imgUrl, String info) {
        OnekeyShare oks = getPublicOnekeyShare(context, platform, title, titleUrl, imgUrl, info);
        // WeChat targets take the link through setUrl, while QQ targets use the title URL and site
        // fields instead.
        oks.setUrl(titleUrl);
        oks.setPlatform(platform);
        oks.show(context);
    }

    private static void shareQQ(Context context, String platform, String title, String titleUrl, String imgUrl, String info) {
        OnekeyShare oks = getPublicOnekeyShare(context, platform, title, titleUrl, imgUrl, info);
        oks.setTitleUrl(titleUrl);
        oks.setSite(title);
        oks.setSiteUrl(titleUrl);
        oks.show(context);
    }

    private static OnekeyShare getPublicOnekeyShare(Context context, String platform, String title, String titleUrl, String imgUrl, String info) {
        OnekeyShare oks = new OnekeyShare();
        oks.disableSSOWhenAuthorize();
        oks.setTitle(title);
        oks.setText(info);
        // No image is set when imgUrl is empty; a value starting with http is set as a remote URL,
        // and anything else as a local file path, such as the downloaded cache file.
        if (!TextUtils.isEmpty(imgUrl)) {
            if (imgUrl.startsWith("http")) {
                oks.setImageUrl(imgUrl);
            } else {
                oks.setImagePath(imgUrl);
            }
        }
        oks.setPlatform(platform);
        return oks;
    }


    private static boolean DeleteFile(File file) {
        if (!file.exists()) {
            return true;
        }
        if (file.isFile()) {
            return file.delete();
        } else if (file.isDirectory()) {
            // A directory with children has only its contents removed and is itself kept; an empty
            // one is deleted, and the first child that fails to delete stops the walk with false.
            File[] files = file.listFiles();
            if (files == null || files.length == 0) {
                return file.delete();
            }
            for (File innerFile : files) {
                if (!DeleteFile(innerFile)) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }
}
