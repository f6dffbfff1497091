/*
 * Stand-in for Baidu Map's PoiDetailResult (com.baidu.mapapi.search.poi.PoiDetailResult).
 * Here it only types a listener method; no detail or indoor search exists, so none is ever made.
 */
package com.baidu.mapapi.search.poi;

public class PoiDetailResult {
}
