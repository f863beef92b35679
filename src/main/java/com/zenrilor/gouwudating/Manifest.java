/*
 * Holds one custom permission name as a constant for permission checks.
 */
package com.zenrilor.gouwudating;

public final class Manifest {

    public static final class permission {

        public static final String gouwudating = "baidu.push.permission.WRITE_PUSHINFOPROVIDER.com.zenrilor.gouwudating";
    }
}
