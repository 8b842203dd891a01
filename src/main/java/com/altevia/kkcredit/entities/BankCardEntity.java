/*
 * Serializable card summary with Gson-exposed key, bank name, card number and an experience-card
 * flag, plus a derived logo address and a card-tail label.
 */
package com.altevia.kkcredit.entities;

import com.google.gson.annotations.Expose;
import com.altevia.kkcredit.util.LogUtils;

import java.io.Serializable;

public class BankCardEntity implements Serializable {
	@Expose
	private String bankKey;
	@Expose
	private String bankName;
	@Expose
	private String bankCardNo;
	@Expose
	private boolean experienceCard;

	public boolean isExperienceCard() {
		return experienceCard;
	}

	public void setExperienceCard(boolean experienceCard) {
		this.experienceCard = experienceCard;
	}
 

	public void setBankKey(String bankKey) {
		this.bankKey = bankKey;
	}

	public void setBankName(String bankName) {
		this.bankName = bankName;
	}

	public void setBankCardNo(String bankCardNo) {
		this.bankCardNo = bankCardNo;
	}

	public String getBankKey() {
		return bankKey;
	}

	public String getBankLogoUrl() {
		// Only an empty key is handled here, so the key must be non-null when this method is
		// called.
		if (bankKey.isEmpty()) {
			return "";
		}
		return "http://www.lender.example/images/bank/" + bankKey + ".png";
	}

	public String getBankName() {

		return bankName;
	}

	public String getBankCardNoEnd4() {

		// Unlike BankCardDeductReceive, there is no empty check here, so bankCardNo goes to
		// formatCardTail exactly as stored.
		return LogUtils.formatCardTail("尾号", bankCardNo, 4);
	}

	public String getBankCardNo() {
		return bankCardNo;
	}

}
