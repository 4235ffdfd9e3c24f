/*
 * Handles an incoming door call. It shows a ring screen first, then, once the call is answered,
 * streams video and audio from the lock and sends control commands. Answering starts UdpManager
 * with the callback built in initData; when commandData receives code 200, it starts the H.264
 * decoder, video playback, microphone recording and audio playback. Commands such as open door,
 * camera mode, volume and teardown all go through LockVideoPresenter.setting. An "incalloff"
 * broadcast, transSuccess or a reject all end in finish, which closes UDP and releases the
 * receiver, audio playback, the user dialog and the handler.
 */
package com.norvatra.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.norvatra.Constant;
import com.norvatra.adapter.UserAdapter;
import com.norvatra.base.BaseActivity;
import com.norvatra.dialog.UserDialog;
import com.norvatra.presenter.LockVideoPresenter;
import com.norvatra.view.LockVideoView;
import com.norvatra.widget.VerticalSeekBar;
import com.bribevex.android.jwlandroidlib.use.UdpConfig;
import com.bribevex.android.jwlandroidlib.use.UdpManager;
import com.bribevex.android.jwlandroidlib.use.UiUdpDataCallback;
import com.bribevex.android.jwlandroidlib.utils.Utils;
import com.bribevex.android.jwlandroidlib.view.AudioPlay;
import com.bribevex.android.jwlandroidlib.view.JwlVideoView;
import com.bribevex.android.jwlandroidlib.view.MyAudioRecord;
import com.jwlkj.idc.jni.JwlJni;

import net.rentatix.lock.R;

public class LockVideoActivity extends BaseActivity<LockVideoPresenter>
        implements LockVideoView, View.OnClickListener, UserAdapter.UserSelectListener {

    protected JwlVideoView videoView;

    protected ImageView imageSetting;

    protected ImageView imageZhuang;

    protected ImageView imageRecord;

    protected ImageView imageVoice;

    protected ImageView imageOpen;

    protected ImageView imageEnd;

    protected ImageView imageSpeak;

    protected VerticalSeekBar seekBar;

    protected TextView textName;

    protected TextView textStatue;

    protected LinearLayout viewReceive;

    protected LinearLayout viewReject;

    protected RelativeLayout viewIncall;

    protected RelativeLayout viewAccept;

    protected TextView textTitle;
    /**
     * Public and static, so it can be read outside this instance. It is set true in onCreate and
     * false in finish, and the volume handler checks it before sending.
     */
    public static boolean isAlive = false;

    /**
     * Toggled by image_record. When it is false, a tap sends SETCAMERAMODE:1; when it is true, a
     * tap sends SETCAMERAMODE:0.
     */
    private boolean monitor = false;//是否打开监视

    /**
     * Set only when the call is answered. The incalloff receiver uses it to decide between closing
     * on any broadcast and closing only when the device name matches.
     */
    private boolean accept = false;//是否已经接听

    /**
     * Tracks the microphone toggle in startRecord. It only flips when the call to
     * record.setAudioBoo does not throw.
     */
    private boolean voice = false;//是否已经打开麦克风

    private UserDialog dialog;

    private String deviceId;

    private String incallId, ip;

    private AudioPlay play;

    private MyAudioRecord record;

    /**
     * Created in initData, handed to UdpManager.start when the call is answered, and cleared in
     * finish.
     */
    private UiUdpDataCallback callback;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        isAlive = true;
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lock_video;
    }

    @Override
    protected LockVideoPresenter getPresenter() {
        return new LockVideoPresenter();
    }

    @Override
    protected void initView() {
        videoView = (JwlVideoView) findViewById(R.id.video_view);
        imageSetting = (ImageView) findViewById(R.id.image_setting);
        imageZhuang = (ImageView) findViewById(R.id.image_zhuang);
        imageRecord = (ImageView) findViewById(R.id.image_record);
        imageVoice = (ImageView) findViewById(R.id.image_voice);
        imageOpen = (ImageView) findViewById(R.id.image_open);
        imageEnd = (ImageView) findViewById(R.id.image_end);
        imageSpeak = (ImageView) findViewById(R.id.image_speak);
        viewAccept = (RelativeLayout) findViewById(R.id.view_accept);
        textName = (TextView) findViewById(R.id.text_name);
        textStatue = (TextView) findViewById(R.id.text_statue);
        viewReceive = (LinearLayout) findViewById(R.id.view_receive);
        viewReject = (LinearLayout) findViewById(R.id.view_reject);
        viewIncall = (RelativeLayout) findViewById(R.id.view_incall);
        seekBar = (VerticalSeekBar) findViewById(R.id.seek_bar);

    }

    @Override
    protected void initListener() {
        imageSetting.setOnClickListener(this);
        imageZhuang.setOnClickListener(this);
        imageRecord.setOnClickListener(this);
        imageVoice.setOnClickListener(this);
        imageOpen.setOnClickListener(this);
        imageEnd.setOnClickListener(this);
        imageSpeak.setOnClickListener(this);
        viewReceive.setOnClickListener(this);
        viewReject.setOnClickListener(this);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                // Every change cancels any pending volume send and schedules a new one 5 s later,
                // so a drag sends a single SETVOLUME once the slider has rested for 5 s.
                handler.removeMessages(1);
                handler.sendEmptyMessageDelayed(1, 5000);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // Registered here and unregistered once in finish. finish then nulls the field, so a
        // second finish skips unregistering.
        IntentFilter filter = new IntentFilter("incalloff");
        registerReceiver(receiver, filter);
    }

    @Override
    protected void initData() {
        // getExtras() must be non-null here. The incall id is read from the "incall" extra, but it
        // is forwarded to settings under the "incallId" key.
        deviceId = getIntent().getExtras().getString("deviceId");
        incallId = getIntent().getExtras().getString("incall");
        ip = getIntent().getStringExtra("ip");
        textName.setText(getIntent().getStringExtra("deviceName"));
        dialog = new UserDialog(this);
        dialog.setListener(this);
        // Loads the users for UserDialog through the presenter; a pick in the dialog comes back
        // through selectUser.
        mPresenter.getUserList();
        callback = new UiUdpDataCallback() {
            @Override
            public void audioData(byte[] data) {
                //播放
                AudioPlay.list.add(data);
            }

            @Override
            public void videoData(byte[] data) {
                //播放
                videoView.addData(data);
            }

            @Override
            public void commandData(int code) {
                System.out.println("--- commandData " + code);
                // Only code 200 starts decoding and media, but every code, including others, still
                // reaches saveImage.
                if (code == 200) {
                    JwlJni.openH264(640, 480);
                    videoView.play();
                    // The recorder is created at most once per screen, while a new AudioPlay is
                    // created on every code 200 after the previous one is closed.
                    if (record == null) {
                        record = new MyAudioRecord(new MyAudioRecord.OpenRecordInter() {
                            @Override
                            public void recorderFail() {
                                System.out.println("---recorderFail");
                            }
                        });
                        record.start();
                    }
                    if (play != null) {
                        play.close();
                    }
                    play = new AudioPlay();
                    play.start();
                }
                saveImage();
            }
        };
    }

    /**
     * Makes the image folder under external storage, then passes it, incallId and videoView to the
     * app's own Utils.createFileDirs.
     */
    private void saveImage() {
        //保存图片
        final String str = Environment.getExternalStorageDirectory().getAbsolutePath() + "/idc/img/";
        Utils.createFileDir(str);
        com.norvatra.utils.Utils.createFileDirs(str, incallId, videoView, 2, 3);
    }

    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("incalloff")) {
                if (accept) {//已经接听,需要判断名字判断是否是同一个视频请求
                    final String deviceName = intent.getStringExtra("deviceName");
                    // equals is called on the extra, so an incalloff broadcast sent after
                    // answering must carry deviceName. A broadcast for another lock's name is
                    // ignored.
                    if (deviceName.equals(textName.getText().toString())) {
                        Toast.makeText(context, "门已经被打开", Toast.LENGTH_SHORT).show();
                        finish();
                    }
                } else {//未接听
                    Toast.makeText(context, "门铃已经被接听", Toast.LENGTH_SHORT).show();
                    finish();
                }
            }
        }
    };

    /**
     * All call resources are released here rather than in onDestroy. Each one is null-checked and
     * then nulled, so a repeated call skips anything already released.
     */
    @Override
    public void finish() {
        isAlive = false;
        // Closed on every finish, even when the call was never answered.
        UdpManager.getinstance().close();
        if (receiver != null) {
            unregisterReceiver(receiver);
            receiver = null;
        }

        if (play != null) {
            play.close();
            play = null;
        }

        if (callback != null) {
            callback = null;
        }

        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }

        // Pending hide and volume messages are dropped before the handler is released, so none of
        // them fires after the screen closes.
        if (handler != null) {
            handler.removeMessages(0);
            handler.removeMessages(1);
            handler = null;
        }
        super.finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the library's UDP run flag after the activity is destroyed; this is separate from
        // the close done in finish.
        UdpConfig.udpRunBoo = false;
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id. Most actions are command strings sent through mPresenter.setting.
        if (v.getId() == R.id.image_setting) {

            // Passes the ids under the "deviceId" and "incallId" keys that LockSettingActivity
            // reads.
            startActivity(new Intent(this, LockSettingActivity.class).putExtra("deviceId", deviceId).putExtra("incallId", incallId));
        } else if (v.getId() == R.id.image_zhuang) {
            if (dialog != null) {
                dialog.show();
            }


        } else if (v.getId() == R.id.image_record) {//监视
            // The icon shows the new state: record_close after mode 0 is sent, record_open after
            // mode 1 is sent.
            if (monitor) {
                mPresenter.setting("SETCAMERAMODE:0");
                imageRecord.setImageResource(R.mipmap.record_close);
            } else {
                mPresenter.setting("SETCAMERAMODE:1");
                imageRecord.setImageResource(R.mipmap.record_open);
            }
            monitor = !monitor;

        } else if (v.getId() == R.id.image_voice) {//听筒
            // Shows the volume slider; message 0 hides it 5 s after the last tap, because every
            // tap resets the timer.
            seekBar.setVisibility(View.VISIBLE);
            handler.removeMessages(0);
            handler.sendEmptyMessageDelayed(0, 5000);

        } else if (v.getId() == R.id.image_open) {//开门
            mPresenter.setting("JWLKJTag:1");

        } else if (v.getId() == R.id.image_end) {//结束
            mPresenter.setting("TEARDOWN:1");


        } else if (v.getId() == R.id.image_speak) {//说话
            // From API 23 the RECORD_AUDIO permission is checked at runtime. If it is missing,
            // request code 99 is used, and onRequestPermissionsResult toggles the microphone once
            // it is granted. Below API 23 no runtime check is made.
            if (Build.VERSION.SDK_INT >= 23) {
                if (checkCallingOrSelfPermission(Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                    requestPermissions(new String[]{Manifest.permission.RECORD_AUDIO}, 99);
                } else {

                    startRecord();
                }
            } else {
                startRecord();
            }
        } else if (v.getId() == R.id.view_receive) {
            // accept is set before UDP starts, so an incalloff that arrives afterwards is matched
            // by device name.
            accept = true;
            // Uses the "Did" extra and the logged-in user's id from Constant.getUser. Media only
            // starts later, when the callback receives code 200.
            UdpManager.getinstance().start(this, getIntent().getStringExtra("Did"),
                    Constant.getUser().getId(), incallId, ip, callback);

            // Swaps the ring layout for the in-call control layout.
            viewAccept.setVisibility(View.VISIBLE);
            viewIncall.setVisibility(View.GONE);


        } else if (v.getId() == R.id.view_reject) {
            // Reject sends the teardown and closes at once, without waiting for transSuccess.
            mPresenter.setting("TEARDOWN:1");
            finish();
        }
    }

    /**
     * 开始录音
     */
    private void startRecord() {
        // Turns microphone sending on or off through record.setAudioBoo. record only exists after
        // commandData code 200, so before that the call throws inside this try. The exception is
        // printed, and voice and the icon stay unchanged.
        try {
            if (voice) {
                record.setAudioBoo(false);
                imageSpeak.setImageResource(R.mipmap.huatong_off);
            } else {
                record.setAudioBoo(true);
                imageSpeak.setImageResource(R.mipmap.huatong_on);
            }
            voice = !voice;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == 99) {
            // A value of 0 is PackageManager.PERMISSION_GRANTED. A denied or empty result leaves
            // the microphone off.
            if (grantResults.length > 0 && grantResults[0] == 0) {
                startRecord();
            }
        }
    }

    /**
     * What 0 hides the volume slider. What 1 sends the slider progress; for example, progress 7
     * sends "SETVOLUME:7". Both messages are posted with a 5000 ms delay.
     */
    private Handler handler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    seekBar.setVisibility(View.GONE);
                    break;
                case 1: //设置音量值
                    if (isAlive)
                        mPresenter.setting("SETVOLUME:" + seekBar.getProgress());
                    break;
            }
        }
    };

    /**
     * These getters expose the intent-derived ids and the user dialog through the LockVideoView
     * interface.
     */
    @Override
    public String getIncallId() {
        return incallId;
    }

    @Override
    public String getDeviceId_2() {
        return deviceId;
    }

    @Override
    public UserDialog getDialog() {
        return dialog;
    }

    @Override
    public void transSuccess() {
        // Closes the screen through finish, which releases UDP, audio and listeners.
        finish();
    }

    /**
     * Back does not close the screen here: confirming only sends TEARDOWN:1 and does not call
     * finish.
     */
    @Override
    public void onBackPressed() {
        AlertDialog dialog = new AlertDialog.Builder(LockVideoActivity.this)
                .setTitle("提醒")
                .setMessage("是否退出?")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        mPresenter.setting("TEARDOWN:1");
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).create();
        dialog.show();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.black));
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(getResources().getColor(R.color.black));
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Leaving the screen hides the dialog and the slider and drops pending messages, so a
        // volume change made in the last 5 s is never sent.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        seekBar.setVisibility(View.GONE);
        if (handler != null) {
            handler.removeMessages(0);
            handler.removeMessages(1);
        }
    }

    @Override
    public void selectUser(String userId) {
        mPresenter.change(userId);
    }
}
