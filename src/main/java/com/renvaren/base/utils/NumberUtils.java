/*
 * Parses text into int, long and double values with a default and optional clamping. Formats
 * numbers to a fixed count of decimals, either by rounding with String.format or by cutting the
 * text. Rounds BigDecimal values up to a count of decimals. getFormatCeil chains ceilString, ceil
 * and getNewDoubleStringSub, and getMapHeight and getMapWidth scale a size by the ratio of two
 * screen sizes.
 */
package com.renvaren.base.utils;

import java.math.BigDecimal;

public class NumberUtils {

    /**
     * A failed parse (null, non-numeric, or outside the int range) returns defaultValue without
     * clamping it. A parsed value is clamped, and max is checked last, so max wins when min > max.
     * Example: "150" with min 0 and max 100 gives 100, while "abc" with default -5 gives -5 even
     * if min is 0.
     */
    public static int getIntFromString(String src, int defaultValue, int min, int max) {
        int result = defaultValue;
        try {
            result = Integer.parseInt(src);
            if (result < min) {
                result = min;
            }
            if (result > max) {
                result = max;
            }
        } catch (Exception ignored) {
        }
        return result;
    }

    public static int getIntFromString(String src) {
        return getIntFromString(src, -1);
    }

    public static int getIntFromString(String src, int defaultValue) {
        return getIntFromString(src, defaultValue, Integer.MIN_VALUE, Integer.MAX_VALUE);
    }

    public static long getLongFromString(String src, long defaultValue, long min, long max) {
        long result = defaultValue;
        try {
            result = Long.parseLong(src);
            if (result < min) {
                result = min;
            }
            if (result > max) {
                result = max;
            }
        } catch (Exception ignored) {
        }
        return result;
    }

    public static long getLongFromString(String src) {
        return getLongFromString(src, -1);
    }

    public static long getLongFromString(String src, long defaultValue) {
        return getLongFromString(src, defaultValue, Long.MIN_VALUE, Long.MAX_VALUE);
    }

    /**
     * Double.parseDouble accepts "NaN", which fails both comparisons and is returned unclamped.
     */
    public static double getDoubleFromString(String src, double defaultValue, double min, double max) {
        double result = defaultValue;
        try {
            result = Double.parseDouble(src);
            if (result < min) {
                result = min;
            }
            if (result > max) {
                result = max;
            }
        } catch (Exception ignored) {
        }
        return result;
    }

    public static double getDoubleFromString(String src, double defaultValue) {
        double result = defaultValue;
        try {
            result = Double.parseDouble(src);
        } catch (Exception ignored) {
        }
        return result;
    }

    public static double getDoubleFromString(String src) {
        return getDoubleFromString(src, -1);
    }

    public static String getNewDoubleString(double f, int length) {
        return getNewDoubleString(f + "", length);
    }

    public static String getNewDoubleString(String f, int length) {
        String newDouble = "0.";
        double newF = 0.0;
        String format = "%.";
        try {
            newF = Double.parseDouble(f);
            // The zeros in front of length still parse as the precision, so length 2 builds
            // "%.02f" and length 3 builds "%.003f". String.format rounds half up and uses the
            // default locale, so "3.14159" with 2 gives "3.14".
            for (int i = 0; i < (length - 1); i++) {
                format += "0";
            }
            newDouble = String.format(format + length + "f", newF);
        } catch (Exception ex) {
            // Unparsable text gives "0." followed by length zeros, e.g. "0.00" for length 2.
            for (int i = 0; i < length; i++) {
                newDouble += "0";
            }
        }
        return newDouble;
    }

    /**
     * Non-finite values go in as "NaN" or "Infinity". Other values go through toPlainString so the
     * dot search sees no exponent, e.g. 1e-7 becomes "0.00000010" rather than "1.0E-7".
     */
    public static String getNewDoubleStringSub(double f, int length) {
        return getNewDoubleStringSub(Double.isNaN(f) || Double.isInfinite(f) ? f + ""
                : BigDecimal.valueOf(f).toPlainString(), length);
    }

    /**
     * Cuts rather than rounds: the fraction is truncated or padded with zeros to length digits.
     * The parse only validates, and the cut works on the text itself, so the input should be in
     * plain notation.
     */
    public static String getNewDoubleStringSub(String f, int length) {
        String d = "0.";
        try {
            Double.parseDouble(f);
            int index = f.indexOf(".");
            if (index == -1) {
                d = f + ".";
                for (int i = 0; i < length; i++) {
                    d += "0";
                }
            } else {
                String start = f.substring(0, index) + ".";
                // This branch is taken when the fraction has fewer than length digits. For "3.1"
                // with 3, index is 1, so l = 3 - 3 + 1 + 1 = 2 and d is "3.100". "3.14159" with 2
                // goes to the else branch and gives "3.14".
                if (f.length() - index <= length) {
                    d = start + f.substring(index + 1, f.length());
                    int l = length - f.length() + index + 1;
                    for (int i = 0; i < l; i++) {
                        d += "0";
                    }
                } else {
                    d = start + f.substring(index + 1, index + 1 + length);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            for (int i = 0; i < length; i++) {
                d += "0";
            }
        }
        return d;
    }

    /**
     * Rounds up, toward positive infinity, to roundFlag decimals. roundFlag must be 0 to 17 so
     * that temp, 10^(roundFlag+1), fits in a long and temp / 10 is nonzero. Example: 1.231 with 2
     * gives 1231 ÷ 10 = 123 remainder 1, so 124, then 124 / 100 = 1.24. For -1.231 the remainder
     * is -1, so nothing is added and the result is -1.23.
     */
    public static BigDecimal ceil(BigDecimal src, int roundFlag) {
        long temp = 1;
        for (int i = 0; i < roundFlag + 1; i++) {
            temp *= 10;
        }
        src = src.multiply(BigDecimal.valueOf(temp));
        BigDecimal[] bds = src.divideAndRemainder(BigDecimal.valueOf(10));
        if (bds[1].compareTo(BigDecimal.valueOf(0)) > 0) {
            bds[0] = bds[0].add(BigDecimal.valueOf(1));
        }
        return bds[0].divide(BigDecimal.valueOf(temp / 10));
    }

    public static String ceilString(String src, int round) {
        BigDecimal srcDecimal = new BigDecimal(src);
        BigDecimal bigDecimal = ceil(srcDecimal, round);
        return bigDecimal.toString();
    }

    /**
     * getNewDoubleStringSub pads or cuts ceilString's text to round decimals.
     */
    public static String getFormatCeil(String src, int round) {
        String ceil = ceilString(src, round);
        return getNewDoubleStringSub(ceil, round);
    }

    public static String getFormatCeil(double src, int round) {
        return getFormatCeil(BigDecimal.valueOf(src).toPlainString(), round);
    }

    /**
     * 将原尺寸转换成手机适配新尺寸
     * @param height    原尺寸的高度(通过自动量对比得到的的高度)
     * @param screenHeight 原尺寸的屏幕高度
     * @param currentScreenHeight   当前的屏幕高度
     * @return
     */
    public static double getMapHeight(double height, double screenHeight, double currentScreenHeight) {
        if (screenHeight == 0) {
            return 0;
        } else {
            // 100 on a 1920-high source screen maps to 100 × 1280 / 1920 ≈ 66.67 on a 1280-high
            // screen. A zero source height returns 0.
            return height * currentScreenHeight / screenHeight;
        }
    }

    /**
     * 将原尺寸转换成手机适配新尺寸
     * @param width 原尺寸的宽度(通过自动量对比得到的的宽度)
     * @param screenWidth 原尺寸的屏幕宽度
     * @param currentScreenWidth   当前的屏幕宽度
     * @return
     */
    public static double getMapWidth(double width, double screenWidth, double currentScreenWidth) {
        // A zero source width returns 0 instead of dividing by zero.
        if (screenWidth == 0) {
            return 0;
        } else {
            return width * currentScreenWidth / screenWidth;
        }
    }
}
