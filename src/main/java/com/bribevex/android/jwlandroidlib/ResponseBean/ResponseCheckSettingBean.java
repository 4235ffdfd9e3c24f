package com.bribevex.android.jwlandroidlib.ResponseBean;

/**
 * Reply envelope whose data no caller reads.
 */
public class ResponseCheckSettingBean extends BaseBean<Object> {

    private static final long serialVersionUID = 1L;
}
