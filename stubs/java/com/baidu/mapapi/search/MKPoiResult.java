// Stand-in for the Baidu map SDK's MKPoiResult, which can't be had here: a place search's result.
package com.baidu.mapapi.search;

public class MKPoiResult {
}
