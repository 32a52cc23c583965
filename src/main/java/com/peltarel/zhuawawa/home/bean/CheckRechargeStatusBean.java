package com.peltarel.zhuawawa.home.bean;

import com.peltarel.zhuawawa.base.BaseBean;

/**
 * The server's order check: answered only for a paid order, an unpaid one is an error.
 */
public class CheckRechargeStatusBean extends BaseBean {
}
