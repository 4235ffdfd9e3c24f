/*
 * A plain stand-in for the DCloud runtime's SDK entry (not served): the ways the runtime can be
 * embedded.
 */
package io.dcloud.feature.internal.sdk;

public class SDK {

    public enum IntegratedMode {WEBAPP, WEBVIEW, RUNTIME}
}
