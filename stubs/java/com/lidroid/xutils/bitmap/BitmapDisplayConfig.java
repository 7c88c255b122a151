// Replacement for xUtils' image-loading display settings, handing on to universal-image-loader (through BitmapUtils).
package com.lidroid.xutils.bitmap;

public class BitmapDisplayConfig {
}
