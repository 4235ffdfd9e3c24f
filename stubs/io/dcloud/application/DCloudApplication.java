/*
 * A plain stand-in for the DCloud runtime's Application (the HTML5+ web app host is not served).
 * It adds nothing: it is the framework's XApplication, so the one Application also sets up X.
 */
package io.dcloud.application;

import com.elvatra.mvpframework.XApplication;

public class DCloudApplication extends XApplication {
}
