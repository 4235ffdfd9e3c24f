/*
 * Declares an empty utility class with no fields or methods.
 */
package com.elvatra.mvpframework.utils;

public class LegitimacyTestUtil {
}
