/*
 * Fetches the SIP credentials with a GET to /api/sipaccount on a worker thread. Back on the main
 * thread, it installs them on the SIP core, if a core exists, and then tells the listener. The
 * task's fields carry the credentials from doInBackground to onPostExecute.
 */
package com.syronor.sdk.access;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.syronor.sdk.SipCoreManager;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URLEncoder;

import org.json.JSONObject;

/** Fetches the user's SIP account from the platform and registers it on the SIP core. */
public class WebSipAccount {

    private Context mContext;

    public WebSipAccount(Context context) {
        mContext = context;
    }

    public interface onSipAccountListener{
        void onPreSipAccount();
        void onPostSipAccount(WebReponse reponse);
    }
    private onSipAccountListener mSipAccountListener;

    public void setOnSipAccountListener(onSipAccountListener listener){
        this.mSipAccountListener = listener;
    }

    /**
     * uuid becomes developerCode and name becomes devUserName, both URL-encoded, so a name "a b"
     * is sent as "a+b".
     */
    public void userSipAccount(String uuid, String name){
        new AsynSipAccountTask().execute(uuid, name);
    }

    private class AsynSipAccountTask extends AsyncTask<String,Integer,WebReponse>{
        /**
         * Written on the worker thread and read in onPostExecute, where AsyncTask makes them
         * visible; they stay null unless the response was 200 and parsed.
         */
        private String mUserName;
        private String mPassword;
        private String mDomain;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            if(mSipAccountListener != null){
                mSipAccountListener.onPreSipAccount();
            }
        }

        @Override
        protected WebReponse doInBackground(String... params) {
            WebReponse webReponse = null;
            HttpURLConnection conn = null;
            try {
                conn = WebApiConstants.openWithToken(mContext, "/api/sipaccount"
                        + "?" + "developerCode" + "=" + URLEncoder.encode(params[0], "UTF-8")
                        + "&" + "devUserName" + "=" + URLEncoder.encode(params[1], "UTF-8"), "GET");
                conn.connect();

                int responseCode = conn.getResponseCode();
                // Only a 200 body is parsed; any other status is reported with its message, and no
                // account is set.
                if(responseCode == HttpURLConnection.HTTP_OK){
                    InputStream in = conn.getInputStream();
                    JSONObject rjsonObj;
                    try {
                        rjsonObj = new JSONObject(WebUserApi.readResult(in));
                    } finally {
                        in.close();
                    }
                    mUserName = rjsonObj.getString("UserName");
                    mPassword = rjsonObj.getString("Password");
                    // Domain is read last, so a non-null mDomain means all three fields were
                    // present; a missing key throws JSONException, and the response stays null.
                    mDomain = rjsonObj.getString("Domain");
                    webReponse = new WebReponse(responseCode, "successfully!");
                }else{
                    Log.e("userSipAccount", " failed.");
                    webReponse = new WebReponse(responseCode, conn.getResponseMessage());
                }
            } catch (Exception e) {
                // as in WebUserApi, a failed request answers null
                e.printStackTrace();
            } finally {
                if (conn != null) {
                    conn.disconnect();
                }
            }
            return webReponse;
        }

        @Override
        protected void onPostExecute(WebReponse reponse) {
            super.onPostExecute(reponse);
            // The core belongs to the main thread: the account is registered here, not in the background
            if(mDomain != null && SipCoreManager.isInstanciated()){
                // newAccount clears earlier accounts first, so repeating the call replaces the
                // account rather than adding one.
                SipCoreManager.getInstance().newAccount(mUserName, mPassword, mDomain);
            }
            // The listener hears the result even when nothing was registered, including a null
            // response after an exception.
            if(mSipAccountListener != null){
                mSipAccountListener.onPostSipAccount(reponse);
            }
        }
    }
}
