package com.ralvovio.demo

/** Posted as "sign_in_status_changed" once the user in UserInfoHolder changes. */
class SignStatusEvent
