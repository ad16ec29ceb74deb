package com.library.utils;

import java.math.BigDecimal;

/**
 * Exact decimal arithmetic on doubles: each value goes through its decimal text, so 0.1 + 0.2
 * gives 0.3.
 */
public class BigDecimalUtil {

    public static double add(double v1, double v2) {
        return BigDecimal.valueOf(v1).add(BigDecimal.valueOf(v2)).doubleValue();
    }

    public static double sub(double v1, double v2) {
        return BigDecimal.valueOf(v1).subtract(BigDecimal.valueOf(v2)).doubleValue();
    }

    public static double mul(double v1, double v2) {
        return BigDecimal.valueOf(v1).multiply(BigDecimal.valueOf(v2)).doubleValue();
    }
}
