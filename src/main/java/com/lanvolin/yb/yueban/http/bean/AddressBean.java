/*
 * Plain holder for a province string, named privince, and a city string, with matching getters and
 * setters.
 */
package com.lanvolin.yb.yueban.http.bean;

public class AddressBean {
    private String privince;
    private String city;

    public String getPrivince() {
        return privince;
    }

    public void setPrivince(String privince) {
        this.privince = privince;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }
}
