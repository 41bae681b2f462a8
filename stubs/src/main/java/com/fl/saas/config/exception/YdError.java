package com.fl.saas.config.exception;

/**
 * Stand-in for the FL ad SDK (com.fl.saas), which can't be had here:
 * an error.
 */
public class YdError {
    private final int code;
    private final String msg;

    public YdError(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
