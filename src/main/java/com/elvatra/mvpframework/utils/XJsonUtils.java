/*
 * Holds one ObjectMapper shared by the JSON code, such as the Retrofit converter and SPUtils.
 */
package com.elvatra.mvpframework.utils;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

/**
 * 共用的 Jackson ObjectMapper; 忽略未知字段
 */
public class XJsonUtils {
    /**
     * Unknown JSON fields are skipped instead of failing, so extra fields in a reply do not break
     * parsing.
     */
    private static final ObjectMapper objectMapper = new ObjectMapper()
            .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);

    public static ObjectMapper getObjectMapper() {
        return objectMapper;
    }
}
