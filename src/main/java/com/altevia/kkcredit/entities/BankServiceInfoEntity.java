/*
 * Serializable, Gson-exposed holder for one bank service entry: title, description, instruction
 * text, instruction phone number and phone kind, each a string with a plain getter and setter.
 * BankInfo carries a list of these in its data field.
 */
package com.altevia.kkcredit.entities;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class BankServiceInfoEntity implements Serializable {

	@Expose
	private String titleName;
	@Expose
	private String description;
	@Expose
	private String instruction;
	/**
	 * instructionTel and telKind are separate strings; nothing in this class links them or checks
	 * their format.
	 */
	@Expose
	private String instructionTel;
	@Expose
	private String telKind;

	public void setTitleName(String titleName) {
		this.titleName = titleName;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setInstruction(String instruction) {
		this.instruction = instruction;
	}

	public void setInstructionTel(String instructionTel) {
		this.instructionTel = instructionTel;
	}

	public void setTelKind(String telKind) {
		this.telKind = telKind;
	}

	public String getTitleName() {
		return titleName;
	}

	public String getDescription() {
		return description;
	}

	public String getInstruction() {
		return instruction;
	}

	public String getInstructionTel() {
		return instructionTel;
	}

	public String getTelKind() {
		return telKind;
	}

}
