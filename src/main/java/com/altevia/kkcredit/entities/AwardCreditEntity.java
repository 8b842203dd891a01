/*
 * Serializable holder for award-credit figures: increase, free and total limits as doubles, and a
 * valid date kept as a string.
 */
package com.altevia.kkcredit.entities;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class AwardCreditEntity implements Serializable {
	@Expose
	private double increaseLimit;
	/**
	 * RepaymentRequestCallback lowers this value locally after each successful request, while
	 * RefreshFinancialCallback replaces the whole entity on userInfo.
	 */
	@Expose
	private double freeLimit;
	@Expose
	private String validDate;
	@Expose
	private double totalLimit;

	public double getIncreaseLimit() {
		return increaseLimit;
	}

	public void setIncreaseLimit(double increaseLimit) {
		this.increaseLimit = increaseLimit;
	}

	public void setFreeLimit(double freeLimit) {
		this.freeLimit = freeLimit;
	}

	public void setValidDate(String validDate) {
		this.validDate = validDate;
	}

	public void setTotalLimit(double totalLimit) {
		this.totalLimit = totalLimit;
	}

	public double getFreeLimit() {
		return freeLimit;
	}

	public String getValidDate() {
		return validDate;
	}

	public double getTotalLimit() {
		return totalLimit;
	}

}
