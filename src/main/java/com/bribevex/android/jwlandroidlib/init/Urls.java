/*
 * Server location constants; URL is HTTP, IP and JWL joined in that order.
 */
package com.bribevex.android.jwlandroidlib.init;

public class Urls {

    public static final String URL = "https://www.vendor.example/AppSystem/";
    public static final String HTTP = "https://";
    public static final String IP = "www.vendor.example";
    public static final String JWL = "/AppSystem/";
}
