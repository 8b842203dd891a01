/*
 * Serializable bank entry read by Gson, with an opening-bank flag, a value, a key and a list of
 * BankServiceInfoEntity items. The key feeds the logo address, and a card number set in code feeds
 * the tail label.
 */
package com.altevia.kkcredit.entities;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.altevia.kkcredit.util.LogUtils;

import java.io.Serializable;
import java.util.List;

public class BankInfo implements Serializable {

	@Expose
	private boolean isOpeningBank;
	@Expose
	private String value;
	@Expose
	private String key;
	@Expose
	private List<BankServiceInfoEntity> data;
	private String bankCardNo;

	public String getBankCardNo() {
		return bankCardNo;
	}

	public void setBankCardNo(String bankCardNo) {
		this.bankCardNo = bankCardNo;
	}
 

	public void setIsOpeningBank(boolean isOpeningBank) {
		this.isOpeningBank = isOpeningBank;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public void setKey(String key) {
		this.key = key;
	}
 

	public void setData(List<BankServiceInfoEntity> data) {
		this.data = data;
	}

	public boolean getIsOpeningBank() {
		return isOpeningBank;
	}

	public String getValue() {
		return value;
	}

	public String getKey() {
		return key;
	}
 

	public List<BankServiceInfoEntity> getData() {
		return data;
	}

	public String getBankLogoUrl() {
		// A null or empty key gives "" instead of an address.
		if (TextUtils.isEmpty(key)) {
			return "";
		}
		return "http://www.lender.example/images/bank/" + key + ".png";
	}

	public String getBankCardNoEnd4() {

		return LogUtils.formatCardTail("尾号", bankCardNo, 4);
	}

}
