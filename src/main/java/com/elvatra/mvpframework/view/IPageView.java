/*
 * Adds to the base view callbacks a way to show one typed result.
 */
package com.elvatra.mvpframework.view;

public interface IPageView<V> extends IBaseView {
    void showView(V message);
}
