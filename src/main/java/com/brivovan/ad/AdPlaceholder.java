/*
 * Declares an empty public class with no state or behavior.
 */
package com.brivovan.ad;

public class AdPlaceholder {}
