/*
 * Fee calculator configured once with three rates, then driven by setters: set the amount and
 * either a month count or a day count, call calculate, then read the results. The results are
 * stored fields, so getters return 0.0 before the first calculate and keep old values after a
 * setter until calculate runs again. getPoundage and getPeriodFee round the stored doubles to
 * two-decimal text.
 */
package com.altevia.kkcredit.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 代还费用计算器
 * <p>
 * Rates are fractions (0.02 means 2%). The handling fee is charged once on the amount:
 * amount * handingRate. On a monthly plan each period repays an equal share of the principal
 * plus the monthly service fee and interest on the whole amount:
 * amount / months + amount * (serviceRate + interestRate). With months set to 0 the term is
 * counted in days and repaid at once: amount + amount * (serviceRate + interestRate) * days / 30.
 * For example 1000 over 12 months at 2%, 0.45% and 0.1% gives a fee of "20.00" and a period
 * repayment of "88.83".
 */
public class RateCalculator {

    /** 一次性手续费率 */
    private final double handingRate;
    /** 月服务费率 */
    private final double serviceRate;
    /** 月利率 */
    private final double interestRate;

    /** 代还金额 */
    private double amount;
    /** 期数（月），0 表示按天计 */
    private int months;
    /** 天数，仅在期数为 0 时使用 */
    private int days;

    /** 手续费 */
    private double handingFee;
    /** 每期应还款 */
    private double monthRepay;

    public RateCalculator(double handingRate, double serviceRate, double interestRate) {
        this.handingRate = handingRate;
        this.serviceRate = serviceRate;
        this.interestRate = interestRate;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    /**
     * 设置期数（月），0 表示按天数计算
     */
    public void setPeriods(int periods) {
        this.months = periods;
    }

    public void setMonths(int months) {
        setPeriods(months);
    }

    public void setDays(int days) {
        this.days = days;
    }

    /**
     * 按当前金额、期数和天数计算手续费和每期应还款
     */
    public void calculate() {
        // The handling fee depends only on the amount, so it is the same in both branches.
        handingFee = amount * handingRate;
        // Any months of 0 or below, including a negative value, takes the day-count branch.
        if (months > 0) {
            monthRepay = amount / months + amount * (serviceRate + interestRate);
        } else {
            // For example 1000 over 15 days at 0.45% and 0.1% gives 1000 + 1000 * 0.0055 * 15 / 30
            // = 1002.75, all due in one repayment.
            monthRepay = amount + amount * (serviceRate + interestRate) * days / 30;
        }
    }

    /** 手续费（未取整） */
    public double getHandingFee() {
        return handingFee;
    }

    /** 每期应还款（未取整） */
    public double getMonthRepay() {
        return monthRepay;
    }

    /** 手续费，两位小数，如 "20.00" */
    public String getPoundage() {
        return toTwoDecimals(handingFee);
    }

    /** 每期应还款，两位小数，如 "88.83" */
    public String getPeriodFee() {
        return toTwoDecimals(monthRepay);
    }

    private static String toTwoDecimals(double value) {
        // BigDecimal.valueOf uses the double's shortest decimal text, so 2.675 rounds HALF_UP to
        // "2.68"; toPlainString never gives exponent form.
        return BigDecimal.valueOf(value).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }
}
