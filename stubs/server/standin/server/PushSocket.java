/*
 * STAND-IN for the app's push socket server (the one service/NetworkService connects to), which can't be had.
 * Apache MINA with the app's own encoder (com.apple.netcar.driver.codec) and a decoder that reads the stream as the
 * app writes it: frames 0x7E cmd len type seq(5) ptype payload checksum 0x7E, and bare 4-byte heartbeats, either of
 * which may share a read with the others. It answers the client's ping 33027 with 2 (and never answers
 * a 2), takes 0x0100 status, 0x0200 location and 0x0405 start trip (answered with 0x8405), and sends the pushes
 * that Gateway decides on. Compact; not the real service.
 */
package standin.server;

import com.apple.netcar.driver.codec.ByteUtils;
import com.apple.netcar.driver.codec.PacketEncoder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import org.apache.mina.core.buffer.IoBuffer;
import org.apache.mina.core.service.IoHandlerAdapter;
import org.apache.mina.core.session.IoSession;
import org.apache.mina.filter.codec.CumulativeProtocolDecoder;
import org.apache.mina.filter.codec.ProtocolCodecFilter;
import org.apache.mina.filter.codec.ProtocolDecoderOutput;
import org.apache.mina.transport.socket.nio.NioSocketAcceptor;

public class PushSocket extends IoHandlerAdapter {

    static final int STATUS = 0x0100, LOCATION = 0x0200, START_TRIP = 0x0405, START_TRIP_ANSWER = 0x8405;
    static final int NEW_ORDER = 0x8401, PASSENGER_CANCELLED = 0x8406, PAYMENT_RECEIVED = 0x8600,
            LOGGED_ELSEWHERE = 0x8901, FATIGUE = 0x8501, FROZEN = 0x8502;
    static final int PING = 33027, PONG = 2;

    private final Gateway gateway;
    private NioSocketAcceptor acceptor;

    PushSocket(Gateway gateway) {
        this.gateway = gateway;
        gateway.socket = this;
    }

    int start(int port) throws IOException {
        acceptor = new NioSocketAcceptor();
        acceptor.setReuseAddress(true);
        acceptor.getSessionConfig().setTcpNoDelay(true);
        acceptor.getFilterChain().addLast("codec", new ProtocolCodecFilter(new PacketEncoder(StandardCharsets.UTF_8), new StreamDecoder()));
        acceptor.setHandler(this);
        acceptor.bind(new InetSocketAddress("127.0.0.1", port));
        return acceptor.getLocalAddress().getPort();
    }

    void stop() {
        if (acceptor != null) {
            acceptor.unbind();
            acceptor.dispose();
            acceptor = null;
        }
    }

    /** One frame (the app's PacketEncoder wraps the bytes); the payload is never empty. */
    void send(IoSession session, int cmd, String json) {
        byte[] payload = (json == null || json.isEmpty() ? "{}" : json).getBytes(StandardCharsets.UTF_8);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        try {
            out.write(0x7E);
            out.writeShort(cmd);
            out.writeShort(payload.length);
            out.writeByte(2);
            out.write(ByteUtils.longToBytes(0, 5));
            out.writeShort(1);
            out.write(payload);
            out.write(1);
            out.write(0x7E);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        session.write(bytes.toByteArray());
        gateway.log(String.format("[push] 0x%04X to %s: %s", cmd, session.getRemoteAddress(), json));
    }

    @Override
    public void messageReceived(IoSession session, Object message) {
        IoBuffer in = (IoBuffer) message;
        if (in.remaining() == 4) {
            // A bare int: the client's ping gets a pong in its own write; a pong (2) is never answered.
            if (in.getInt() == PING) {
                session.write(IoBuffer.wrap(ByteUtils.intToBytes(PONG)));
            }
            return;
        }
        if (in.remaining() < 15) {
            return;
        }
        in.get();
        int cmd = in.getShort() & 0xFFFF;
        int len = in.getShort();
        in.get();
        long seq = 0;
        for (int i = 0; i < 5; i++) {
            seq = (seq << 8) | (in.get() & 0xFF);
        }
        in.getShort();
        if (len <= 0 || len > in.remaining()) {
            return;
        }
        byte[] payload = new byte[len];
        in.get(payload);
        if (cmd == LOCATION && len >= 16) {
            IoBuffer b = IoBuffer.wrap(payload);
            double lng = b.getDouble(), lat = b.getDouble();
            gateway.location(session, seq, lng, lat);
            return;
        }
        if (cmd != STATUS && cmd != START_TRIP) {
            gateway.log(String.format("[socket] 0x%04X ignored", cmd));
            return;
        }
        Map<String, String> json;
        try {
            json = new Gson().fromJson(new String(payload, StandardCharsets.UTF_8), new TypeToken<Map<String, String>>() {
            }.getType());
        } catch (RuntimeException e) {
            gateway.log(String.format("[socket] 0x%04X with a bad payload ignored", cmd));
            return;
        }
        if (cmd == STATUS) {
            gateway.driverStatus(session, json);
        } else {
            send(session, START_TRIP_ANSWER, gateway.startTrip(json));
        }
    }

    /** Cuts the app's stream into what it wrote: a frame where 0x7E starts (13-byte header, length, checksum, 0x7E), else a 4-byte heartbeat. */
    static class StreamDecoder extends CumulativeProtocolDecoder {
        @Override
        protected boolean doDecode(IoSession session, IoBuffer in, ProtocolDecoderOutput out) {
            boolean frame = in.get(in.position()) == 0x7E;
            if (frame && in.remaining() < 13) {
                return false;
            }
            int size = frame ? 13 + in.getUnsignedShort(in.position() + 3) + 2 : 4;
            if (in.remaining() < size) {
                return false;
            }
            out.write(in.getSlice(size));
            return true;
        }
    }

    @Override
    public void sessionOpened(IoSession session) {
        gateway.log("[socket] connected " + session.getRemoteAddress());
    }

    @Override
    public void sessionClosed(IoSession session) {
        gateway.closed(session);
        gateway.log("[socket] closed " + session.getRemoteAddress());
    }

    @Override
    public void exceptionCaught(IoSession session, Throwable cause) {
        gateway.log("[socket] " + cause);
    }
}
