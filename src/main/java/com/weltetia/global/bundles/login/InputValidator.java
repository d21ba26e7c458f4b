package com.weltetia.global.bundles.login;

import java.util.regex.Pattern;

public class InputValidator {

    private static final Pattern EMAIL = Pattern.compile("[A-Za-z0-9._%+-]+@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*\\.[A-Za-z]{2,}");
    private static final Pattern DIGITS = Pattern.compile("[0-9]+");

    public static boolean isEmail(String text) {
        return text != null && EMAIL.matcher(text).matches();
    }

    /**
     * Non-empty and digits only.
     */
    public static boolean isNumeric(String text) {
        return text != null && DIGITS.matcher(text).matches();
    }

    /**
     * Digits only; the length rules of each country code live in the callers.
     */
    public static boolean isValidPhone(String phone) {
        return isNumeric(phone);
    }
}
