package com.ralvovio.demo

/** Posted with the bus tag "sign_in_status_changed" once the user in UserInfoHolder changes. */
class SignStatusEvent
