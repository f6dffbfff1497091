/*
 * Declares an empty class with no fields or methods.
 */
package com.taldatra.bean;

public class CommonGetCodeBean {
}
