/*
 * Displays one notice body in a WebView. initView sets up the WebView through MyWebViewUtils, and
 * initData reads the string extra and loads it as HTML. A presenter is created, but the success
 * callback does nothing.
 */
package anative.yanyu.com.community.ui.uiAcyivity;

import anative.yanyu.com.community.R;
import anative.yanyu.com.community.ui.uiPresent.NoticeDetialPresenter;
import anative.yanyu.com.community.ui.view.NoticeDetialView;

import android.webkit.WebView;

import com.elvatra.mvpframework.utils.YContentView;
import com.elvatra.mvpframework.view.Toolbar;
import com.renvaren.base.base.BaseActivity;
import com.renvaren.base.utils.webView.MyWebViewUtils;

//通知详情: extra "NoticeBean" 为通知内容 (HTML 或纯文本)
@YContentView(R.layout.activity_notice_detial)
public class NoticeDetialActivity extends BaseActivity<NoticeDetialPresenter> implements NoticeDetialView {

    protected WebView webView;

    @Override
    protected NoticeDetialPresenter createPresenter() {
        return new NoticeDetialPresenter();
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
        String content = getIntent().getStringExtra("NoticeBean");
        // A null base URL makes the WebView treat the content as coming from about:blank, so
        // relative links or images in it cannot resolve. A missing extra shows an empty page
        // instead of throwing. Plain text is rendered as HTML too, so its line breaks collapse.
        webView.loadDataWithBaseURL(null, content == null ? "" : content, "text/html", "UTF-8", null);
    }

    /**
     * This is empty, so a success report from the presenter causes no change on this screen.
     */
    @Override
    public void success() {

    }
}
