/*
 * Stand-in for Umeng Social's Config (com.umeng.socialize.Config).
 * Here it only holds the DEBUG switch the app sets.
 */
package com.umeng.socialize;

public class Config {

    public static boolean DEBUG = false;
}
