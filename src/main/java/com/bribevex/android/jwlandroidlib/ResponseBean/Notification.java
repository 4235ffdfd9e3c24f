package com.bribevex.android.jwlandroidlib.ResponseBean;

/**
 * List element of a reply that no caller reads into.
 */
public class Notification {
}
