/*
 * Streams still pictures from a device over a WebSocket on port 9520 at the device's server
 * address. After connecting, it sends a startVideo request. Each binary message is decoded as a
 * bitmap and shown on the UI thread, and a getVideo request goes out for the next frame, so one
 * frame arrives per request. A volatile destroyed flag lets a connection that completes late close
 * itself after onDestroy. The share_pic button asks the presenter to open the door using the
 * device's id and type id.
 */
package anative.yanyu.com.community.ui.uiAcyivity;

import anative.yanyu.com.community.R;
import anative.yanyu.com.community.entity.DeviceBean;
import anative.yanyu.com.community.ui.uiPresent.VideoPresenter;
import anative.yanyu.com.community.ui.view.VideoView;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.elvatra.mvpframework.utils.YContentView;
import com.elvatra.mvpframework.view.Toolbar;
import com.koushikdutta.async.ByteBufferList;
import com.koushikdutta.async.DataEmitter;
import com.koushikdutta.async.callback.DataCallback;
import com.koushikdutta.async.http.AsyncHttpClient;
import com.koushikdutta.async.http.WebSocket;
import com.renvaren.base.base.BaseActivity;

import org.json.JSONException;
import org.json.JSONObject;

@YContentView(R.layout.activity_video)
public class VideoActivity extends BaseActivity<VideoPresenter> implements VideoView, View.OnClickListener {

    protected ImageView ivVideo;
    protected Button sharePic;

    @Override
    protected VideoPresenter createPresenter() {
        return new VideoPresenter();
    }

    @Override
    protected void initView() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        ivVideo = (ImageView) findViewById(R.id.iv_video);
        sharePic = (Button) findViewById(R.id.share_pic);
        sharePic.setOnClickListener(this);
    }

    @Override
    protected void initListener() {
        // bean must be read here, before the connection starts, because startVideo and
        // getVideoJson both read bean.getSn().
        bean = (DeviceBean) getIntent().getSerializableExtra("DeviceBean");
        webSocket(bean.getServerAddress());
    }

    private void webSocket(String websocketAddr) {
        AsyncHttpClient.getDefaultInstance().websocket("ws://" + websocketAddr + ":9520", "9520", new AsyncHttpClient.WebSocketConnectCallback() {
            @Override
            public void onCompleted(Exception ex, WebSocket webSocket) {
                // A failed connection is only printed, and nothing retries it.
                if (ex != null) {
                    ex.printStackTrace();
                    return;
                }
                mWebSocket = webSocket;
                // The connect callback can arrive after onDestroy has run, which would leave a
                // socket open with no owner, so it is closed at once.
                if (destroyed) {
                    webSocket.close();
                    return;
                }
                mWebSocket.send(startVideo());
                mWebSocket.setStringCallback(new WebSocket.StringCallback() {
                    public void onStringAvailable(String s) {
                        Log.e("MSDY", "onStringAvailable: " + s);
                    }
                });

                mWebSocket.setDataCallback(new DataCallback() {
                    @Override
                    public void onDataAvailable(DataEmitter emitter, ByteBufferList bb) {
                        // Copies the whole message as one frame. decodeByteArray returns null for
                        // bytes that are not an image.
                        byte[] bytes = bb.getAllByteArray();
                        final Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                        // The buffer is recycled only after its bytes have been copied out.
                        bb.recycle();
                        // The next frame is requested before the decode check, so one undecodable
                        // message does not stop the stream.
                        mWebSocket.send(getVideoJson());
                        if (bitmap != null) {
                            // Socket callbacks do not run on the main thread, and the ImageView
                            // may only be changed there.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ivVideo.setImageBitmap(bitmap);
                                }
                            });
                        }
                    }
                });
            }
        });
    }

    private WebSocket mWebSocket;
    /**
     * Written by onDestroy on the main thread and read in the connect callback on another thread,
     * so it is volatile to make the write visible.
     */
    private volatile boolean destroyed;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        destroyed = true;
        try {
            // mWebSocket stays null if the connection never completed. Any exception from close is
            // only printed.
            if (mWebSocket != null) {
                if (mWebSocket.isOpen())
                    mWebSocket.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private String startVideo() {
        // Produces a JSON object with "method" and "sn". If put fails, the JSONException is
        // printed and the fields set so far are still returned.
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("method", "startVideo");
            jsonObj.put("sn", bean.getSn());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String json = jsonObj.toString();
        Log.e("MSDY", "json   " + json);
        return json;
    }

    DeviceBean bean;

    private String getVideoJson() {
        JSONObject jsonObj = new JSONObject();
        try {
            // The same message shape as startVideo but with method getVideo; it is sent once per
            // received frame.
            jsonObj.put("method", "getVideo");
            jsonObj.put("sn", bean.getSn());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String json = jsonObj.toString();
        Log.e("MSDY", "json   " + json);
        return json;
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.share_pic:
                Log.i("视屏", "--" + bean.getId() + "vvvvvvvv " + bean.getTypeID());
                // Both the id and the type id are passed to openDoor as strings.
                mPresenter.openDoor("" + bean.getId(), "" + bean.getTypeID());
                break;
        }
    }
}
