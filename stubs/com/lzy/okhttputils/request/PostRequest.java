/*
 * A small working replacement for lzy okhttputils 1.8.1's PostRequest: the parameters go as an
 * application/x-www-form-urlencoded body.
 */
package com.lzy.okhttputils.request;

import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.RequestBody;

public class PostRequest extends BaseRequest<PostRequest> {

    public PostRequest(String url) {
        super(url);
    }

    @Override
    protected RequestBody generateRequestBody() {
        FormBody.Builder body = new FormBody.Builder();
        for (Map.Entry<String, List<String>> param : params.entrySet()) {
            for (String value : param.getValue()) {
                body.add(param.getKey(), value);
            }
        }
        return body.build();
    }
}
