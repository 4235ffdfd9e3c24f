/*
 * Calls a web API over HTTP to register a user and to fetch an access token, running each request
 * on an AsyncTask and reporting back through listener callbacks. accessToken first clears the
 * cached token. The background GET then fills mAccessToken and mTokenType from the JSON reply. On
 * the UI thread, onPostExecute stores them in default shared preferences and starts a
 * WebSipAccount request, whose onPostSipAccount callback passes its result on to the access-token
 * listener. If no token was obtained, the listener gets the token response directly. register
 * posts JSON and treats 201 as success, and the static helpers read a stream into text and
 * hex-encode an MD5 digest.
 */
package com.syronor.sdk.access;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.preference.PreferenceManager;
import android.util.Base64;
import android.util.Log;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import org.json.JSONException;
import org.json.JSONObject;

public class WebUserApi implements WebSipAccount.onSipAccountListener{

    private final static String TAG = "WebUserApi";

    /**
     * Base64-encoded without line wrapping to build the HTTP Basic Authorization header sent with
     * both requests.
     */
    private final static String HTTP_USERNAME_PASSWORD = "API_USER:API_PASSWORD";

    private Context mContext;
    private SharedPreferences mPreferences;

    /**
     * Written by doAccessToken on the background thread and read in
     * AsynAccessTokenTask.onPostExecute on the UI thread.
     */
    private String mAccessToken;
    private String mTokenType;
    private String mTenantCode;

    /**
     * Kept so that the SIP account request made after a successful token fetch uses the same uuid
     * and name that were passed to accessToken.
     */
    private String mUUID;
    private String mUserName;
    private static WebUserApi instance;

    public WebUserApi(Context context) {
        mContext = context;
        mPreferences = PreferenceManager.getDefaultSharedPreferences(context);
    }
    public  interface onRegisterListener{
        void onPreRegister();
        /**
         * Runs on the UI thread with the result of userRegister, which is null when the request
         * threw.
         */
        void onPostRegister(WebReponse reponse);
        void onRegisterFinish();
    }

    public interface onAccessTokenListener{
        void onPreAccessToken();
        void onPostAccessToken(WebReponse reponse);
    }
    private onRegisterListener mRegisterListener;
    private onAccessTokenListener mAccessTokenListener;

    protected void setOnRegisterListener(onRegisterListener listener){
        this.mRegisterListener = listener;
    }
    public void setOnAccessTokenListener(onAccessTokenListener listener){
        this.mAccessTokenListener = listener;
    }

    /**
     * The three arguments reach userRegister by position as params[0], params[1] and params[2].
     */
    void register(String code, String name, String mobile){
        new AsynRegisterTask().execute(code, name, mobile);
    }

    public void accessToken(String uuid, String name){
        mUUID = uuid;
        mUserName = name;
        // Cleared before the task starts, so onPostExecute acts only on a token produced by this
        // request and not one left from an earlier call.
        mAccessToken = null;
        mTokenType = null;
        new AsynAccessTokenTask().execute(uuid, name);
    }


    /**
     * Wraps userRegister so that the listener's pre and post callbacks run on the UI thread around
     * the background request.
     */
    private class AsynRegisterTask extends AsyncTask<String,Integer,WebReponse>{

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            if(mRegisterListener != null){
                mRegisterListener.onPreRegister();
            }
        }

        @Override
        protected WebReponse doInBackground(String... params) {
            return userRegister(params[0], params[1], params[2]);
        }

        @Override
        protected void onPostExecute(WebReponse reponse) {
            super.onPostExecute(reponse);
            if(mRegisterListener != null){
                mRegisterListener.onPostRegister(reponse);
            }
        }
    }


    /**
     * The background step returns only the HTTP outcome; the token itself travels through the
     * shared mAccessToken and mTokenType fields.
     */
    private class AsynAccessTokenTask extends AsyncTask<String,Integer,WebReponse>{

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected WebReponse doInBackground(String... params) {
            return doAccessToken(params[0], params[1]);
        }

        @Override
        protected void onPostExecute(WebReponse reponse) {
            super.onPostExecute(reponse);
            // On success, store the token and go on to fetch the SIP account
            if(mAccessToken != null && mAccessToken.length() > 0){
                SharedPreferences.Editor editor =  mPreferences.edit();
                editor.putString("pref_access_token_key", mAccessToken);
                editor.putString("pref_access_token_type", mTokenType);
                // commit writes synchronously, so the token is saved before the SIP account
                // request begins.
                editor.commit();

                WebSipAccount account = new WebSipAccount(mContext);
                // This object is the listener here, so on success the access-token listener is
                // told only later, through onPostSipAccount.
                account.setOnSipAccountListener(WebUserApi.this);
                account.userSipAccount(mUUID, mUserName);
            }else{
                // reponse holds the HTTP status and message, or is null if doAccessToken threw.
                if(mAccessTokenListener != null){
                    mAccessTokenListener.onPostAccessToken(reponse);
                }
            }
        }
    }

    WebReponse userRegister(String code,String name,String mobile){
        java.net.HttpURLConnection conn = null;
        WebReponse webReponse = null;
        JSONObject object = new JSONObject();
        try {
            object.put("DeveloperCode",code);
            object.put("DevUserName",name);
            object.put("Mobile",mobile);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Gives a body such as {"DeveloperCode":"c","DevUserName":"n","Mobile":"m"}; JSONObject
        // does not guarantee key order.
        final String jsonSesipProfileInfo = object.toString();
        // Port 9700 and the path are appended directly to the server string, so that string must
        // end where a port may follow.
        String urlPath = WebApiConstants.getHttpServer() + ":9700" + "/api/register";
        try {
            URL url = new URL(urlPath);
            conn = (java.net.HttpURLConnection) url.openConnection();
            conn.setReadTimeout(10000);
            conn.setConnectTimeout(15000);
            conn.setRequestMethod("POST");
            conn.setDoInput(true);
            conn.setDoOutput(true);
            // A chunk length of 0 selects the default chunk size, so the body streams without a
            // Content-Length header.
            conn.setChunkedStreamingMode(0);
            conn.setRequestProperty("Content-type", "application/json");
            conn.setRequestProperty("Authorization", "Basic " + Base64.encodeToString(HTTP_USERNAME_PASSWORD.getBytes(), Base64.NO_WRAP));
            OutputStream out = new BufferedOutputStream(conn.getOutputStream());
            BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(out, "UTF-8"));
            writer.write(jsonSesipProfileInfo);
            // Flushing pushes the JSON into the connection before getResponseCode completes the
            // request and reads the status.
            writer.flush();
            conn.connect();

            int responseCode = conn.getResponseCode();

            // Only 201 Created counts as success, with an empty message; any other status carries
            // the server's reason phrase.
            if(responseCode == HttpURLConnection.HTTP_CREATED){
                webReponse = new WebReponse(responseCode, "");
            }else{
                webReponse = new WebReponse(responseCode, conn.getResponseMessage());
            }
            writer.close();
            out.close();
            conn.disconnect();

        } catch (Exception e) {
            // On any exception the method returns null, so callers of onPostRegister must handle
            // a null response.
            e.printStackTrace();
        } finally {
            if(conn != null){
                conn.disconnect();
            }
        }
        return webReponse;
    }

    /**
     * accessToken passes its uuid as code and name as name; they are sent as developerCode and
     * devUserName.
     */
    private WebReponse doAccessToken(String code,String name){

        InputStream in = null;
        HttpURLConnection conn = null;
        WebReponse webReponse = null;
        try {
             /* Build the access token request URL */
             String urlPath = WebApiConstants.getHttpServer() + ":9700" + "/api/appaccesstoken"
                            + "?"
                            + "developerCode" + "="
                            + URLEncoder.encode(code, "UTF-8") + "&"
                            + "devUserName" + "="
                            + URLEncoder.encode(name, "UTF-8");

            // Query values are form-encoded, so a name containing a space is sent with a plus sign
            // in its place.
            URL url = new URL(urlPath);

            conn = (HttpURLConnection) url.openConnection();
            conn.setReadTimeout(10000);
            conn.setConnectTimeout(15000);
            conn.setRequestMethod("GET");
            conn.setDoInput(true);

            conn.setRequestProperty("Content-type", "application/x-www-form-urlencoded");
            conn.setRequestProperty("Authorization", "Basic " + Base64.encodeToString(HTTP_USERNAME_PASSWORD.getBytes(), Base64.NO_WRAP));
            conn.connect();

            int responseCode = conn.getResponseCode();
            Log.e("doAccessToken", "statusCode = " + responseCode);
            // Only a 200 response has its body parsed. getString throws JSONException when
            // access_token or token_type is missing, and the catch then returns null.
            if(responseCode == HttpURLConnection.HTTP_OK){
                in = conn.getInputStream();
                String result = readResult(in);
                JSONObject rjsonObj = new JSONObject(result);

                mAccessToken = rjsonObj.getString("access_token");
                mTokenType = rjsonObj.getString("token_type");
                webReponse = new WebReponse(responseCode, "successfully!");
            }else{
                Log.e("doAccessToken", " failed.");
                webReponse = new WebReponse(responseCode, conn.getResponseMessage());
            }
            if(in != null){
                in.close();
            }
            conn.disconnect();

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if(in != null){
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if(conn != null){
                conn.disconnect();
            }
        }
        return webReponse;
    }

    @Override
    public void onPreSipAccount() {

    }

    @Override
    public void onPostSipAccount(WebReponse reponse) {
        if(mAccessTokenListener != null){
            mAccessTokenListener.onPostAccessToken(reponse);
        }
    }

    /**
     * Read data, transfer it to String
     * @param is input stream
     * @return a string from input stream
     */
    static String readResult(InputStream is) throws IOException
    {
        // Uses the platform default charset and adds a newline after every line, including the
        // last, so a one-line body "x" returns "x\n"; closing the readers also closes the stream.
        StringBuilder buf = new StringBuilder();
        InputStreamReader isReader = new InputStreamReader(is);
        BufferedReader bufReader = new BufferedReader(isReader);

        String inputLine = "";
        while ((inputLine = bufReader.readLine()) != null)
        {
            buf.append(inputLine);
            buf.append('\n');
        }
        bufReader.close();
        isReader.close();
        return buf.toString();
    }

    /**
     * Returns the 32-character lowercase hex MD5 of the UTF-8 bytes of info, or null if the digest
     * or encoding is unavailable.
     */
    public static String getMD5(String info){
        byte[] digesta = null;
        try
        {
            // get MD5 MessageDigest instance
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            md5.update(info.getBytes("UTF-8"));
            // get digest array
            digesta = md5.digest();
        }
        catch (NoSuchAlgorithmException e1)
        {
            e1.printStackTrace();
        }catch (UnsupportedEncodingException e){
            e.printStackTrace();
        }

        if(digesta!= null){
            StringBuilder hex = new StringBuilder(digesta.length*2);
            int k = 0;
            for (byte b : digesta)
            {
                k = b;
                // Masking with 255 undoes sign extension, mapping each byte into 0..255; for
                // example, byte -1 becomes 255 and prints as ff.
                k = k & 255;
                // Values below 16 would print as one hex digit, so a leading zero keeps two
                // characters per byte; for example, 10 becomes 0a.
                if (k < 16) hex.append("0");
                hex.append( Integer.toHexString(k) );
            }
           return hex.toString();
        }else{
            return null;
        }
    }
}
