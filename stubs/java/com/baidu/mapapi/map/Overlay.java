// Stand-in for the Baidu map SDK's Overlay, which can't be had here: the base of everything drawn over the map.
package com.baidu.mapapi.map;

public class Overlay {
}
