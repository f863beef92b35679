/*
 * Names the group-buy list's answer type; its shape is HomeListBean's.
 */
package com.zenrilor.gouwudating.Bean;

public class TuanBean extends HomeListBean {
}
