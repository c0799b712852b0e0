/*
 * Builds a SplashBgFragment_ and hands it the argument bundle that the FragmentBuilder base class
 * has collected.
 */
package com.brivovan.wisplive.ui.frags;

import org.androidannotations.api.builder.FragmentBuilder;

public class SplashBgFragmentBuilder  extends FragmentBuilder<SplashBgFragmentBuilder, SplashBgFragment> {
    @Override
    public SplashBgFragment build() {

        SplashBgFragment_ fragment_ = new SplashBgFragment_();
        fragment_.setArguments(args);
        return fragment_;
    }
}
