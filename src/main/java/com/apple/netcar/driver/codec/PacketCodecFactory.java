/*
 * Gives every session the same encoder and decoder instance; the decoder can be shared because it
 * keeps partial data in a per-session attribute rather than in its own fields.
 */
package com.apple.netcar.driver.codec;

import java.nio.charset.Charset;

import org.apache.mina.core.session.IoSession;
import org.apache.mina.filter.codec.ProtocolCodecFactory;
import org.apache.mina.filter.codec.ProtocolDecoder;
import org.apache.mina.filter.codec.ProtocolEncoder;

public class PacketCodecFactory implements ProtocolCodecFactory {

    private final PacketEncoder encoder;

    private final PacketDecoder decoder;

    /**
     * The charset reaches only the encoder; the decoder is built with the platform default
     * charset.
     */
    public PacketCodecFactory(Charset charset)
    {
        encoder = new PacketEncoder(charset);
        decoder = new PacketDecoder();
    }

    @Override
    public ProtocolEncoder getEncoder(IoSession ioSession) throws Exception {
        return encoder;
    }

    @Override
    public ProtocolDecoder getDecoder(IoSession ioSession) throws Exception {
        return decoder;

    }
}
