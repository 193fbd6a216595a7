/*
 * Rows per page; HttpListCallBack treats shorter pages as the last.
 */
package com.lanvolin.yb.yueban.http;

public class Constant {
    //请求参数
    public static final int DEFAULT_PAGE_COUNT = 8;    //刷新加载分页每页条数
}
