/*
 * Wraps PictureSelector so an Activity can pick or shoot images and videos and get back a plain
 * list of file paths. Each launch method first stores the given callback in a shared field and
 * then opens the gallery or camera with request code 188; the host Activity must forward its
 * onActivityResult to this object, which turns the results into paths and hands them to the most
 * recently stored callback. One instance is kept through init and getInstance with the application
 * context. It also finds or creates a video's thumbnail via MediaStore and reads video duration.
 */
package com.elvatra.mvpframework.utils.camera;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;

import com.elvatra.mvpframework.R;
import com.elvatra.mvpframework.XAppConfig;
import com.luck.picture.lib.PictureSelectionModel;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class RxUtils {

    /**
     * Set only by init; getInstance returns null until init has run once.
     */
    private static RxUtils rxUtils;
    /**
     * Used only for MediaStore queries in getVideoThumbnails; init supplies the application
     * context so no Activity is held.
     */
    private Context context;
    /**
     * Only one pending callback exists: every launch method overwrites it, so starting a second
     * selection before the first result arrives sends the first result to the second callback.
     */
    private RxCallback rxCallback;
    /**
     * PictureSelector style resource applied to every launch; starts as the library default and
     * changes only through setTheme.
     */
    private int theme;

    /**
     * Receives the final paths, one per selected item, in the order PictureSelector returns them.
     */
    public interface RxCallback {
        void selectImage(List<String> paths);
    }

    /**
     * Adds no methods; the launch methods take this subtype, so callers must implement it rather
     * than the base interface.
     */
    public interface RxCallbackMultiple extends RxCallback {
    }

    public RxUtils(Context context) {
        this.context = context;
        theme = R.style.picture_default_style;
    }

    public static RxUtils init(Context context) {
        // The first call wins: later calls with another Context return the same instance and keep
        // the first application context.
        if (rxUtils == null) {
            rxUtils = new RxUtils(context.getApplicationContext());
        }
        return rxUtils;
    }

    public static RxUtils getInstance() {
        return rxUtils;
    }

    /**
     * Single image with cropping enabled; the cropped file's path is picked up through isCut in
     * onActivityResult.
     */
    public void selectRadioCrop(Activity activity, RxCallbackMultiple rxCallbackMultiple) {
        rxCallback = rxCallbackMultiple;
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())//全部、图片、视频、音频
                .theme(theme)
                .enableCrop(true)
                .maxSelectNum(1)
                .forResult(188);//requestCode
    }

    /**
     * 选择单张图片
     * @param activity
     * @param rxCallbackMultiple --- 回调
     */
    public void selectRadio(Activity activity, RxCallbackMultiple rxCallbackMultiple) {
        rxCallback = rxCallbackMultiple;
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())//全部、图片、视频、音频
                .theme(theme)
                .selectionMode(1)// 单选
                .forResult(188);
    }

    /**
     * Returns the builder without calling forResult, so the caller finishes the setup and launches
     * it; the result reaches onActivityResult below only if the caller uses request code 188.
     */
    public PictureSelectionModel pictureSelector(Activity activity, RxCallbackMultiple rxCallbackMultiple) {
        rxCallback = rxCallbackMultiple;
        return PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())//全部、图片、视频、音频
                .theme(theme)
                ;
    }

    /**
     * 选择单个视频文件
     * @param activity
     * @param rxCallbackMultiple --- 回调
     */
    public void selectVideo(Activity activity, RxCallbackMultiple rxCallbackMultiple) {
        // Fixed limits: videos of up to 30 s can be picked and recordings stop at 10 s, at
        // recording quality 0.
        rxCallback = rxCallbackMultiple;
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofVideo())//全部、图片、视频、音频
                .theme(theme)
                .maxSelectNum(1)
                .videoQuality(0)// 视频录制质量 0 or 1
                .videoMaxSecond(30)
                .recordVideoSecond(10)
                .forResult(188);
    }

    /**
     * 选择视频，并且录制时间
     * @param activity
     * @param videoMaxSecond --- 选择视频最大时长
     * @param recordVideoSecond --- 录制视频最大时长
     * @param rxCallbackMultiple --- 回调
     */
    public void selectVideo(Activity activity, int videoMaxSecond, int recordVideoSecond, RxCallbackMultiple rxCallbackMultiple) {
        // Same as the one-video picker but at quality 1 and with caller-supplied limits in
        // seconds.
        rxCallback = rxCallbackMultiple;
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofVideo())//全部、图片、视频、音频
                .theme(theme)
                .maxSelectNum(1)
                .videoQuality(1)// 视频录制质量 0 or 1
                .videoMaxSecond(videoMaxSecond)
                .recordVideoSecond(recordVideoSecond)
                .forResult(188);
    }

    /**
     * 选择多个视频文件
     * @param activity
     * @param maxSelectNum --- 最大数目
     * @param rxCallbackMultiple --- 回调
     */
    public void selectVideo(Activity activity, int maxSelectNum, RxCallbackMultiple rxCallbackMultiple) {
        // Multi-select with no recording limits set, so the library defaults apply.
        rxCallback = rxCallbackMultiple;
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofVideo())//全部、图片、视频、音频
                .theme(theme)
                .maxSelectNum(maxSelectNum)
                .selectionMode(2)// 多选
                .forResult(188);
    }

    /**
     * 选择单个视频，里面相当于一个拍摄视频的控件
     * @param activity
     * @param rxCallbackMultiple --- 回调
     */
    public void selectVideoQuality(Activity activity, RxCallbackMultiple rxCallbackMultiple) {
        rxCallback = rxCallbackMultiple;
            PictureSelector.create(activity)
                    .openGallery(PictureMimeType.ofVideo())//全部、图片、视频、音频
                    .theme(theme)
                    .videoQuality(0)// 视频录制质量 0 or 1
                    .videoMaxSecond(30)
                    .recordVideoSecond(10)
                    .maxSelectNum(1)
                    .forResult(188);
    }

    /** 打开相机
     * @param activity
     * @param rxCallbackMultiple
     */
    public void openCamera(Activity activity, RxCallbackMultiple rxCallbackMultiple) {
        rxCallback = rxCallbackMultiple;
        PictureSelector.create(activity)
                .openCamera(PictureMimeType.ofImage())//全部、图片、视频、音频
                .theme(theme)
                .forResult(188);
    }


    /**
     * 选择多个视频，有默认路径
     * @param activity
     * @param maxSelectNum --- 最大数目
     * @param data --- 视频路径
     * @param rxCallbackMultiple --- 回调
     */
    public void selectMultipleVideo(Activity activity, int maxSelectNum, List<String> data, RxCallbackMultiple rxCallbackMultiple) {
        // Preselection: each given path becomes a LocalMedia marked checked with only its path
        // set, so the gallery opens with those videos already ticked. data must not be null.
        rxCallback = rxCallbackMultiple;
        //        selectionMedia存储之前选择好的数据

        List<LocalMedia> selectionMedia = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            LocalMedia localMedia = new LocalMedia();
            localMedia.setChecked(true);
            localMedia.setPath(data.get(i));
            selectionMedia.add(localMedia);
        }
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofVideo())//全部、图片、视频、音频
                .theme(theme)
                .maxSelectNum(maxSelectNum)
                .videoQuality(0)// 视频录制质量 0 or 1
                .videoMaxSecond(30)
                .recordVideoSecond(10)
                .selectionMedia(selectionMedia) // --- 默认视频路径
                .selectionMode(2)// 多选
                .forResult(188);
    }

    /**
     * 多选
     * @param activity
     * @param maxSelectNum -- 最大图片数
     * @param rxCallbackMultiple --- 回调
     */
    public void selectMultiple(Activity activity, int maxSelectNum, RxCallbackMultiple rxCallbackMultiple){
        rxCallback = rxCallbackMultiple;
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())//全部、图片、视频、音频
                .theme(theme)
                .maxSelectNum(maxSelectNum)
                .selectionMode(2)// 多选
                .forResult(188);
    }

    /**
     * 多选带默认路径
     * @param activity
     * @param maxSelectNum -- 最大图片数
     * @param data --- 默认的multiple路径
     * @param rxCallbackMultiple --- 回调
     */
    public void selectMultiple(Activity activity, int maxSelectNum, List<String> data, RxCallbackMultiple rxCallbackMultiple){
        rxCallback = rxCallbackMultiple;
        //        selectionMedia存储之前选择好的数据

        List<LocalMedia> selectionMedia = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            LocalMedia localMedia = new LocalMedia();
            localMedia.setChecked(true);
            localMedia.setPath(data.get(i));
            selectionMedia.add(localMedia);
        }
        // Passes the prebuilt checked items so earlier choices show as selected; the result list
        // comes back through onActivityResult.
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())//全部、图片、视频、音频
                .theme(theme)
                .maxSelectNum(maxSelectNum)
                .selectionMedia(selectionMedia) // --- 默认路径
                .selectionMode(2)// 多选
                .forResult(188);
    }

    /**
     * 设置回调
     * @param rxCallbackMultiple --- 回调
     */
    public void setRxCallback(RxCallbackMultiple rxCallbackMultiple) {
        // Replaces the callback without launching anything, for selections started through
        // pictureSelector(Activity), which stores none.
        rxCallback = rxCallbackMultiple;
    }

    /**
     * 在activity结束前
     * @param requestCode
     * @param resultCode
     * @param data
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results are ignored, and the stored callback is neither called nor
        // cleared.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 188:
                    // 多图选择
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    Log.i("拍照"," selectList  "+selectList.get(0).getPath());
                    if (rxCallback != null) {
                        try {
                            List<String> imagePaths = new ArrayList<>();
                            for (LocalMedia localMedia : selectList) {
                                // A compressed file takes priority over a cropped one: an item
                                // that was both cropped and compressed reports its compress path.
                                // The chosen path is written back into the LocalMedia before being
                                // collected.
                                if(localMedia.isCompressed()){
                                    localMedia.setPath(localMedia.getCompressPath());
                                } else if(localMedia.isCut()){
                                    localMedia.setPath(localMedia.getCutPath());
                                }
                                imagePaths.add(localMedia.getPath());
                            }
                            rxCallback.selectImage(imagePaths);
                        } catch (Exception e) {
                            // Any exception while building the list or inside the callback is
                            // printed and swallowed, so the Activity result handling never fails
                            // from here.
                            e.printStackTrace();
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }

    public void setTheme(int theme) {
        // A value of 0 is ignored, keeping the current theme, because 0 is never a valid resource
        // id.
        if (theme != 0)
            this.theme = theme;
    }


    /**
     * 获取视频的缩略图
     * 先从媒体库中查找视频对应的缩略图，找不到时用ThumbnailUtils生成。
     * @param videoPath 视频的路径
     * @return 缩略图的路径
     */

    public String getVideoThumbnails( String videoPath) {
        // Stays 0 when MediaStore has no row for the path, and the thumbnail lookup with id 0 then
        // normally finds nothing.
        int videoId = 0;
//        Image Video mp3 file存储的类型
        ContentResolver cr = context.getContentResolver();
        String[] projection = {MediaStore.Video.Media._ID};
        String selection = MediaStore.Video.Media.DATA + " = ?";
        Cursor cursor = cr.query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, projection, selection, new String[]{videoPath}, null);
        // Walks every matching row and keeps the last id, so with duplicate DATA rows the last one
        // returned wins.
        if (cursor.moveToFirst()) {
            int columnIndex = cursor.getColumnIndex(MediaStore.Video.Media._ID);
            do {
                videoId = cursor.getInt(columnIndex);
            }
            while (cursor.moveToNext());
        }
        cursor.close();
        String thumbPath = "";
        String[] thumbProjection=new String[]{
                MediaStore.Video.Thumbnails.DATA
        };
        String thumbSelection = MediaStore.Video.Thumbnails.VIDEO_ID + " = ?";
        Cursor thumbCursor = cr.query(MediaStore.Video.Thumbnails.EXTERNAL_CONTENT_URI, thumbProjection, thumbSelection, new String[]{String.valueOf(videoId)}, null);
        // Same pattern: the last thumbnail row wins; an empty result leaves thumbPath "" and falls
        // through to generating one.
        if (thumbCursor.moveToFirst()) {
            int columnIndex = thumbCursor.getColumnIndex(MediaStore.Video.Thumbnails.DATA);
            do {
                thumbPath = thumbCursor.getString(columnIndex);
            }
            while (thumbCursor.moveToNext());
        }
        thumbCursor.close();
        if(TextUtils.isEmpty(thumbPath)){
            return createVideoThumbnail(videoPath);
        }
        return thumbPath;
    }

    /**
     * 通过file创建Thumbnail
     * @param videoPath --- 视频路径
     * @return
     */
    public String createVideoThumbnail(String videoPath) {
        //        MINI_KIND: 512 x 384，
        //        MICRO_KIND: 96 x 96
        // 创建缩略图
        Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(videoPath,
                MediaStore.Video.Thumbnails.MINI_KIND);
        // 将要保存图片的路径
        String imagePath = XAppConfig.CACHE_DIR + System.currentTimeMillis() + ".png";
        // The name is the current time in ms, so an existing file at that path is deleted and
        // replaced.
        File file = new File(imagePath);
        if (file.exists()) {
            file.delete();
        }
        // When no frame could be extracted, the path is still returned but no file has been
        // written at it.
        if (bitmap == null) {
            return imagePath;
        }
        try {
            FileOutputStream out = new FileOutputStream(file);
            // PNG is lossless, so the quality value 90 is ignored by compress.
            bitmap.compress(Bitmap.CompressFormat.PNG, 90, out);
            out.flush();
            out.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return imagePath;
    }

    /**
     * 获得视频时长
     * @param filePath 文件路径
     * @return 视频时长，单位ms
     */
    public long getVideoDuration(String filePath){
        // The duration metadata is a string of milliseconds, for example "125000" for 2 min 5 s;
        // parsing a null or non-numeric value throws NumberFormatException to the caller, and the
        // finally block still releases the retriever.
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(filePath);
            return Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
        } finally {
            try {
                retriever.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Builds an image gallery request without touching rxCallback, so the previously stored
     * callback, if any, receives the result.
     */
    public PictureSelectionModel pictureSelector(Activity activity) {
        return PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())//全部、图片、视频、音频
                .theme(theme)
                ;
    }
}
