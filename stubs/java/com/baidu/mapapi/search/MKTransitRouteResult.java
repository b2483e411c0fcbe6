// Stand-in for the Baidu map SDK's MKTransitRouteResult, which can't be had here: a transit route search's result.
package com.baidu.mapapi.search;

public class MKTransitRouteResult {
}
