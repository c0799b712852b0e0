/*
 * Lets a block fragment register itself with its host activity for back handling.
 */
package com.brivovan.nktvlib.nkleanback;

public interface BackHandler {

    public void setSelectedFragment(BaseBlockFragment fragment);
}
