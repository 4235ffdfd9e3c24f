/*
 * A small working replacement for lzy okhttputils 1.8.1's AbsCallback: parseNetworkResponse runs
 * on OkHttp's thread, the other methods on the main thread; onAfter always comes last.
 */
package com.lzy.okhttputils.callback;

import android.support.annotation.Nullable;

import okhttp3.Call;
import okhttp3.Response;

public abstract class AbsCallback<T> {

    public abstract T parseNetworkResponse(Response response) throws Exception;

    public abstract void onSuccess(T t, Call call, Response response);

    public void onError(Call call, @Nullable Response response, @Nullable Exception e) {
    }

    public void onAfter(@Nullable T t, @Nullable Exception e) {
    }
}
