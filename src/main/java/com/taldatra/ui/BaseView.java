package com.taldatra.ui;

/**
 * 自定义父类View
 */
public interface BaseView {
}
