/*
 * Empty subclass of BaseFragmentActivity, adding no members.
 */
package com.brivovan.wisplive.activity;

import com.brivovan.ui.base.BaseFragmentActivity;

public class NavigatorActivity extends BaseFragmentActivity {
}
