/*
 * Stand-in for Baidu Map's OverlayOptions (com.baidu.mapapi.map.OverlayOptions).
 * Here it is the common type of what BaiduMap.addOverlay takes.
 */
package com.baidu.mapapi.map;

public abstract class OverlayOptions {
}
