// Stand-in for the Baidu map SDK's MKAddrInfo, which can't be had here: an address lookup's result.
package com.baidu.mapapi.search;

public class MKAddrInfo {
}
