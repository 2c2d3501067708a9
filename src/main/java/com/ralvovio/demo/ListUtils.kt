/*
 * Copies an array's items, in order, into a new ArrayList.
 */
package com.ralvovio.demo

object ListUtils {
    fun <T> toArrayList(items: Array<T>): ArrayList<T> = arrayListOf(*items)
}
