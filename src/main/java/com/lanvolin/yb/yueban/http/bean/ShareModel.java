package com.lanvolin.yb.yueban.http.bean;

/**
 * Plain field holder for shared content, with no validation or defaults.
 */
public class ShareModel {
    public String title;         //标题
    public String description;//描述
    public String url;         //链接
    public String thumbnail; //缩略图
}
