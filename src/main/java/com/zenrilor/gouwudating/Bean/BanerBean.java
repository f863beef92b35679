/*
 * Names the banner answer's type; it adds nothing to HomeListBean's shape.
 */
package com.zenrilor.gouwudating.Bean;

public class BanerBean extends HomeListBean {
}
