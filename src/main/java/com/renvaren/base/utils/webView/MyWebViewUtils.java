/*
 * Sets up a given WebView for an activity with JavaScript, DOM storage, geolocation and a
 * transparent background. It installs a custom WebViewClient and the chrome client, and downloads
 * go to the browser. Link clicks pass through one helper that either opens certain app schemes
 * with an intent or loads the URL in the same view, gated by loadNext. The onErrExit flag decides
 * whether a failed main page finishes the activity. The activity forwards onActivityResult here so
 * file uploads complete.
 */
package com.renvaren.base.utils.webView;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.DownloadListener;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.renvaren.base.utils.IntentUtils;

public class MyWebViewUtils {
    private Activity activity;
    private WebView webView;
    private MyWebChromeClient myWebChromeClient;
    /**
     * initWeb resets this to false, so setOnErrExit(true) has effect only when called after
     * initWeb.
     */
    private boolean onErrExit;
    /**
     * initWeb resets this to true; while false, clicked links do nothing.
     */
    private boolean loadNext;//是否进行下一步的连接记录问题

    public MyWebViewUtils(Activity activity, WebView webView) {
        this.activity = activity;
        this.webView = webView;
        // Created here so setOnReceivedTitleChange works even before initWeb runs.
        myWebChromeClient = new MyWebChromeClient(activity);
    }

    /**
     * Resets both flags, clears the cache including disk files, then applies settings and clients;
     * calling it again reapplies everything.
     */
    public void initWeb() {
        onErrExit = false;
        loadNext = true;
        webView.clearCache(true);
        WebSettings webSettings = webView.getSettings();
        // 设置支持JavaScript
        webSettings.setJavaScriptEnabled(true);
        //设置支持中文
        webSettings.setDefaultTextEncodingName("UTF-8");
        //设置自动加载图片
        webSettings.setLoadsImagesAutomatically(true);
        //设置默认编码
        webSettings.setDefaultTextEncodingName("UTF-8");
        //设置背景颜色 透明的
        webView.setBackgroundColor(0);
        // 设置数据库缓存路径
        webSettings.setDatabaseEnabled(true);
        // Geolocation data goes in the app-private "database" directory, which getDir creates if
        // absent.
        webSettings.setGeolocationDatabasePath(activity.getDir("database", Context.MODE_PRIVATE).getPath());
        //启用定位
        webSettings.setGeolocationEnabled(true);
        webSettings.setDomStorageEnabled(true);
        //设置webView
        webView.setWebViewClient(new WebViewClient() {
            // Returning true stops WebView from loading the URL on its own; loading happens only
            // inside myShouldOverrideUrlLoading.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                myShouldOverrideUrlLoading(webView, url);
                //返回值是true的时候控制去WebView打开，为false调用系统浏览器或第三方浏览器
                return true;
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                String url;
                // From API 21 the URL is read from the request; below that the request's toString
                // is used.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    url = request.getUrl().toString();
                } else {
                    url = request.toString();
                }
                myShouldOverrideUrlLoading(webView, url);
                //返回值是true的时候控制去WebView打开，为false调用系统浏览器或第三方浏览器
                return true;
            }

            // Both callers pass the webView field, not the callback's view argument. backPage
            // picks the action: 1 for the QQ chat scheme, 2 for the Alipay scheme, and 0 for
            // anything else, which is loaded in place.
            void myShouldOverrideUrlLoading(WebView webView, String url) {
                Log.e("用户单击超连接", url);
                if (loadNext && !TextUtils.isEmpty(url)) {
                    //回退标识
                    int backPage = 0;
                    //QQ
                    if (url.startsWith("mqqwpa://im/chat")) {
                        backPage = 1;
                    }
                    //支付宝
                    else if (url.startsWith("alipays://platformapi/startapp")) {
                        backPage = 2;
                    }

                    // A nonzero backPage opens the URL in another app with ACTION_VIEW. Only
                    // backPage 2 also moves through history: after visiting A, B, C, D, E the view
                    // returns to A, and only if four entries back exist.
                    if (backPage > 0) {
                        Intent intent = new Intent(Intent.ACTION_VIEW,
                                Uri.parse(url));
                        if (!activity.isFinishing()) {
                            activity.startActivity(intent);
                            switch (backPage) {
                                case 2:
                                    //唤起支付宝后网页后退4层
                                    if (webView.canGoBackOrForward(-4)) {
                                        webView.goBackOrForward(-4);
                                    }
                                    break;
                            }
                        }
                    } else {
                        webView.loadUrl(url);
                    }
                }
            }

            @Override
            public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
                super.onPageStarted(webView, s, bitmap);
            }

            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // The old callback acts only below API 23; from 23 on, the request-based overload
                // handles errors instead.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    if (onErrExit) {
                        if (!activity.isFinishing()) {
                            activity.finish();
                        }
                    }
                }
            }

            @Override
            @TargetApi(Build.VERSION_CODES.M)
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Only a failure of the top-level page finishes the activity; failed images or
                // scripts do not.
                if (request.isForMainFrame()) {
                    if (onErrExit) {
                        if (!activity.isFinishing()) {
                            activity.finish();
                        }
                    }
                }
            }

            @Override
            @TargetApi(Build.VERSION_CODES.M)
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                super.onReceivedHttpError(view, request, errorResponse);
                // 这个方法在 6.0才出现
                errorResponse.getStatusCode();
            }

            //如果https的话处理证书问题
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Cancels the load on any certificate error, with no prompt to the user.
                handler.cancel();// 证书错误时不继续加载
            }
        });
        webView.setWebChromeClient(myWebChromeClient);
        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                // Only the URL is passed on; the other download details are dropped.
                IntentUtils.downloadByBrowser(activity, url);
            }
        });
    }

    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Passes the result to the chrome client so a pending file chooser gets its answer.
        myWebChromeClient.onActivityResult(requestCode, resultCode, intent);
    }

    public void setOnReceivedTitleChange(boolean onReceivedTitleChange) {
        myWebChromeClient.setOnReceivedTitleChange(onReceivedTitleChange);
    }

    /**
     * Both error callbacks read this when an error arrives, so a change applies to later errors.
     */
    public void setOnErrExit(boolean onErrExit) {
        this.onErrExit = onErrExit;
    }

    /**
     * 是否进行下一步的连接记录问题
     *
     * @param loadNext true代表可以，false代表不可
     */
    public void setLoadNext(boolean loadNext) {
        this.loadNext = loadNext;
    }
}
