package com.altevia.kkcredit.home;

import com.altevia.kkcredit.base.BaseActicity;

/**
 * Opened by ApplyCreditLimitActivity.requestInitAmount once initAmount succeeds. Declares nothing
 * of its own; everything comes from BaseActicity.
 */
public class AmountActivity extends BaseActicity {
}
