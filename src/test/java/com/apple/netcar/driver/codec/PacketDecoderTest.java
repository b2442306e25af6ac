package com.apple.netcar.driver.codec;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Queue;

import org.apache.mina.core.buffer.IoBuffer;
import org.apache.mina.core.session.DummySession;
import org.apache.mina.filter.codec.AbstractProtocolDecoderOutput;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The push socket's framing: every push the driver gets passes through PacketDecoder. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PacketDecoderTest {

    private static byte[] frame(int api, String payload) {
        byte[] value = payload.getBytes(StandardCharsets.UTF_8);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(126);
        out.write(api >> 8);
        out.write(api);
        out.write(value.length >> 8);
        out.write(value.length);
        out.write(2);
        out.writeBytes(new byte[] {0, 0, 0, 0, 7});
        out.writeBytes(new byte[] {0, 1});
        out.writeBytes(value);
        out.write(1);
        out.write(126);
        return out.toByteArray();
    }

    private static byte[] bytes(Object message) {
        IoBuffer buffer = (IoBuffer) message;
        byte[] bytes = new byte[buffer.remaining()];
        buffer.get(bytes);
        return bytes;
    }

    @Test
    public void framesSplitAndJoinedAcrossReadsComeOutWhole() throws Exception {
        PacketDecoder decoder = new PacketDecoder(StandardCharsets.UTF_8);
        DummySession session = new DummySession();
        AbstractProtocolDecoderOutput output = new AbstractProtocolDecoderOutput() {
            @Override
            public void flush(org.apache.mina.core.filterchain.IoFilter.NextFilter nextFilter, org.apache.mina.core.session.IoSession s) {
            }
        };
        byte[] order = frame(0x8401, "{\"orderId\":\"A1\"}");
        byte[] cancel = frame(0x8406, "{\"orderId\":\"A1\"}");

        // the first frame arrives in two reads: nothing comes out until it is whole
        decoder.decode(session, IoBuffer.wrap(Arrays.copyOfRange(order, 0, 20)), output);
        Queue<Object> queue = output.getMessageQueue();
        assertEquals(0, queue.size());
        byte[] rest = new byte[order.length - 20 + cancel.length];
        System.arraycopy(order, 20, rest, 0, order.length - 20);
        System.arraycopy(cancel, 0, rest, order.length - 20, cancel.length);
        // the rest of it and the whole second frame arrive together: two frames come out
        decoder.decode(session, IoBuffer.wrap(rest), output);
        assertEquals(2, queue.size());
        assertArrayEquals(order, bytes(queue.poll()));
        assertArrayEquals(cancel, bytes(queue.poll()));

        // a frame whose last four bytes come in a read of their own is finished by them, not taken for a heartbeat
        decoder.decode(session, IoBuffer.wrap(Arrays.copyOfRange(order, 0, order.length - 4)), output);
        decoder.decode(session, IoBuffer.wrap(Arrays.copyOfRange(order, order.length - 4, order.length)), output);
        decoder.decode(session, IoBuffer.wrap(cancel), output);
        assertEquals(2, queue.size());
        assertArrayEquals(order, bytes(queue.poll()));
        assertArrayEquals(cancel, bytes(queue.poll()));
    }

    @Test
    public void aFourByteReadIsTheHeartbeat() throws Exception {
        PacketDecoder decoder = new PacketDecoder(StandardCharsets.UTF_8);
        DummySession session = new DummySession();
        AbstractProtocolDecoderOutput output = new AbstractProtocolDecoderOutput() {
            @Override
            public void flush(org.apache.mina.core.filterchain.IoFilter.NextFilter nextFilter, org.apache.mina.core.session.IoSession s) {
            }
        };
        decoder.decode(session, IoBuffer.wrap(ByteUtils.intToBytes(0x1234)), output);
        assertEquals(0x1234, ((IoBuffer) output.getMessageQueue().poll()).getInt());

        // a heartbeat that shared a read with a frame is left in the cache; the next heartbeat clears it, so the
        // frame after that comes out whole
        byte[] order = frame(0x8401, "{\"orderId\":\"A1\"}");
        byte[] joined = Arrays.copyOf(order, order.length + 4);
        System.arraycopy(ByteUtils.intToBytes(2), 0, joined, order.length, 4);
        decoder.decode(session, IoBuffer.wrap(joined), output);
        decoder.decode(session, IoBuffer.wrap(ByteUtils.intToBytes(2)), output);
        decoder.decode(session, IoBuffer.wrap(order), output);
        Queue<Object> queue = output.getMessageQueue();
        assertEquals(3, queue.size());
        assertArrayEquals(order, bytes(queue.poll()));
        assertEquals(2, ((IoBuffer) queue.poll()).getInt());
        assertArrayEquals(order, bytes(queue.poll()));
    }
}
