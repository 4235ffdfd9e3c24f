/*
 * Shows the server's site root in a WebView. initView finds the toolbar and the WebView and
 * configures the WebView through MyWebViewUtils. initData then cuts the configured API address
 * down to its scheme and host and loads that root. The screen uses no presenter.
 */
package anative.yanyu.com.community.ui.uiAcyivity;

import anative.yanyu.com.community.R;

import android.net.Uri;
import android.webkit.WebView;

import com.elvatra.mvpframework.http.BaseApi;
import com.elvatra.mvpframework.utils.YContentView;
import com.elvatra.mvpframework.view.Toolbar;
import com.renvaren.base.base.BaseActivity;
import com.renvaren.base.base.BasePresenter;
import com.renvaren.base.utils.webView.MyWebViewUtils;

//官网: 打开当前服务器 (BaseApi.LOCAL_SERVER_URL) 的主页
@YContentView(R.layout.activity_guang_wang)
public class GuangWangActivity extends BaseActivity<BasePresenter> {

    protected WebView webView;

    @Override
    protected BasePresenter createPresenter() {
        // There is no presenter because the page only loads a URL and makes no API calls.
        return null;
    }

    @Override
    protected void initView() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        webView = (WebView) findViewById(R.id.webView);
        new MyWebViewUtils(this, webView).initWeb();
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {
        Uri server = Uri.parse(BaseApi.LOCAL_SERVER_URL);
        webView.loadUrl(server.getScheme() + "://" + server.getAuthority() + "/");
    }
}
