/*
 * Declares no members; it is final and has only the implicit public constructor.
 */
package com.brivovan.resources;

public final class AppResources {}
