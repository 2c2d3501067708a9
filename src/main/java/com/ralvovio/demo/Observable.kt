/*
 * Lets this package write Observable for RxJava's io.reactivex.Observable without importing it.
 */
package com.ralvovio.demo

typealias Observable<T> = io.reactivex.Observable<T>
