/*
 * Holds one chapter's content: data wraps a single Info with a content string and a list of
 * AudioBean entries.
 */
package com.lanvolin.yb.yueban.http.bean;

import java.util.List;

public class ClassRoomChapterInfoBean extends BaseBean {
    private DataBean data;

    /**
     * Always null, because the payload is one Info rather than a list.
     */
    @Override
    public List getItems() {
        return null;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean extends BaseDataBean {
        private Info info;

        public Info getInfo() {
            return info;
        }

        public void setInfo(Info info) {
            this.info = info;
        }
    }

    public static class Info {
        private String content;
        /**
         * Stays null until setAudio is called, so callers check it before iterating.
         */
        private List<AudioBean> audio;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public List<AudioBean> getAudio() {
            return audio;
        }

        public void setAudio(List<AudioBean> audio) {
            this.audio = audio;
        }
    }
}
