/*
 * Holds a single public static string constant that other classes read without creating an
 * instance.
 */
package com.lanvolin.yb.yueban.activity.pay;

public class Constants {

    public static  final String SerivceTel = "4000";
}
