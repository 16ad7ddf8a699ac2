/*
 * A wrapper class only naming the Item type, which ZeroBuyAdapter binds.
 */
package com.zalmetor.app.bean;

public class ZeroBuyBean {

    /** One goods of the zero-price list: its picture and title. */
    public static class Item {
        public String pic;
        public String title;
    }
}
