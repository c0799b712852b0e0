/*
 * Two media kinds, LIVE and VIDEO, with no fields or behavior.
 */
package com.brivovan.player.video;

public enum MediaType {
    LIVE, VIDEO
}
