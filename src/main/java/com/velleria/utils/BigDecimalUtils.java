/*
 * Provides null-tolerant BigDecimal helpers: division at a fixed scale, subtraction, and
 * conversions from double and long.
 */
package com.velleria.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * BigDecimal 运算工具类
 */
public class BigDecimalUtils {

    /**
     * 除法的小数位数
     */
    private static final int DIV_SCALE = 16;

    /**
     * 除法，结果保留16位小数，四舍五入；任一参数为null或除数为零时返回null
     */
    public static BigDecimal divide(BigDecimal dividend, BigDecimal divisor) {
        // The signum check comes before divide, which would otherwise throw ArithmeticException on
        // a zero divisor.
        if (dividend == null || divisor == null || divisor.signum() == 0) {
            return null;
        }
        // Example: 1 / 3 gives 0.3333333333333333 and 2 / 3 gives 0.6666666666666667, each rounded
        // at the 16th decimal place.
        return dividend.divide(divisor, DIV_SCALE, RoundingMode.HALF_UP);
    }

    /**
     * 减法，任一参数为null时返回null
     */
    public static BigDecimal subtract(BigDecimal minuend, BigDecimal subtrahend) {
        if (minuend == null || subtrahend == null) {
            return null;
        }
        return minuend.subtract(subtrahend);
    }

    /**
     * Double 转 BigDecimal，按其十进制字符串转换，null返回null
     */
    public static BigDecimal toBigDecimal(Double value) {
        // valueOf goes through Double.toString, so 0.1 becomes exactly 0.1 instead of its binary
        // expansion.
        return value == null ? null : BigDecimal.valueOf(value);
    }

    public static BigDecimal toBigDecimal(double value) {
        return BigDecimal.valueOf(value);
    }

    public static BigDecimal toBigDecimal(long value) {
        return BigDecimal.valueOf(value);
    }
}
