// Stand-in for the Baidu map SDK's overlay base: a layer a MapView holds; nothing is drawn.
package com.baidu.mapapi.map;

public class Overlay {
}
