package com.altevia.kkcredit.entities;

/**
 * One line item of a card bill (list of creditCard/queryBillExpense). Its fields are read only by
 * the bill list adapter, which is not present, so none are declared here.
 */
public class BillDataInfo {
}
