/*
 * A small working replacement for lzy okhttputils 1.8.1's HttpParams: the project only builds an
 * empty one (MyApp) and hands it nowhere.
 */
package com.lzy.okhttputils.model;

public class HttpParams {
}
