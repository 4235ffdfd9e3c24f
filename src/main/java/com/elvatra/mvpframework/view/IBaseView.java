/*
 * Callback contract a view implements for errors, completion and progress.
 */
package com.elvatra.mvpframework.view;

public interface IBaseView {

    void onError(Throwable e);

    void onFinished();

    void showLoading(long value, long size);
}
