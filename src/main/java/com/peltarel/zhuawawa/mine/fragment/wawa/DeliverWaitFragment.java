package com.peltarel.zhuawawa.mine.fragment.wawa;

/**
 * The dolls waiting for delivery.
 */
public class DeliverWaitFragment extends DollListFragment {

    @Override
    protected int getStatus() {
        return 1;
    }
}
