/* Stand-in for the Baidu ad SDK (an ad service, not rebuilt here): the banner sizes. */
package com.baidu.mobads;

/**
 * Declares only the Banner size.
 */
public enum AdSize {
    Banner
}
