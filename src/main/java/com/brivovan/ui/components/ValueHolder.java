/*
 * Plain mutable holder for a value, a count and an enabled flag.
 */
package com.brivovan.ui.components;

class ValueHolder {
    Object value;
    int count;
    boolean enabled;
}
