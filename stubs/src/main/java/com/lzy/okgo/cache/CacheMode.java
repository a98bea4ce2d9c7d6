// Stand-in for the OkGo library: the cache modes the app passes to its requests.
package com.lzy.okgo.cache;

/**
 * This stub lacks the library's DEFAULT and IF_NONE_CACHE_REQUEST modes.
 */
public enum CacheMode {
    /** Network only; nothing is read from or written to the cache. */
    NO_CACHE,
    /** Network first; on failure the cached reply is delivered through onCacheSuccess. */
    REQUEST_FAILED_READ_CACHE,
    /** The cached reply (if any) through onCacheSuccess, then the network reply through onSuccess. */
    FIRST_CACHE_THEN_REQUEST
}
