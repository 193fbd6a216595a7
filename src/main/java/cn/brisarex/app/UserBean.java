/*
 * Holds a response with a top-level msg and a nested data object whose code, msg and info fields
 * carry the result, with info holding the user's strings such as user_id, token, mobile and
 * expire_time. Each level implements Serializable, so the whole tree can travel as an Intent
 * extra; ActivityCommBase reads it back with getSerializableExtra under
 * UserBeanUtils.IntentExtraLogin and casts it to UserBean.
 */
package cn.brisarex.app;

import java.io.Serializable;

public class UserBean implements Serializable {
    private String msg;
    private DataBean data;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Must stay Serializable: a non-null data field of a type that is not would make serializing
     * the outer UserBean fail with NotSerializableException.
     */
    public static class DataBean implements Serializable {
        /**
         * A plain int, so it reads 0 when never set.
         */
        private int code;
        private String msg;
        private InfoBean info;

        public int getCode() {
            return code;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public InfoBean getInfo() {
            return info;
        }

        public void setInfo(InfoBean info) {
            this.info = info;
        }

        /**
         * Every field is a String, including expire_time, so no date parsing happens here; callers
         * get back exactly the text that was set.
         */
        public static class InfoBean implements Serializable {
            private String user_id;
            private String token;
            private String mobile;
            private String status;
            private String edc;
            private String baby_sex;
            private String expire_time;

            public String getUser_id() {
                return user_id;
            }

            public void setUser_id(String user_id) {
                this.user_id = user_id;
            }

            public String getToken() {
                return token;
            }

            public void setToken(String token) {
                this.token = token;
            }

            public String getMobile() {
                return mobile;
            }

            public void setMobile(String mobile) {
                this.mobile = mobile;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public String getEdc() {
                return edc;
            }

            public void setEdc(String edc) {
                this.edc = edc;
            }

            public String getBaby_sex() {
                return baby_sex;
            }

            public void setBaby_sex(String baby_sex) {
                this.baby_sex = baby_sex;
            }

            public String getExpire_time() {
                return expire_time;
            }

            public void setExpire_time(String expire_time) {
                this.expire_time = expire_time;
            }
        }
    }
}
