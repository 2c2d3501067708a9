/*
 * Kinds of ad an AdProvider reports through its type property.
 */
package com.ralvovio.demo.utils.adv

enum class AdType { Banner, Incentive, Initialized, Splash }
