// Stand-in for the Baidu map SDK's Overlay: the common base of the overlays a
// MapView keeps in getOverlays(). It draws nothing.
package com.baidu.mapapi.map;

public abstract class Overlay {
}
