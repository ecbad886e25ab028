// Stand-in for the Baidu map SDK's search result type MKAddrInfo: a parameter type of MKSearchListener;
// this search never delivers one.
package com.baidu.mapapi.search;

public class MKAddrInfo {
}
