/*
 * Kind of source. VideoView defaults to VIDEO, and only LIVE makes ErrorListener schedule a retry.
 */
package com.brivovan.ui.video;

public enum PlayType {
	LIVE, VIDEO
}
