// Stand-in for com.danikula.videocache.CacheListener of the AndroidVideoCache library (not served
// by any registry here).
package com.danikula.videocache;

import java.io.File;

/**
 * Told how much of a URL's file has been cached.
 */
public interface CacheListener {

    /**
     * @param cacheFile         the file being filled (complete when percentsAvailable is 100)
     * @param url               the original URL
     * @param percentsAvailable 0..100, or 0 when the size is unknown
     */
    void onCacheAvailable(File cacheFile, String url, int percentsAvailable);
}
