// Stand-in for the Baidu map SDK's MKWalkingRouteResult, which can't be had here: a walking route search's result.
package com.baidu.mapapi.search;

public class MKWalkingRouteResult {
}
