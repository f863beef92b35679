/*
 * Names the helpers list's answer type; its shape is HomeListBean's.
 */
package com.zenrilor.gouwudating.Bean;

public class BianMingBean extends HomeListBean {
}
