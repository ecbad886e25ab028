// Stand-in for the Baidu map SDK's search result type MKTransitRouteResult: a parameter type of MKSearchListener;
// this search never delivers one.
package com.baidu.mapapi.search;

public class MKTransitRouteResult {
}
