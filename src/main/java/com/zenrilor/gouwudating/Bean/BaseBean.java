/*
 * Server answer types extend it for success and msg; success is false and msg is null until a
 * parser fills them.
 */
package com.zenrilor.gouwudating.Bean;

/**
 * The fields every answer of the server carries.
 */
public class BaseBean {
    private boolean success;
    private String msg;

    public boolean getSuccess() {
        return success;
    }

    public String getMsg() {
        return msg;
    }
}
