/*
 * Fixes the doll list to state 2, the delivered tab.
 */
package com.peltarel.zhuawawa.mine.fragment.wawa;

/**
 * The dolls delivered.
 */
public class DeliverFinishFragment extends DollListFragment {

    @Override
    protected int getStatus() {
        return 2;
    }
}
