/*
 * Declares an activity that adds nothing to what BaseActicity provides.
 */
package com.altevia.kkcredit.business;

import com.altevia.kkcredit.base.BaseActicity;

public class AddOrderActivity extends BaseActicity {
}
