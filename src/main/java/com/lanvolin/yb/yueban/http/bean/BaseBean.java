/*
 * Base for the HTTP response beans, holding a top-level msg and ret. The result code and message
 * come from a field named "data" on the concrete subclass, read by reflection: if it holds a
 * BaseDataBean, that object's code and msg are used, otherwise the top-level values are.
 * Subclasses must supply getItems, which list callers use to fill adapters.
 */
package com.lanvolin.yb.yueban.http.bean;

import java.lang.reflect.Field;
import java.util.List;

public abstract class BaseBean {

    private String msg;
    private int ret;

    @Override
    public String toString() {
        return "BaseBean{" +
                "ret=" + getResultCode() +
                ", msg='" + getResultMsg() + '\'' +
                '}';
    }


    public String getMsg() {
        return msg;
    }

    public int getRet() {
        return ret;
    }

    /**
     * getDeclaredField searches only the runtime class, not its superclasses. If that class
     * declares no "data" field, or the field's type is not a BaseDataBean, the exception is
     * printed and 0 is returned. HttpListBabyCallBack treats 0 as success.
     */
    public int getResultCode() {
        try {
            int error;
            Field field = this.getClass().getDeclaredField("data");
            field.setAccessible(true);
            BaseDataBean data = (BaseDataBean) field.get(this);
            error = data != null ? data.getCode() : getRet();
            return error;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    public void setRet(int ret) {
        this.ret = ret;
    }

    /**
     * A non-empty top-level msg wins before any reflection. Otherwise data's msg is used, or the
     * top-level msg (null or empty) when data is null. Any reflection failure yields the fixed
     * fallback text.
     */
    public String getResultMsg() {
        try {
            String desc;
            if (this.msg != null && this.msg.length() > 0) {
                return this.msg;
            }
            Field field = this.getClass().getDeclaredField("data");
            field.setAccessible(true);
            BaseDataBean data = (BaseDataBean) field.get(this);
            desc = data != null ? data.getMsg() : getMsg();
            return desc;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "出错";
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public abstract List getItems();

    public static abstract class BaseDataBean {
        private int code;

        private String msg;

        /**
         * Returns the same code value as getCode.
         */
        public int getError() {
            return code;
        }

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
    }
}
