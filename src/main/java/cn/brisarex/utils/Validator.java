package cn.brisarex.utils;

/**
 * Checks for Chinese resident ID numbers.
 */
public class Validator {
    private static final String DATE = "(0[1-9]|1[0-2])(0[1-9]|[12]\\d|3[01])";
    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};

    /** 15 digits, or 18 characters whose last one is the ISO 7064 check character. */
    public static boolean isIDCard(String id) {
        if (id == null) return false;
        if (id.matches("[1-9]\\d{7}" + DATE + "\\d{3}")) return true;
        if (!id.matches("[1-9]\\d{5}(18|19|20)\\d{2}" + DATE + "\\d{3}[0-9Xx]")) return false;
        int sum = 0;
        for (int i = 0; i < 17; i++) sum += (id.charAt(i) - '0') * WEIGHTS[i];
        return "10X98765432".charAt(sum % 11) == Character.toUpperCase(id.charAt(17));
    }
}
