/*
 * Callback receiving a log tag and a message.
 */
package com.dorvevex.server;

public interface OnLog {
void	onLog(String tag,String msg);
}
