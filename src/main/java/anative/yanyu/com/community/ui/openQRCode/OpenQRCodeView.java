/*
 * Callback through which the presenter hands the screen the QR token from the response header.
 */
package anative.yanyu.com.community.ui.openQRCode;

import com.elvatra.mvpframework.view.IBaseView;

public interface OpenQRCodeView extends IBaseView {

    void getToken(String token);
}
