/*
 * Holds a page of the user's payment history, with one OrderRecordBean per order.
 */
package com.ixtadex.missu.bean.response;

import java.util.List;

public class PaymentResponse {
    private List<OrderRecordBean> orderRecordList;

    public List<OrderRecordBean> getOrderRecordList() {
        return orderRecordList;
    }

    /**
     * One entry of the user's payment history.
     */
    public static class OrderRecordBean {
        private String title;
        private String createTime;
        /**
         * amount and createTime are strings as sent, not numbers or dates, so sums or sorting need
         * parsing first.
         */
        private String amount;
        // 0 unpaid, 1 paid, 2 cancelled
        private int state;

        public String getTitle() {
            return title;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getAmount() {
            return amount;
        }

        /**
         * Only 0, 1 and 2 are given a meaning here, so other values need their own handling.
         */
        public int getState() {
            return state;
        }
    }
}
