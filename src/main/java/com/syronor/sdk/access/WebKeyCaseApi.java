/*
 * Sends an unlock request for a door device. openDoor starts an AsyncTask whose pre and post steps
 * call the listener on the main thread, while doInBackground posts JSON to /api/unlock. The
 * listener may be null, and only its unlock callbacks are called here.
 */
package com.syronor.sdk.access;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.util.List;

import org.json.JSONObject;

/** The user's keys on the platform: unlocking a door device. */
public class WebKeyCaseApi {

    /**
     * Used to read the saved access token for each request.
     */
    private Context mContext;

    public WebKeyCaseApi(Context context) {
        mContext = context;
    }

    public interface onKeyCaseListener{
        void onPreKeyCase();
        void onPostKeyCase(WebReponse reponse);
        void onKeyCaseFinish(List<KeyInfo> keyInfos);
        void onPreUnlock();
        void onPostUnlock(WebReponse reponse);
    }
    private onKeyCaseListener mKeyCaseListener;

    public void setOnKeyCaseListener(onKeyCaseListener listener){
        this.mKeyCaseListener = listener;
    }

    /**
     * The arguments map in order to TenantCode, DeveloperCode, DevUserName and DevId in the
     * request body.
     */
    public void openDoor(String tenantCode, String uuid, String userName, String devId){
        new AsynUnlockTask().execute(tenantCode, uuid, userName, devId);
    }

    private class AsynUnlockTask extends AsyncTask<String,Integer,WebReponse>{

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            if(mKeyCaseListener != null){
                mKeyCaseListener.onPreUnlock();
            }
        }

        @Override
        protected WebReponse doInBackground(String... params) {
            WebReponse webReponse = null;
            HttpURLConnection conn = null;
            OutputStream out = null;
            try {
                JSONObject object = new JSONObject();
                object.put("TenantCode", params[0]);
                object.put("DeveloperCode", params[1]);
                object.put("DevUserName", params[2]);
                object.put("DevId", params[3]);

                // openWithToken supplies the host, port 9700 and the Authorization header from
                // saved preferences.
                conn = WebApiConstants.openWithToken(mContext, "/api/unlock", "POST");
                conn.setDoOutput(true);
                conn.setRequestProperty("Content-type", "application/json");
                out = conn.getOutputStream();
                out.write(object.toString().getBytes("UTF-8"));
                out.close();

                int responseCode = conn.getResponseCode();
                // Any status, including 4xx and 5xx, becomes a WebReponse; only a thrown exception
                // leaves it null, so onPostUnlock must handle null.
                webReponse = new WebReponse(responseCode, conn.getResponseMessage());
                conn.disconnect();
            } catch (Exception e) {
                // as in WebUserApi, a failed request answers null
                e.printStackTrace();
            } finally {
                // This second close is a fallback for the paths where an exception skipped the
                // close in the try.
                if (out != null) {
                    try {
                        out.close();
                    } catch (Exception ignored) {
                    }
                }
                if (conn != null) {
                    conn.disconnect();
                }
            }
            return webReponse;
        }

        @Override
        protected void onPostExecute(WebReponse reponse) {
            super.onPostExecute(reponse);
            if(mKeyCaseListener != null){
                mKeyCaseListener.onPostUnlock(reponse);
            }
        }
    }
}
