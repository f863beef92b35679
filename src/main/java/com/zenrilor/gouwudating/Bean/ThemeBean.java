/*
 * Names the themes list's answer type; its shape is HomeListBean's.
 */
package com.zenrilor.gouwudating.Bean;

public class ThemeBean extends HomeListBean {
}
