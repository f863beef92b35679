/*
 * Stand-in for com.jude rollviewpager's OnItemClickListener (see RollPagerView).
 */
package com.jude.rollviewpager;

public interface OnItemClickListener {
    void onItemClick(int position);
}
