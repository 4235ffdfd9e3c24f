package com.syronor.sdk.access;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/** The user's keys on the platform: the key list, and unlocking a door device. */
public class WebKeyCaseApi {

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

    public void userKeyCase(String tenantCode, String uuid, String userName){
        new AsynKeyCaseTask().execute(tenantCode, uuid, userName);
    }

    public void openDoor(String tenantCode, String uuid, String userName, String devId){
        new AsynUnlockTask().execute(tenantCode, uuid, userName, devId);
    }

    private class AsynKeyCaseTask extends AsyncTask<String,Integer,WebReponse>{
        private List<KeyInfo> mKeyInfos;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            if(mKeyCaseListener != null){
                mKeyCaseListener.onPreKeyCase();
            }
        }

        @Override
        protected WebReponse doInBackground(String... params) {
            WebReponse webReponse = null;
            try {
                HttpURLConnection conn = WebApiConstants.openWithToken(mContext, "/api/keycase"
                        + "?" + "tenantCode" + "=" + URLEncoder.encode(params[0], "UTF-8")
                        + "&" + "developerCode" + "=" + URLEncoder.encode(params[1], "UTF-8")
                        + "&" + "devUserName" + "=" + URLEncoder.encode(params[2], "UTF-8"), "GET");
                conn.connect();

                int responseCode = conn.getResponseCode();
                if(responseCode == HttpURLConnection.HTTP_OK){
                    InputStream in = conn.getInputStream();
                    JSONArray keys = new JSONArray(WebUserApi.readResult(in));
                    in.close();
                    mKeyInfos = new ArrayList<KeyInfo>();
                    for (int i = 0; i < keys.length(); i++) {
                        JSONObject key = keys.getJSONObject(i);
                        mKeyInfos.add(new KeyInfo(key.getString("DevId"), key.optString("DevName")));
                    }
                    webReponse = new WebReponse(responseCode, "successfully!");
                }else{
                    Log.e("userKeyCase", " failed.");
                    webReponse = new WebReponse(responseCode, conn.getResponseMessage());
                }
                conn.disconnect();
            } catch (Exception e) {
                // as in WebUserApi, a failed request answers null
                e.printStackTrace();
            }
            return webReponse;
        }

        @Override
        protected void onPostExecute(WebReponse reponse) {
            super.onPostExecute(reponse);
            if(mKeyCaseListener != null){
                mKeyCaseListener.onPostKeyCase(reponse);
                if(mKeyInfos != null){
                    mKeyCaseListener.onKeyCaseFinish(mKeyInfos);
                }
            }
        }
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
            try {
                JSONObject object = new JSONObject();
                object.put("TenantCode", params[0]);
                object.put("DeveloperCode", params[1]);
                object.put("DevUserName", params[2]);
                object.put("DevId", params[3]);

                HttpURLConnection conn = WebApiConstants.openWithToken(mContext, "/api/unlock", "POST");
                conn.setDoOutput(true);
                conn.setRequestProperty("Content-type", "application/json");
                OutputStream out = conn.getOutputStream();
                out.write(object.toString().getBytes("UTF-8"));
                out.close();

                int responseCode = conn.getResponseCode();
                webReponse = new WebReponse(responseCode, conn.getResponseMessage());
                conn.disconnect();
            } catch (Exception e) {
                // as in WebUserApi, a failed request answers null
                e.printStackTrace();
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
