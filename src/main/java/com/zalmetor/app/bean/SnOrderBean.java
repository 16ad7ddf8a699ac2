/*
 * Every field stays a String; paytime "60" means one minute past the epoch, so times need
 * multiplying by 1000 for Java milliseconds.
 */
package com.zalmetor.app.bean;

/**
 * A Suning order; paytime is a Unix time in seconds.
 */
public class SnOrderBean {
    public String orderlinestatusdesc;
    public String ordercode;
    public String productname;
    public String paytime;
    public String commission;
    public String payamount;
    public String pictureurl;
    public String goodsnum;
}
