/*
 * Placements that each ad class's unitIdFor maps to a unit id.
 */
package com.ralvovio.demo.utils.adv

enum class AdPlacement { Connect, ConnectTest, Lines, Splash }
