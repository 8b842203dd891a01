/*
 * Holds an advance-loan breakdown: five amounts as doubles, plus bank name, card and key, each
 * with a plain getter and setter. Every field carries @Expose, so a Gson instance set up to
 * require that annotation still reads and writes all of them.
 */
package com.altevia.kkcredit.entities;

import com.google.gson.annotations.Expose;

public class AdcanceLoanInfo {
	@Expose
	private double oddCorpus;// 表示本金
	@Expose
	private double demurrage;// 表示滞纳金
	@Expose
	private double monthlyInterest;// 表示月息
	@Expose
	private double handlingcharge;// 表示手续费
	/**
	 * The total is stored as received; nothing in this class checks that it equals the sum of the
	 * other amounts.
	 */
	@Expose
	private double totaling;// 表示合计
	@Expose
	private String bankName;
	@Expose
	private String bankCard;
	/**
	 * Unlike several card entities beside it, this class builds no logo address from bankKey.
	 */
	@Expose
	private String bankKey;

	public double getOddCorpus() {
		return oddCorpus;
	}

	public void setOddCorpus(double oddCorpus) {
		this.oddCorpus = oddCorpus;
	}

	public double getDemurrage() {
		return demurrage;
	}

	public void setDemurrage(double demurrage) {
		this.demurrage = demurrage;
	}

	public double getMonthlyInterest() {
		return monthlyInterest;
	}

	public void setMonthlyInterest(double monthlyInterest) {
		this.monthlyInterest = monthlyInterest;
	}

	public double getHandlingcharge() {
		return handlingcharge;
	}

	public void setHandlingcharge(double handlingcharge) {
		this.handlingcharge = handlingcharge;
	}

	public double getTotaling() {
		return totaling;
	}

	public void setTotaling(double totaling) {
		this.totaling = totaling;
	}

	public String getBankName() {
		return bankName;
	}

	public void setBankName(String bankName) {
		this.bankName = bankName;
	}

	public String getBankCard() {
		return bankCard;
	}

	public void setBankCard(String bankCard) {
		this.bankCard = bankCard;
	}

	public String getBankKey() {
		return bankKey;
	}

	public void setBankKey(String bankKey) {
		this.bankKey = bankKey;
	}
}
