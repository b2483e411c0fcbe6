// Stand-in for the Baidu map SDK's MKBusLineResult, which can't be had here: a bus line search's result.
package com.baidu.mapapi.search;

public class MKBusLineResult {
}
