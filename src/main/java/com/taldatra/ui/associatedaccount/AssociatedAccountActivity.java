package com.taldatra.ui.associatedaccount;

/**
 * Description : 关联账户
 */

public class AssociatedAccountActivity  {
}
