/*
 * Plays one video given as a two-part comma-separated descriptor whose second part is the address.
 * startActivity first tries an external app through an ACTION_VIEW intent typed by the address's
 * MIME type and falls back to this activity, while startActivityThis comes straight here. The
 * address reaches the new instance through a static field. An http address is downloaded first and
 * the local copy played; any other address is played directly. A loading dialog stays up until
 * playback is prepared or fails.
 */
package com.renvaren.base.ui.showVideoDetails;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.MediaController;
import android.widget.VideoView;

import com.elvatra.mvpframework.utils.XToastUtil;
import com.elvatra.mvpframework.view.Toolbar;
import com.renvaren.base.base.BaseActivity;
import com.renvaren.base.utils.DialogUtils;
import com.renvaren.base.utils.EmptyUtils;
import com.renvaren.base.utils.MyString;
import com.renvaren.base.utils.cloudFile.FileDownUtils;
import com.renvaren.base.utils.downloadFile.DownLoadFileManagerImpl;
import com.renvaren.base.utils.downloadFile.DownLoadFileTask;
import com.renvaren.base.utils.downloadFile.DownLoadListener;
import com.renvaren.support.R;

/**
 * 展示视频
 */
public class ShowVideoDetailsActivity extends BaseActivity<ShowVideoDetailsPresenter> implements ShowVideoDetailsView,View.OnClickListener{

    /**
     * Static hand-off from the launch methods to initListener; onDestroy clears it.
     */
    private static String[] strings;     //参数(地址字符串)
    private Dialog dialog;
    /**
     * 是否是视频文件
     * @param str
     * @return
     */
    public static boolean isVideo(String str){
        return isVideo(MyString.SplitByStringBuilder(str, ","));
    }
    /**
     * Counts as video only when the array is non-empty, has exactly two entries, and its second
     * entry ends with ".mp4", ignoring case. For example {"a", "x/CLIP.MP4"} passes, while a
     * single entry or a ".avi" address fails.
     */
    public static boolean isVideo(String[] strings){
        if (!EmptyUtils.isEmpty(strings)&&strings.length==2){
            if (strings[1].toLowerCase().endsWith(".mp4")){
                return true;
            }
        }
        return false;
    }
    /**
     * 启动页面
     * @param context
     */
    public static void startActivity(Context context, String str) {
        startActivity(context,MyString.SplitByStringBuilder(str, ","));
    }
    public static void startActivity(Context context, String[] strings ) {
        // Non-video input starts nothing. The internal player is used only when building or
        // starting the external intent throws, for example when no installed app handles the type.
        if (isVideo(strings)){
            //外部应用打开
            try {
                final String url = strings[1];
                // MimeTypeMap derives the extension from the URL and maps it to a MIME type, which
                // can be null for an unknown extension.
                String extension = MimeTypeMap.getFileExtensionFromUrl(url);
                String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);

                // 创建隐式意图，通过地址和类型查找可打开的应用
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setDataAndType(Uri.parse(url), mimeType);
                context.startActivity(intent);
            }catch (Exception e){
                e.printStackTrace();
                //内置播放器
                ShowVideoDetailsActivity.strings=strings;
                context.startActivity(new Intent(context,ShowVideoDetailsActivity.class));

            }
        }
    }
    /**
     * 启动页面
     * 必须是视频文件才使用
     * @param context
     */
    public static void startActivityThis(Context context, String[] strings) {
        if (isVideo(strings)){
            //内置播放器
            ShowVideoDetailsActivity.strings=strings;
            context.startActivity(new Intent(context,ShowVideoDetailsActivity.class));
        }
    }


    @Override
    protected ShowVideoDetailsPresenter createPresenter() {
        return new ShowVideoDetailsPresenter();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_show_video_details;
    }

    private String urlVideo;

    protected VideoView videoView;

    @Override
    protected void initView() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        videoView= (VideoView) findViewById(R.id.video_view);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        // Requires the same two-entry shape as isVideo; otherwise the activity shows a toast and
        // closes at once.
        if (EmptyUtils.isEmpty(strings)||strings.length!=2){
            XToastUtil.showToast("参数异常");
            finish();
            return;
        }
        urlVideo=strings[1];
        // The loading dialog stays up until the player is prepared or reports an error.
        dialog = DialogUtils.getLoad(mContext);
        dialog.show();

        if (FileDownUtils.isHttp(urlVideo)) {
            DownLoadFileTask downLoadFileTask = new DownLoadFileTask();
            downLoadFileTask.addListener(new DownLoadListener() {
                @Override
                public void downSuccess(DownLoadFileTask task) {
                    if (isFinishing())return;
                    // On success the saved local path replaces the remote address; on error the
                    // original address is kept and played directly.
                    urlVideo = task.getSavePath();
                    initVideoView();
                }

                @Override
                public void downError(DownLoadFileTask task) {
                    if (isFinishing())return;
                    initVideoView();
                }
            });
            downLoadFileTask.setUrl(urlVideo);

            // The manager needs its context, cache folder and database before the first task.
            DownLoadFileManagerImpl.getInstance().init(getApplicationContext());
            DownLoadFileManagerImpl.getInstance().addTask(downLoadFileTask);
        }else {
            initVideoView();
        }
    }


    private void initVideoView() {
        // Posts the setup to the UI thread so that it works whether it is called from initListener
        // or from a download listener callback.
        runOnUiThread(new Runnable() {

            @Override
            public void run() {

                Uri uri = Uri.parse(urlVideo);

                videoView.setMediaController(new MediaController(ShowVideoDetailsActivity.this));

                videoView.setVideoURI(uri);

                videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        dialog.dismiss();
                    }
                });
                videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        // The activity closes itself when the video plays to the end.
                        finish();
                    }
                });
                videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                    @Override
                    public boolean onError(MediaPlayer mp, int what, int extra) {
                        dialog.dismiss();
                        XToastUtil.showToast("播放失败");
                        // Returning false leaves the error to VideoView's own handling, after the
                        // dialog is dismissed and the toast is shown.
                        return false;
                    }
                });


                // videoView 焦点
                videoView.requestFocus();
                // 开始播放视频
                videoView.start();
            }
        });

    }
    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the static hand-off, dismisses a dialog that is still showing, and suspends the
        // VideoView to release its player.
        strings=null;
        if (dialog!=null&&dialog.isShowing())
            dialog.dismiss();
        if (videoView!=null)
            videoView.suspend();
    }

    /**
     * click
     * @param v
     */
    @Override
    public void onClick(View v) {
    }

}
