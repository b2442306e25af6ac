/*
 * Splits a session's byte stream into frames and lone 4-byte heartbeats. Each read is appended to
 * a per-session cache kept in a session attribute. Whole frames at the front are cut off and
 * written downstream as one buffer each, header included, and a partial tail is moved to the start
 * of the cache for the next read. A read of exactly 4 bytes is instead passed on as one int,
 * unless a frame start is already cached. Between calls the cache stays in write mode, its
 * position being the number of bytes held.
 */
package com.apple.netcar.driver.codec;

import android.util.Log;

import java.nio.charset.Charset;
import java.nio.charset.CharsetDecoder;

import org.apache.mina.core.buffer.IoBuffer;
import org.apache.mina.core.session.AttributeKey;
import org.apache.mina.core.session.IoSession;
import org.apache.mina.filter.codec.ProtocolDecoder;
import org.apache.mina.filter.codec.ProtocolDecoderOutput;

public class PacketDecoder implements ProtocolDecoder {
    //最大包长度
    public static int maxPacketLength = 100 * 1024  * 1024;

    //初始长度
    public static int initialBufferSize = 1 * 1024;

    //key
    private final AttributeKey contextKey = new AttributeKey(this.getClass(), "context");

    /**
     * Header layout: 1 start byte, 2 operator bytes, 2 length bytes and 8 further bytes, 13 in
     * all.
     */
    private int headerLength = 13;

    private final Charset charset;

    public PacketDecoder(Charset charset) {
        this.charset = charset;
    }

    public PacketDecoder() {
        this(Charset.defaultCharset());
    }

    /**
     * Created on a session's first read, so data split across reads is kept until dispose removes
     * it.
     */
    private DecodeContext getContext(IoSession session) {
        DecodeContext context = (DecodeContext) session.getAttribute(contextKey);

        if (context == null) {
            context = new DecodeContext();
            session.setAttribute(contextKey, context);
        }
        return context;
    }

    @Override
    public void decode(IoSession ioSession, IoBuffer ioBuffer, ProtocolDecoderOutput protocolDecoderOutput) throws Exception {

        final DecodeContext ctx = getContext(ioSession);

        //心跳
        if (ioBuffer.limit() == 4 && (ctx.getBuffer().position() == 0 || ctx.getBuffer().get(0) != 126)) {
            // A read whose limit is exactly 4 is passed on as one int unless the cache holds the
            // start of a frame (its start byte 126), whose rest these 4 bytes are. Clearing the
            // cache also discards a heartbeat left over from a read it shared with a frame.
            ctx.append(ioBuffer);
            // Reads one int from the front of the cache and emits it as a 4-byte buffer, which
            // passes HeartbeatFactory's limit-4 check; clear then empties the cache.
            IoBuffer header = ctx.getBuffer();
            header.flip();
            IoBuffer body = IoBuffer.allocate(header.remaining()).setAutoExpand(true);
            header.mark();
            body.putInt(header.getInt());
            body.flip();
            protocolDecoderOutput.write(body);
            header.clear();
            return;
        }

        //长度校验
        if(ioBuffer.limit() > maxPacketLength || ioBuffer.limit() < 0){
            Log.d("INFO" ,"长度["+ioBuffer.limit()+"] 大于最大允许包大小["+maxPacketLength+"]或者小于等于0");
            // This read is skipped and the cache is left as it was.
            ioBuffer.flip();
            return;
        }

        //将收到的数据放入缓存
        ctx.append(ioBuffer);

        IoBuffer header = ctx.getBuffer();
        // Switches the cache to read mode so parsing starts at its first held byte.
        header.flip();

        //读取包头，读取长度信息
        while (header.remaining() >= headerLength) {
            IoBuffer body = IoBuffer.allocate(header.remaining()).setAutoExpand(true);
            //标识
            header.mark();

            byte start = header.get();
            body.put(start);

            short operator = header.getShort();
            body.putShort(operator);

            //包长度
            short length = header.getShort();
            body.putShort(length);

            //8个字节
            byte[] droppedBytes  = new byte[8];
            header.get(droppedBytes);
            body.put(droppedBytes);

            // The length is a signed short, so a field with its high bit set reads as negative,
            // e.g. 0x8000 as -32768; any length at or below zero empties the whole cache and drops
            // every byte held.
            if(length <= 0 || length > maxPacketLength){
                Log.d("INFO","长度["+length+"] 大于最大允许包大小["+maxPacketLength+"]或者小于等于0");
                header.clear();
                return;
            }

            // A frame is the 13 header bytes plus length plus 2 more, so with length 20 it needs
            // 22 bytes after the header, 35 in all.
            if ((length + 2) > header.remaining()) {
                //数据不完整，等待完整的数据
                header.reset();
                break;
            } else {
                //读取第一个包，多余的数据暂时不管
                short bodyLength = (short) (length + 2);

                int limit = header.limit();
                // Narrowing the limit to the frame end bounds the read, and restoring it
                // afterwards lets the loop go on to any next frame in the cache.
                header.limit(bodyLength + header.position());

                byte[] bodyBytes = new byte[bodyLength];

                header.get(bodyBytes);

                header.limit(limit);
                body.put(bodyBytes);
                body.flip();
                protocolDecoderOutput.write(body);
            }
        }

        //将未处理完的数据移到缓存开头
        if (header.hasRemaining()) {
            // The tail is copied out and written back at index 0, so byte 0 of the cache is again
            // the start byte that the heartbeat check at the top looks for.
            IoBuffer newBuffer = IoBuffer.allocate(header.limit()).setAutoExpand(true);
            newBuffer.put(header);
            newBuffer.flip();
            header.clear();
            header.put(newBuffer);
        } else {
            header.clear();
        }
    }

    @Override
    public void finishDecode(IoSession ioSession, ProtocolDecoderOutput protocolDecoderOutput) throws Exception {

    }

    @Override
    public void dispose(IoSession ioSession) throws Exception {
        // Removing the attribute drops the cache, so the bytes of an unfinished frame are lost.
        DecodeContext ctx = (DecodeContext) ioSession.getAttribute(contextKey);
        if (ctx != null) {
            ioSession.removeAttribute(contextKey);
        }
    }

    /**
     * Per-session cache; its auto-expanding buffer starts at initialBufferSize and grows when a
     * read does not fit.
     */
    private class DecodeContext {
        //bytebuffer的backingstore
        private IoBuffer buffer;
        private int consumed = 0;
        private int decoded = 0;

        private final CharsetDecoder decoder = charset.newDecoder();

        private DecodeContext() {
            buffer = IoBuffer.allocate(initialBufferSize).setAutoExpand(true);
        }

        public IoBuffer getBuffer() {
            return buffer;
        }

        /**
         * Writes at the cache's current position, after any bytes kept from earlier reads.
         */
        public void append(IoBuffer buffer) {
            getBuffer().put(buffer);
        }
    }
}
