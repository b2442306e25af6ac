/*
 * Events SessionHandler forwards on connect, receive, exception, send and close.
 */
package com.apple.netcar.driver.codec;

import org.apache.mina.core.session.IoSession;

public interface ConnectionCallback {

    void onConnected();

    void onMessage(IoSession session, Object message);

    void onException();

    void onSent();

    void onClosed();
}
