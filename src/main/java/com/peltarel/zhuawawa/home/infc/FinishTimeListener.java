package com.peltarel.zhuawawa.home.infc;

/**
 * Told when a countdown such as PlayGameTimer runs out.
 */
public interface FinishTimeListener {
    void finish();
}
