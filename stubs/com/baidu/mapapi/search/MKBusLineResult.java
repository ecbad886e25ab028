// Stand-in for the Baidu map SDK's search result type MKBusLineResult: a parameter type of MKSearchListener;
// this search never delivers one.
package com.baidu.mapapi.search;

public class MKBusLineResult {
}
