/*
 * Read-only coupon model, filled by Gson and Serializable for intent extras, with no setters.
 * Status and expiry are kept as strings as sent.
 */
package com.altevia.kkcredit.entities;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

/**
 * A coupon from kkgifts/ticketlist or the availableTicket of initOrderInfo. Passed between
 * screens as an extra.
 */
public class CouponEntity implements Serializable {
    @Expose
    private String name;
    @Expose
    private String expiryDate;
    @Expose
    private String explain;
    /**
     * Discount in yuan, taken off the handling fee.
     */
    @Expose
    private int amount;
    /**
     * USABLE, USED or OVERDUE.
     */
    @Expose
    private String ticketStatus;
    /**
     * True when a usable coupon expires soon.
     */
    @Expose
    private boolean willExpiry;
    /**
     * Sent as ticketCode with submitorder.
     */
    @Expose
    private String ticketCode;

    public String getName() {
        return name;
    }

    /**
     * Returned as the raw string from the reply, unparsed.
     */
    public String getExpiryDate() {
        return expiryDate;
    }

    public String getExplain() {
        return explain;
    }

    /**
     * Whole yuan as an int, so a 5 yuan coupon returns 5; fractions cannot be expressed.
     */
    public int getAmount() {
        return amount;
    }

    public String getTicketStatus() {
        return ticketStatus;
    }

    public boolean isWillExpiry() {
        return willExpiry;
    }

    public String getTicketCode() {
        return ticketCode;
    }
}
