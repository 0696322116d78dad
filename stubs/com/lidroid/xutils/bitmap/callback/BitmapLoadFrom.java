// Small working replacement for the xUtils library, written from the app's calls: where a loaded bitmap came from.
package com.lidroid.xutils.bitmap.callback;

public enum BitmapLoadFrom { MEMORY_CACHE, URI }
