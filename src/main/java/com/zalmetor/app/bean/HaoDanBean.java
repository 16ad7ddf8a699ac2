/*
 * Serializable so a screen can receive it as an intent extra; all fields are strings, and itempic
 * gets a size suffix appended before loading.
 */
package com.zalmetor.app.bean;

import java.io.Serializable;

/**
 * A promoted Taobao goods.
 */
public class HaoDanBean implements Serializable {
    public String itemid;
    public String itemtitle;
    public String itemshorttitle;
    public String itempic;
    public String shoptype;
    public String itemsale;
    public String itemprice;
    public String itemendprice;
    public String couponmoney;
    public String tkmoney;
}
