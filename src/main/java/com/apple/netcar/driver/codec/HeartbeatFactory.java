/*
 * Supplies keep-alive messages to MINA's keep-alive filter and tells it which received buffers are
 * heartbeat traffic. Outgoing requests and replies are 4-byte big-endian ints held in two static
 * buffers, and each call hands out a duplicate of one. The two checks accept only a 4-byte
 * IoBuffer whose position is 0 and compare its int with 2. Both checks rewind the buffer
 * afterwards so it can still be read in full later.
 */
package com.apple.netcar.driver.codec;

import com.apple.netcar.driver.utils.Logger;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.apache.mina.core.buffer.IoBuffer;
import org.apache.mina.core.session.IoSession;
import org.apache.mina.filter.keepalive.KeepAliveMessageFactory;

public class HeartbeatFactory implements KeepAliveMessageFactory {

    //心跳请求
    private final static IoBuffer requestBuffer = IoBuffer.wrap(ByteUtils.intToBytes(33027));

    //心跳响应
    private final static IoBuffer responseBuffer = IoBuffer.wrap(ByteUtils.intToBytes(2));

    @Override
    public Object getRequest(IoSession ioSession) {
        Logger.log("getRequest---------------");
        System.out.println(new SimpleDateFormat("yyyyMMdd-HH:mm:ss-SSS").format(new Date())+ " 发心跳包：" + requestBuffer.duplicate());
        // A duplicate shares the bytes but has its own position, so sending it never drains the
        // static buffer needed for the next heartbeat.
        return requestBuffer.duplicate();
    }

    @Override
    public Object getResponse(IoSession ioSession, Object o) {
        Logger.log("getResponse---------------");

        System.out.println(new SimpleDateFormat("yyyyMMdd-HH:mm:ss-SSS").format(new Date())+ " 回心跳包：" + responseBuffer.duplicate());
        return responseBuffer.duplicate();
    }



    @Override
    public boolean isRequest(IoSession ioSession, Object o) {
        Logger.log("isRequest---------------");

        if (!(o instanceof IoBuffer)) {
            return false;
        }
        IoBuffer buffer = (IoBuffer) o;
        // PacketDecoder emits heartbeats as 4-byte buffers, so any other length is a frame and not
        // a heartbeat.
        if (buffer.limit() != 4) {
            System.out.println(new SimpleDateFormat("yyyyMMdd-HH:mm:ss-SSS").format(new Date())+" isRequest limit不等于4，RETURN FALSE: message长度："+buffer.limit()+" : "+buffer);
            return false;
        }
        System.out.println(new SimpleDateFormat("yyyyMMdd-HH:mm:ss-SSS").format(new Date())+" isRequest limit等于4， message长度："+buffer.limit()+" : "+buffer);
        // With limit 4, remaining 4 means position is 0, so a buffer that has already been partly
        // read is rejected.
        if (buffer.remaining() != 4) {
            return false;
        }
        buffer.rewind();
        int request = buffer.getInt();

        // Only the int 2 passes, and the same value also makes isResponse true, so one received
        // buffer can be classed as both.
        boolean heartbeat = (request == 2);

        System.out.println(new SimpleDateFormat("yyyyMMdd-HH:mm:ss-SSS").format(new Date())+" isRequest 判断是否为+："+heartbeat);
        if (heartbeat) {
            Logger.log( "客户端接受到心跳包77");
            final IoBuffer bb = requestBuffer.duplicate();
        } else {
            Logger.log( "客户端接受到心跳包772response" + request);
            final IoBuffer bb = requestBuffer.duplicate();
        }
        // Undoes the getInt so the next filter or the handler reads the buffer from its first
        // byte.
        buffer.rewind();
        return heartbeat;
    }

    @Override
    public boolean isResponse(IoSession ioSession, Object o) {
        Logger.log("isResponse---------------");

        if (!(o instanceof IoBuffer)) {
            return false;
        }
        IoBuffer buffer = (IoBuffer) o;
        if (buffer.limit() != 4) {
            System.out.println(new SimpleDateFormat("yyyyMMdd-HH:mm:ss-SSS").format(new Date())+" isResponse limit不等于4，RETURN FALSE: message长度："+buffer.limit()+" : "+buffer);
            return false;
        }
        System.out.println(new SimpleDateFormat("yyyyMMdd-HH:mm:ss-SSS").format(new Date())+" isResponse limit等于4， message长度："+buffer.limit()+" : "+buffer);
        if (buffer.remaining() != 4) {
            return false;
        }
        buffer.rewind();

        int response = buffer.getInt();
        // Same test as isRequest: the 4-byte value 2, which is also what getResponse sends.
        boolean heartbeat = (response == 2);
        System.out.println(new SimpleDateFormat("yyyyMMdd-HH:mm:ss-SSS").format(new Date())+" isResponse 判断是否为-："+heartbeat);
        if (heartbeat) {
            Logger.log( "客户端接受到心跳包66");
            final IoBuffer bb = requestBuffer.duplicate();
        } else {
            Logger.log( "客户端接受到心跳包22response" + response);
            final IoBuffer bb = requestBuffer.duplicate();
        }
        buffer.rewind();
        return heartbeat;
    }
}
