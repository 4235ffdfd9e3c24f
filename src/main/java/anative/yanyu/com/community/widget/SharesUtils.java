/*
 * Shares a bitmap by first saving it to the device's image store and then offering the saved image
 * through a system chooser.
 */
package anative.yanyu.com.community.widget;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import com.elvatra.mvpframework.utils.XToastUtil;

/**
 * 分享图片: 存入相册后交给系统分享
 */
public class SharesUtils {

    public static void shareBitmap(Activity activity, String title, Bitmap bitmap) {
        if (bitmap == null) {
            XToastUtil.showToast("没有可分享的图片");
            return;
        }
        // insertImage returns the new image's content URI as text, or null when saving fails. The
        // title serves as both the image's title and its description.
        String path = MediaStore.Images.Media.insertImage(activity.getContentResolver(), bitmap, title, title);
        if (path == null) {
            XToastUtil.showToast("图片保存失败");
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_STREAM, Uri.parse(path));
        activity.startActivity(Intent.createChooser(intent, title));
    }
}
