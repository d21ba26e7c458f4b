package com.weltetia.cleanmvp.common;

/**
 * An event posted on EventBus to the screens that subscribe to it.
 */
public class BaseEvent {
}
