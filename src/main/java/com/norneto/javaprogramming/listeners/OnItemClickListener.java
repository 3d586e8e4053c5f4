/*
 * Callback a list adapter fires on a tap, with a link string and the row position.
 */
package com.norneto.javaprogramming.listeners;

public interface OnItemClickListener {

    void onItemClick(String link, int position);
}
