/*
 * Uploads a local image as the user's head image in one asynchronous multipart POST. The userId
 * and token are built into a query string, AES-encrypted to Base64 with a fixed key literal and
 * sent as the "param" text part. A fixed "ver" part and the file under the "headImg" form field go
 * with it. The callback gets exactly one outcome: the parsed body on a 2xx status, or otherwise an
 * error converted by ExceptionHandle.
 */
package com.bribevex.android.jwlandroidlib.http;

import com.bribevex.android.jwlandroidlib.ResponseBean.ResponseImage;
import com.bribevex.android.jwlandroidlib.use.ExceptionHandle;
import com.bribevex.android.jwlandroidlib.use.HttpDataCallBack;
import com.bribevex.android.jwlandroidlib.utils.AesCipherUtils;

import java.io.File;
import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ImageUtils {
    public static void upLoad(String url,String userId,String token, final HttpDataCallBack<ResponseImage> callBack){
        HashMap<String, String> map=new HashMap<>();
        map.put("userId", userId);
        map.put("token", token);
        // The url argument is used as a filesystem path. The file is read only when the request
        // body is written, so a missing file shows up through onFailure rather than here.
        File file= new File(url);
        String param=AesCipherUtils.buildQueryString(map);
        String aes= AesCipherUtils.encryptStringToBase64("YOUR-16-BYTE-KEY",param);
        RequestBody version=RequestBody.create(MediaType.parse("text/plain"), "2.8.0");
        RequestBody param2=RequestBody.create(MediaType.parse("text/plain"), aes);
        RequestBody requestBody=RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part cardImg1= MultipartBody.Part.createFormData("headImg",file.getName(),requestBody);
        // Retrofit runs the request on OkHttp's background threads, and on Android it delivers
        // these callbacks on the main thread.
        ApiUtil.uploadMemberIcon(cardImg1,version,param2).enqueue(
                new Callback<ResponseImage>() {
                    @Override
                    public void onResponse(Call<ResponseImage> call, Response<ResponseImage> response) {
                        // response.body() is null for non-2xx responses, so those go to the
                        // exception path instead.
                        if (!response.isSuccessful()) {
                            // A 500 reply, for example, is reported as an exception with the
                            // message "HTTP 500".
                            callBack.httpException(ExceptionHandle.handleException(new Exception("HTTP " + response.code())));
                            return;
                        }
                        callBack.httpDateCallback(response.body());
                    }

                    @Override
                    public void onFailure(Call<ResponseImage> call, Throwable t) {
                        callBack.httpException(ExceptionHandle.handleException(t));
                    }
                }
        );
    }
}
