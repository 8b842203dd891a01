/*
 * One order with its amount, schedule, bank card, overdue state, payment state and progress steps,
 * as Gson parses it from the login and refreshFinancialInfo replies. It is Serializable, so
 * OverdueInfo and LoanStep must be too, because both are serialized along with it. Only
 * orderStatus has a setter, so local code can move an order to another status without a new reply.
 * Every other field stays as parsed.
 */
package com.altevia.kkcredit.entities;

import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.List;

/**
 * A loan order from the login and refreshFinancialInfo replies. orderStatus "1" is in process,
 * "2" and "3" are repaying. payStatus "" is the initial state, "-1" processing, "0" failed,
 * "1" paid and "2" blocked (payStatusMessage says why).
 */
public class OrdersEntity implements Serializable {

    @Expose
    private int orderId;
    @Expose
    private String orderStatus;
    @Expose
    private double payAmt;
    @Expose
    private String repaymentDate;
    @Expose
    private int billPeriod;
    @Expose
    private int totalPeriod;
    @Expose
    private String bankName;
    @Expose
    private String bankCardNoEnd4;
    @Expose
    private String bankLogoUrl;
    /**
     * Null when the order is not overdue.
     */
    @Expose
    private OverdueInfo overdueInfo;
    /**
     * payStatus is a String, so the initial state "" and a missing key (null) are different
     * values. "".equals(payStatus) is false for null.
     */
    @Expose
    private String payStatus;
    @Expose
    private String payStatusMessage;
    /**
     * A missing key reads as 0.
     */
    @Expose
    private int triesLimit;
    @Expose
    private List<LoanStep> loanStep;
    /**
     * 0 means the coin popup is shown with showAnimText.
     */
    @Expose
    private int showAnim;
    @Expose
    private String showAnimText;

    public int getOrderId() {
        return orderId;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    /**
     * Changes the status on this instance only; nothing in this class sends the change anywhere.
     */
    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public double getPayAmt() {
        return payAmt;
    }

    public String getRepaymentDate() {
        return repaymentDate;
    }

    public int getBillPeriod() {
        return billPeriod;
    }

    public int getTotalPeriod() {
        return totalPeriod;
    }

    public String getBankName() {
        return bankName;
    }

    public String getBankCardNoEnd4() {
        return bankCardNoEnd4;
    }

    public String getBankLogoUrl() {
        return bankLogoUrl;
    }

    /**
     * Check for null before reading lateDays or the charges.
     */
    public OverdueInfo getOverdueInfo() {
        return overdueInfo;
    }

    public String getPayStatus() {
        return payStatus;
    }

    public String getPayStatusMessage() {
        return payStatusMessage;
    }

    public int getTriesLimit() {
        return triesLimit;
    }

    public List<LoanStep> getLoanStep() {
        return loanStep;
    }

    public int getShowAnim() {
        return showAnim;
    }

    public String getShowAnimText() {
        return showAnimText;
    }

    /**
     * Overdue details of an order. subject "handlingFee" means the handling fee is overdue.
     */
    public static class OverdueInfo implements Serializable {

        /**
         * OverdueInfo is static so Gson can build it alone, and Serializable so it is serialized
         * with the order. Its bankName and bankCardNoEnd4 are its own fields, separate from the
         * order's.
         */
        @Expose
        private int lateDays;
        @Expose
        private double lateCharge;
        @Expose
        private double breachAmt;
        @Expose
        private String bankName;
        @Expose
        private String bankCardNoEnd4;
        @Expose
        private String subject;

        public int getLateDays() {
            return lateDays;
        }

        public double getLateCharge() {
            return lateCharge;
        }

        public double getBreachAmt() {
            return breachAmt;
        }

        public String getBankName() {
            return bankName;
        }

        public String getBankCardNoEnd4() {
            return bankCardNoEnd4;
        }

        public String getSubject() {
            // Compared as text. No value other than "handlingFee" is given a meaning here.
            return subject;
        }
    }
}
