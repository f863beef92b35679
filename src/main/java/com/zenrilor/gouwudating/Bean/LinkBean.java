/*
 * Names the links list's answer type; its shape is HomeListBean's.
 */
package com.zenrilor.gouwudating.Bean;

public class LinkBean extends HomeListBean {
}
