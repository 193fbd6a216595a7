/*
 * Holds an audio entry's title, url and path as independent strings; nothing here derives one from
 * another.
 */
package com.lanvolin.yb.yueban.http.bean;

public class AudioBean {
    private String title;
    private String url;
    private String path;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
