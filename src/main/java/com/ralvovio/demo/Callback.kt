/*
 * A no-argument action; as a fun interface, lambdas convert to it.
 */
package com.ralvovio.demo

fun interface Callback {
    fun call()
}
