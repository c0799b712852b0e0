/*
 * Declares a package-private class with no members.
 */
package com.brivovan.ui.components;

class EmptyHolder {
}
