/*
 * Gson-exposed holder for one bad-record entry: institution, type code, date and reason. With no
 * accessors, these private fields can only be reached by reflection, as Gson does.
 */
package com.altevia.kkcredit.entities;

import com.google.gson.annotations.Expose;

public class BadRecordsInfo {
	/**
	 * 不良记录的机构，银行名称
	 */
	@Expose
	private String badRecordBankOrTax;
	/**
	 * 不良记录分类
	 */
	@Expose
	private int recordType;
	/**
	 * 不良记录记录时间
	 */
	@Expose
	private String badRecordDate;
	/**
	 * 不良记录原因
	 */
	@Expose
	private String recordReason;
}
