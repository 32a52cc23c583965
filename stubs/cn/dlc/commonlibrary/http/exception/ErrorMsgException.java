/*
 * Stand-in for the commonlibrary's ErrorMsgException, which is not served: an error with a message a
 * user can read and the server's code (or -1 when the server was not reached).
 */
package cn.dlc.commonlibrary.http.exception;

public class ErrorMsgException extends Exception {

    private final int mCode;

    public ErrorMsgException(int code, String message) {
        super(message);
        mCode = code;
    }

    public ErrorMsgException(String message) {
        this(-1, message);
    }

    public ErrorMsgException(Throwable cause) {
        super(cause.getMessage() != null ? cause.getMessage() : cause.toString(), cause);
        mCode = cause instanceof ErrorMsgException ? ((ErrorMsgException) cause).mCode : -1;
    }

    public int getCode() {
        return mCode;
    }
}
