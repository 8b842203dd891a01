/*
 * Serializable record of one credit card's billing state: an id, dates, amounts owed and
 * available, a nested BankCard, and addType, dataSrcType and billDate, whose meanings this code
 * does not show. Every field is exposed to Gson and has a plain getter and setter. No field is
 * derived from another; each holds exactly what was set or deserialized.
 */
package com.altevia.kkcredit.entities;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

// 信用卡记录
public class CCardFinancialInfo implements Serializable {

	@Expose
	private String ccardFinancialId;
	/**
	 * Even the day count is a string, taken as received rather than computed from the dates in
	 * this class.
	 */
	@Expose
	private String remainingDays;// 剩余天数
	@Expose
	private String expiryDate;// 到期日
	/**
	 * Amounts are strings, so any arithmetic or comparison needs parsing first; e.g. "1200.50" and
	 * "1200.5" differ as strings but are equal as numbers.
	 */
	@Expose
	private String receivableAmt;// 应还款金额
	@Expose
	private String nonBillAmt;// 未出账金额
	@Expose
	private String minReceivableAmt;// 最低应还款金额
	/**
	 * Filled from the same JSON object; Gson leaves it null when the key is absent, so callers
	 * should check before reading card details.
	 */
	@Expose
	private BankCard bankCard;// 银行卡信息实体类
	@Expose
	private String duePayDate;// 信用卡到期还款日
	@Expose
	private String residualAmount;// 信用卡剩余可用额度
	/**
	 * statementDate and billDate are separate fields, and this class does not link them.
	 */
	@Expose
	private String statementDate;// 账单日
	@Expose
	private String addType;
	@Expose
	private String dataSrcType;
	@Expose
	private String billDate;

	public String getCcardFinancialId() {
		return ccardFinancialId;
	}

	public void setCcardFinancialId(String ccardFinancialId) {
		this.ccardFinancialId = ccardFinancialId;
	}

	public String getRemainingDays() {
		return remainingDays;
	}

	public void setRemainingDays(String remainingDays) {
		this.remainingDays = remainingDays;
	}

	public String getExpiryDate() {
		return expiryDate;
	}

	public void setExpiryDate(String expiryDate) {
		this.expiryDate = expiryDate;
	}

	public String getReceivableAmt() {
		return receivableAmt;
	}

	public void setReceivableAmt(String receivableAmt) {
		this.receivableAmt = receivableAmt;
	}

	public String getNonBillAmt() {
		return nonBillAmt;
	}

	public void setNonBillAmt(String nonBillAmt) {
		this.nonBillAmt = nonBillAmt;
	}

	public String getMinReceivableAmt() {
		return minReceivableAmt;
	}

	public void setMinReceivableAmt(String minReceivableAmt) {
		this.minReceivableAmt = minReceivableAmt;
	}

	public BankCard getBankCard() {
		return bankCard;
	}

	public void setBankCard(BankCard bankCard) {
		this.bankCard = bankCard;
	}

	public String getDuePayDate() {
		return duePayDate;
	}

	public void setDuePayDate(String duePayDate) {
		this.duePayDate = duePayDate;
	}

	public String getResidualAmount() {
		return residualAmount;
	}

	public void setResidualAmount(String residualAmount) {
		this.residualAmount = residualAmount;
	}

	public String getStatementDate() {
		return statementDate;
	}

	public void setStatementDate(String statementDate) {
		this.statementDate = statementDate;
	}

	public String getAddType() {
		return addType;
	}

	public void setAddType(String addType) {
		this.addType = addType;
	}

	public String getDataSrcType() {
		return dataSrcType;
	}

	public void setDataSrcType(String dataSrcType) {
		this.dataSrcType = dataSrcType;
	}

	public String getBillDate() {
		return billDate;
	}

	public void setBillDate(String billDate) {
		this.billDate = billDate;
	}
}
