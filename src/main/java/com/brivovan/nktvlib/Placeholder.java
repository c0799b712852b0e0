/*
 * Declares an empty final class with no fields or methods.
 */
package com.brivovan.nktvlib;

public final class Placeholder {
}
