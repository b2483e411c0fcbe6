// Stand-in for the Baidu map SDK's MKSuggestionResult, which can't be had here: a search suggestion's result.
package com.baidu.mapapi.search;

public class MKSuggestionResult {
}
