package com.altevia.kkcredit.entities;

/**
 * Payload type of the initAmount reply in ApplyCreditLimitActivity.requestInitAmount. That caller
 * reads only the envelope status and message, so no field is declared here.
 */
public class AmountInitInfo {
}
