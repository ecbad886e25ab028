package com.zalromex.client.event;

/**
 * Bus event: the home screen has come up for the first time.
 */
public class AppStarted {
}
