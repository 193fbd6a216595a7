/*
 * Carries a list of reply Items under data.items, each with a nickname, avatar, hide_author value,
 * content and creation time, and exposes the list through getItems().
 */
package com.lanvolin.yb.yueban.http.bean;

import java.util.List;

public class ClassRoomReplyListBean extends BaseBean {
    private DataBean data;

    /**
     * Null when data is unset, otherwise the same list object as getData().getItems(), which may
     * itself be null.
     */
    @Override
    public List getItems() {
        return data == null ? null : data.items;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean extends BaseDataBean {
        private List<Item> items;

        public List<Item> getItems() {
            return items;
        }

        public void setItems(List<Item> items) {
            this.items = items;
        }
    }

    public static class Item {
        private String nickname;
        private String author_avatar;
        /**
         * Kept as a raw String with no parsing into a boolean, so callers compare its text
         * themselves and must allow for null.
         */
        private String hide_author;
        private String content;
        /**
         * Also an unparsed String, so any sorting by it is textual.
         */
        private String create_time;

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getAuthor_avatar() {
            return author_avatar;
        }

        public void setAuthor_avatar(String author_avatar) {
            this.author_avatar = author_avatar;
        }

        public String getHide_author() {
            return hide_author;
        }

        public void setHide_author(String hide_author) {
            this.hide_author = hide_author;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }
    }
}
