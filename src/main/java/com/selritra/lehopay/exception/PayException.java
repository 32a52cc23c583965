/*
 * Carries the category of a failed payment as a Kind and an optional numeric platform code, so
 * callbacks can branch on the kind instead of parsing messages. The constructors combine the kind
 * with any of a code, a message and a cause.
 */
package com.selritra.lehopay.exception;

public class PayException extends Exception{

    public enum Kind {

        /**
         * 支付平台内置客户端没有安装。
         */
        NO_CLIENT,

        /**
         * 用户取消支付。
         */
        USER_CANCEL,

        /**
         * 无结果。
         */
        NO_RESULT,

        /**
         * 未知类型。
         */
        UNKNOWN
    }


    /**
     * Every constructor sets this, so a caller can always switch on NO_CLIENT, USER_CANCEL,
     * NO_RESULT or UNKNOWN.
     */
    public Kind kind;

    /**
     * Stays 0 when a constructor without a code argument is used.
     */
    public int errCode;


    public PayException(Kind kind) {
        this.kind = kind;
    }

    public PayException(Kind kind,int code) {
        this.kind = kind;
        this.errCode = code;
    }

    public PayException(Kind kind,String msg) {
        super(msg);
        this.kind = kind;
    }

    public PayException(Kind kind,int code,String msg) {
        super(msg);
        this.kind = kind;
        this.errCode = code;
    }

    public PayException(Kind kind,String msg,Throwable cause) {
        super(msg,cause);
        this.kind = kind;
    }

    public PayException(Kind kind,Throwable cause) {
        super(cause);
        this.kind = kind;
    }
}
