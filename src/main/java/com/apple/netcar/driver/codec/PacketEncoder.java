/*
 * Turns each outgoing byte array into an IoBuffer ready to write; a message of any other type
 * fails the cast.
 */
package com.apple.netcar.driver.codec;

import java.nio.charset.Charset;

import org.apache.mina.core.buffer.IoBuffer;
import org.apache.mina.core.session.IoSession;
import org.apache.mina.filter.codec.ProtocolEncoderAdapter;
import org.apache.mina.filter.codec.ProtocolEncoderOutput;

public class PacketEncoder extends ProtocolEncoderAdapter {

    private final Charset charset;

    public PacketEncoder(Charset charset) {
        this.charset = charset;
    }

    @Override
    public void encode(IoSession ioSession, Object o, ProtocolEncoderOutput protocolEncoderOutput) throws Exception {
        byte[] bytes = (byte[]) o;
        // A null or empty array produces no write at all.
        if(bytes != null && bytes.length > 0){
            IoBuffer byteBuffer = IoBuffer.allocate(bytes.length);
            byteBuffer.setAutoExpand(true);
            byteBuffer.put(bytes);
            // Flip sets position 0 and limit to the array length, so the whole array is sent.
            byteBuffer.flip();

            protocolEncoderOutput.write(byteBuffer);
        }
    }
}
