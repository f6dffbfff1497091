/*
 * Stand-in for Baidu Map's PoiDetailSearchResult (com.baidu.mapapi.search.poi.PoiDetailSearchResult).
 * Here it only types a listener method; no detail or indoor search exists, so none is ever made.
 */
package com.baidu.mapapi.search.poi;

public class PoiDetailSearchResult {
}
