package com.ralmevan.projectz.Utils;

import java.util.regex.Pattern;

public class StringUtils {
    private static final Pattern EMAIL = Pattern.compile("^[A-Za-z0-9._%+\\-]+@[A-Za-z0-9.\\-]+\\.[A-Za-z]{2,}$");

    public static boolean isValidEmail(String email) {
        // Surrounding whitespace is ignored; the domain needs a dot and a last part of two or more
        // letters.
        return email != null && EMAIL.matcher(email.trim()).matches();
    }
}
