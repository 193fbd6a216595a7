/*
 * Holds the request code and extra key used for cookie-error handling.
 */
package cn.brisarex.base;

public class ActivityConstant {
    //cookie错误
    public static int RequestCodeForCookieError = 300 ;
    public static String ExtraRequestCodeForCookieError = "cookieError" ;
}
