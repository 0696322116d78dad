// Stand-in for the Baidu map SDK (a renderer that isn't rebuilt): a marker image; nothing is drawn.
package com.baidu.mapapi.map;

public final class BitmapDescriptor {
}
