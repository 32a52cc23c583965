package com.peltarel.zhuawawa.pay;

/**
 * What went wrong with a PayPal payment, handed to PayPalCallback.onError.
 */
public class PayPalError {

    public enum Kind {
        PARAMETERS, UNKNOWN, CANCEL
    }

    public Kind kind;

    /**
     * The failure behind an UNKNOWN error, or null.
     */
    public Exception exception;

    public PayPalError(Kind kind) {
        this.kind = kind;
    }

    public PayPalError(Kind kind, Exception exception) {
        this.kind = kind;
        this.exception = exception;
    }
}
