/*
 * Gson parses the getmyorder JSON array into a list of these, one per loan. Each loan holds its
 * nested BillsEntity list, and every field is read-only after parsing.
 */
package com.altevia.kkcredit.entities;

import com.google.gson.annotations.Expose;

import java.util.List;

/**
 * One loan of the getmyorder reply (a JSON array), with its bills.
 */
public class OrderDetailEntity {

    @Expose
    private String createTime;
    /**
     * loanAmt and each bill's payAmt and lateCharge are doubles, so sums can show binary error:
     * 0.1 + 0.2 gives 0.30000000000000004 before rounding.
     */
    @Expose
    private double loanAmt;
    @Expose
    private List<BillsEntity> bills;

    public String getCreateTime() {
        return createTime;
    }

    public double getLoanAmt() {
        return loanAmt;
    }

    public List<BillsEntity> getBills() {
        return bills;
    }

    /**
     * One bill of a loan. payStatus is display text such as "未还", "逾期" or "结清".
     */
    public static class BillsEntity {

        /**
         * BillsEntity is static, so Gson can create it without an enclosing OrderDetailEntity
         * instance.
         */
        @Expose
        private String billPeriod;
        @Expose
        private String createTime;
        @Expose
        private double payAmt;
        @Expose
        private double lateCharge;
        @Expose
        private String payStatus;

        public String getBillPeriod() {
            return billPeriod;
        }

        public String getCreateTime() {
            return createTime;
        }

        public double getPayAmt() {
            return payAmt;
        }

        public double getLateCharge() {
            return lateCharge;
        }

        /**
         * There is no separate status code. Compare this display text with equals on the exact
         * strings.
         */
        public String getPayStatus() {
            return payStatus;
        }
    }
}
