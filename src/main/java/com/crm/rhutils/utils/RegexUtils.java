/*
 * Checks text against one precompiled character range.
 */
package com.crm.rhutils.utils;

import java.util.regex.Pattern;

/**
 * Regular-expression checks.
 */
public final class RegexUtils {

    private static final Pattern ZH = Pattern.compile("[\\u4e00-\\u9fa5]");

    /**
     * True when the text contains at least one Chinese character.
     */
    public static boolean isZh(CharSequence input) {
        // find() succeeds on a single matching character anywhere in the text. A null input gives
        // false.
        return input != null && ZH.matcher(input).find();
    }
}
