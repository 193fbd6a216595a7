/*
 * Holds one hotline companion's detail under data.info: identity, picture, sign, resume, voice,
 * price and an integer status. It yields no item list, so getItems always returns null. The row
 * type extends ParcelBean, as the list row in HotLineListBean also does.
 */
package com.lanvolin.yb.yueban.http.bean;

import java.util.List;

public class HotLineDetailBean extends BaseBean {
    private DataBean data;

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
        private InfoBean info;

        public InfoBean getInfo() {
            return info;
        }

        public void setInfo(InfoBean info) {
            this.info = info;
        }
    }

    /**
     * Shares the field names id, name, pic, sign and status with HotLineListBean.InfoBean, but it
     * is a separate type, so one cannot be passed where the other is expected.
     */
    public static class InfoBean extends ParcelBean {
        private String id;
        private String name;
        private String pic;
        private String sign;
        private String resume;
        private String voice;
        /**
         * Held as a float, so a price such as 9.9 is stored as the nearest binary value; compare
         * prices with a tolerance, not with equality.
         */
        private float price;
        private int status;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public String getSign() {
            return sign;
        }

        public void setSign(String sign) {
            this.sign = sign;
        }

        public String getResume() {
            return resume;
        }

        public void setResume(String resume) {
            this.resume = resume;
        }

        public String getVoice() {
            return voice;
        }

        public void setVoice(String voice) {
            this.voice = voice;
        }

        public float getPrice() {
            return price;
        }

        public void setPrice(float price) {
            this.price = price;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        /**
         * Returns the very same price field as getPrice, with no conversion or rounding.
         */
        public float getPriceNum() {
            return price;
        }
    }
}
