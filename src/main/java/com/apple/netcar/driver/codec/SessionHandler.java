/*
 * Receives MINA session events, logs them and forwards open, close, exception, received and sent
 * events to one ConnectionCallback. The callback is optional and can be replaced at any time
 * through setListener, and each event checks it for null before calling it. An idle session is
 * closed outright, which makes MINA raise sessionClosed and so reach onClosed.
 */
package com.apple.netcar.driver.codec;

import android.util.Log;

import com.apple.netcar.driver.utils.Logger;

import org.apache.mina.core.buffer.IoBuffer;
import org.apache.mina.core.service.IoHandlerAdapter;
import org.apache.mina.core.session.IdleStatus;
import org.apache.mina.core.session.IoSession;

public class SessionHandler extends IoHandlerAdapter {

    /**
     * Null until setListener is called; events that arrive before then are only logged.
     */
    ConnectionCallback listener;

    public void setListener(ConnectionCallback listener) {
        this.listener = listener;
    }

    @Override
    public void sessionCreated(IoSession session) throws Exception {
        super.sessionCreated(session);
        System.out.println("服务器与客户端创建连接...");
    }

    @Override
    public void sessionOpened(IoSession session) throws Exception {
        super.sessionOpened(session);

        if (listener != null) {
            listener.onConnected();
        }

        System.out.println("服务器与客户端连接打开...");
    }

    @Override
    public void sessionClosed(IoSession session) throws Exception {
        super.sessionClosed(session);

        if (listener != null) {
            listener.onClosed();
        }

        System.out.println("服务器与客户端断开连接...");
    }

    @Override
    public void sessionIdle(IoSession session, IdleStatus status) throws Exception {

        Log.i("TAG", "-客户端与服务端连接[空闲] - " + status.toString());

        // Closes the connection at once, whatever idle status is reported.
        if (session != null) {
            session.closeNow();
        }
        super.sessionIdle(session, status);
    }

    @Override
    public void exceptionCaught(IoSession session, Throwable cause) throws Exception {
        super.exceptionCaught(session, cause);

        if (listener != null) {
            listener.onException();
        }

        System.out.println("服务器发送异常...");
    }


    @Override
    public void messageReceived(IoSession session, Object message) throws Exception {
        super.messageReceived(session, message);
        Log.d("TAG", "messageReceived：：" + message);

        if (listener != null) {
            listener.onMessage(session, message);
        }
    }


    @Override
    public void messageSent(IoSession session, Object message) throws Exception {
        super.messageSent(session, message);
        Log.d("TAG", "messageSent：：" + message);

        Logger.log( "-----客户端发送消息了--------------------------0" + message);
        // Requires the sent message to be an IoBuffer and copies limit() bytes from its current
        // position, only to log the count.
        IoBuffer bb = (IoBuffer) message;
        byte[] data = new byte[bb.limit()];
        bb.get(data);
        Log.i("TAG", "socket连接已发送新的数据" + data.length);

        if (listener != null) {
            listener.onSent();
        }
    }

}
