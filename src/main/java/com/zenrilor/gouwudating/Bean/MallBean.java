/*
 * Names the malls list's answer type; its shape is HomeListBean's.
 */
package com.zenrilor.gouwudating.Bean;

public class MallBean extends HomeListBean {
}
