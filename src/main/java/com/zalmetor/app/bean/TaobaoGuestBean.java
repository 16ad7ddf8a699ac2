/*
 * An outer class with no members of its own, holding the footprint item type whose getters return
 * the fields unchanged.
 */
package com.zalmetor.app.bean;

public class TaobaoGuestBean {

    /** One Taobao goods of the footprint list. */
    public static class TaobaoGuesChildtBean {

        private String pict_url;
        private String title;
        private String user_type;
        /**
         * A price kept as text; StringUtils.doStringToDouble can turn it into a number, and an
         * empty one into 0.
         */
        private String zk_final_price;
        private String coupon_amount;
        private String commission;

        public String getPict_url() {
            return pict_url;
        }

        public String getTitle() {
            return title;
        }

        public String getUser_type() {
            return user_type;
        }

        public String getZk_final_price() {
            return zk_final_price;
        }

        public String getCoupon_amount() {
            return coupon_amount;
        }

        public String getCommission() {
            return commission;
        }
    }
}
