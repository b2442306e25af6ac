/*
 * Keeps one TCP link from the driver app to the socket server at ApiUrls.socketHost and
 * socketPort, using a MINA connector whose filter chain holds a codec and a read-idle heartbeat,
 * and wraps outgoing text and GPS data in delimited frames. The constructor runs initConnector,
 * which builds the connector and queues connectLoop on a single-thread executor. Whenever a
 * session is lost the listener queues that loop again, so reconnection goes on until disconnect
 * disposes of the connector. The loop thread writes session and connectFuture; isConnected2 and
 * the send methods read them, and the send methods return false while no connected session exists.
 */
package com.apple.netcar.driver.service;

import android.util.Log;

import com.apple.netcar.driver.AppContext;
import com.apple.netcar.driver.config.ApiUrls;
import com.apple.netcar.driver.codec.ByteUtils;
import com.apple.netcar.driver.codec.ConnectionCallback;
import com.apple.netcar.driver.codec.HeartbeatFactory;
import com.apple.netcar.driver.codec.PacketCodecFactory;
import com.apple.netcar.driver.codec.ServiceLogger;
import com.apple.netcar.driver.codec.SessionHandler;
import com.apple.netcar.driver.utils.AppPrefs;
import com.apple.netcar.driver.utils.Logger;
import com.apple.netcar.driver.utils.NetworkUtils;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.Charset;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.apache.mina.core.buffer.IoBuffer;
import org.apache.mina.core.filterchain.IoFilterAdapter;
import org.apache.mina.core.future.ConnectFuture;
import org.apache.mina.core.session.IdleStatus;
import org.apache.mina.core.session.IoSession;
import org.apache.mina.filter.codec.ProtocolCodecFilter;
import org.apache.mina.filter.keepalive.KeepAliveFilter;
import org.apache.mina.filter.keepalive.KeepAliveRequestTimeoutHandler;
import org.apache.mina.transport.socket.nio.NioSocketConnector;

public class NetworkService {


    private static NetworkService instance;

    /**
     * Null only after disconnect; setListener, connectLoop and isConnected2 check for that.
     */
    private NioSocketConnector connector;

    /**
     * The latest connect attempt; isConnected2 judges the link by it rather than by session.
     */
    private ConnectFuture connectFuture;

    /**
     * Set by connectLoop from each attempt, so it can hold a session that is not connected; the
     * send methods check isConnected before writing.
     */
    private IoSession session = null;

    /**
     * A single background thread runs the connect loops, so neither the constructor nor the I/O
     * thread waits on the network.
     */
    private ExecutorService executor = Executors.newSingleThreadExecutor();

    /** What the executor runs: the connect loop. */
    private final Runnable connectTask = new Runnable() {
        @Override
        public void run() {
            connectLoop();
        }
    };

    /**
     * Static, and replaced on every getInstance call with the driver info from AppContext;
     * buildPacketWithStatus reads the car status from it.
     */
    private static AppPrefs appConfig;

    /**
     * Last car status read by buildPacketWithStatus: 0 selects data type byte 2, any other value
     * selects 3.
     */
    private int carStatus;

    public NetworkService() {
        initConnector();
    }

    /**
     * Fires for every session the connector loses, whether the server closed it, the heartbeat
     * timed out or disconnect was called. connectLoop then runs again on the executor's thread, not
     * on the I/O thread that tells of the loss: a connect awaited there waits on itself whenever the
     * new session falls to that same thread, and MINA gives up on it only after 5 s.
     */
    ServiceLogger sessionListener = new ServiceLogger() {
        @Override
        public void sessionDestroyed(IoSession session) {
            super.sessionDestroyed(session);

            Log.i("----123---", "------session1-------------" + NetworkService.this.session);

            // Once disconnect has shut the executor down, execute would throw
            // RejectedExecutionException, so this check also ends reconnection after teardown.
            if (!executor.isShutdown()) {
                executor.execute(connectTask);
            }
        }
    };

    /**
     * Every call, not just the first, reloads appConfig, so a change in driver info reaches the
     * next status packet built after a getInstance call.
     */
    public static NetworkService getInstance() {
        if (instance == null) {
            instance = new NetworkService();
        }
        appConfig = AppContext.getInstance().getDriverInfo();
        return instance;
    }

    public void setListener(ConnectionCallback listener) {
        if (connector != null) {
            if (connector.getHandler() != null) {
                // initConnector always installs a SessionHandler, so the listener is lost only
                // when the connector is gone after disconnect.
                if (connector.getHandler() instanceof SessionHandler) {
                    ((SessionHandler) connector.getHandler()).setListener(listener);
                }
            }
        }
    }

    public void initConnector() {
        connector = new NioSocketConnector();
        // set session config.
        connector.getSessionConfig().setIdleTime(IdleStatus.BOTH_IDLE, 30);
        //设置连接超时时间
        connector.setConnectTimeoutMillis(20000);
        // set IO Read and Write is Synchronization by APP.
        connector.getSessionConfig().setUseReadOperation(true);
        // Add an empty reconnection filter.
        connector.getFilterChain().addFirst("reconnection", new IoFilterAdapter() {
        });

        // Add codec Filter.
        connector.getFilterChain().addLast("codec", new ProtocolCodecFilter(new PacketCodecFactory(Charset.forName("UTF-8"))));
        // Add heart beat Filter.
        connector.getFilterChain().addLast("heartbeat", new KeepAliveFilter(new HeartbeatFactory(), IdleStatus.READER_IDLE, new KeepAliveTimeoutHandler(), 20, 20));
        // set Session Handler.
        connector.setHandler(new SessionHandler());

        // Registered before the first connect, so losing even the first session starts a new
        // connect loop.
        connector.addListener(sessionListener);

        executor.execute(connectTask);
    }

    // Retries until a session is connected, or until disconnect has disposed of the connector; waits
    // 3 s while the network is down.
    private void connectLoop() {
        // dispose in disconnect sets isDisposing, which ends the loop even while it is still
        // retrying.
        while (connector != null && !connector.isDisposing()) {
            try {
                if (NetworkUtils.isNetworkConnected()) {
                    connectFuture = connector.connect(new InetSocketAddress(ApiUrls.socketHost, ApiUrls.socketPort));
                    // Blocks the executor thread for up to the 20 s connect timeout.
                    connectFuture.awaitUninterruptibly();
                    // After a failed attempt getSession throws; the empty catch swallows that, and
                    // the loop starts the next attempt at once.
                    session = connectFuture.getSession();
                    if (session.isConnected()) {
                        break;
                    }
                } else {
                    // disconnect's shutdownNow interrupts this sleep; the catch swallows the
                    // interrupt, and the loop condition then finds the connector disposed.
                    Thread.sleep(3000);
                }
            } catch (Exception e) {

            }
        }
    }

    public boolean isConnected2() {
        if (!NetworkUtils.isNetworkConnected()) {
            return false;
        }
        if (connector == null) {
            return false;
        }
        // All of these must hold. Network state is checked first, so no MINA state is read while
        // the device is offline.
        return connector != null && connector.isActive()
                && connectFuture != null && connectFuture.isConnected()
                && connectFuture.getSession() != null
                && connectFuture.getSession().isConnected();
    }

    /**
     * 实际的网络提交接口.
     */
    private void sendRaw(byte[] sendData) {
        Log.i("bufferrrrrr", sendData.length + "");
        // The buffer holds exactly the frame. flip sets position 0 and limit to the length;
        // without it nothing would remain for write to send.
        IoBuffer buffer = IoBuffer.allocate(sendData.length);
        buffer.put(sendData);
        buffer.flip();
        Logger.log("-5");
        Log.i("--------5", "0");
        // write only queues the buffer for the I/O thread, so returning does not mean the bytes
        // reached the server. Callers must already have checked that session is non-null.
        session.write(buffer);
        Log.i("bufferrrrrr", buffer + "");
    }


    /**
     * Writes byte 126, the command ID and the payload length as big-endian shorts, data type byte
     * 2, the sequence bytes from ByteUtils.longToBytes, PType short 1, the payload, checksum byte
     * 1, then byte 126. A 2-byte payload gives 12 bytes plus the sequence bytes. The length short
     * keeps only the low 16 bits, so 70000 bytes would be written as 4464.
     */
    public byte[] buildPacket(int api, int timestamp, byte[] packData) {
        ByteArrayOutputStream bytesOutput = new ByteArrayOutputStream();
        DataOutputStream dataOutput = new DataOutputStream(bytesOutput);
        try {
            dataOutput.write(126);
            int valueLength = packData.length;
            dataOutput.writeShort(api);//命令ID
            dataOutput.writeShort(valueLength);// 包体长度
            dataOutput.writeByte(2);// 传入数据类型 icub
            dataOutput.write(ByteUtils.longToBytes(timestamp, 5));// 传入Sequence
            dataOutput.writeShort(1);// PType
            dataOutput.write(packData);// Value
            dataOutput.write(1);// CHECKSUM
            dataOutput.write(126);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bytesOutput.toByteArray();
    }

    /**
     * Same layout as buildPacket, except that the sequence is a long and the data type byte
     * follows appConfig's car status. If appConfig is null, the catch logs the exception and the
     * result holds only the bytes written so far.
     */
    public byte[] buildPacketWithStatus(int api, long timestamp, byte[] packData) {
        ByteArrayOutputStream bytesOutput = new ByteArrayOutputStream();
        DataOutputStream dataOutput = new DataOutputStream(bytesOutput);
        try {
            dataOutput.write(126);
            int valueLength = packData.length;
            dataOutput.writeShort(api);//命令ID
            dataOutput.writeShort(valueLength);// 包体长度
            carStatus = appConfig.getCarNat();
            Log.i("carNat---", carStatus + "");
            dataOutput.writeByte(carStatus == 0 ? 2 : 3);// 传入数据类型 icub
            Log.i("icub---", (carStatus == 0 ? 2 : 3) + "");
            dataOutput.write(ByteUtils.longToBytes(timestamp, 5));// 传入Sequence
            dataOutput.writeShort(1);// PType
            dataOutput.write(packData);// Value
            dataOutput.write(1);// CHECKSUM
            dataOutput.write(126);
        } catch (Exception e) {
            e.printStackTrace();
            Log.i("eeeeee", e + "");
        }
        return bytesOutput.toByteArray();
    }


    /**
     * 简单提交发送方法
     *
     * @param mText       要发送的文本消息.
     */
    public boolean sendText(int api, int uniqueSeqId, String mText) {
        // Returns false without building a packet when there is no connected session. Otherwise it
        // returns true once the frame is queued, or false if encoding or writing throws.
        if (session == null) {
            Logger.log("-1");
            return false;
        } else {
            if (!session.isConnected()) {
                Logger.log("-1");
                return false;
            }
        }
        if (session != null && session.isConnected()) {
            Logger.log("-3");
            try {
                // uniqueSeqId fills the sequence field. The text goes out as UTF-8, so the length
                // field counts bytes, not characters: "你好" gives 6.
                byte[] sendData = buildPacket(api, uniqueSeqId, mText.getBytes("UTF-8"));
                Logger.log("-4");
                sendRaw(sendData);
                return true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            Logger.log("-2");
        }
        return false;
    }

    /**
     * 上传 GPS 数据
     */
    public boolean sendLocation(int api, long uniqueSeqId, double longitude, double latitude, double bearing, double speed, double altitude) {
        // Same connection checks and return values as sendText.
        if (session == null) {
            Logger.log("-1");
            return false;
        } else {
            if (!session.isConnected()) {
                Logger.log("-1");
                return false;
            }
        }
        if (session != null && session.isConnected()) {
            try {
                ByteArrayOutputStream bytesOutput = new ByteArrayOutputStream();
                DataOutputStream dataOutput = new DataOutputStream(bytesOutput);
                // The payload is five big-endian IEEE 754 doubles in this order, 40 bytes in all,
                // so the length field reads 40.
                dataOutput.writeDouble(longitude);
                dataOutput.writeDouble(latitude);
                dataOutput.writeDouble(bearing);
                dataOutput.writeDouble(speed);
                dataOutput.writeDouble(altitude);
                // Uses the status-aware framing, so the data type byte reflects the car status at
                // the moment of sending.
                byte[] sendData = buildPacketWithStatus(api, uniqueSeqId, bytesOutput.toByteArray());
                sendRaw(sendData);
                return true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            Logger.log("-2");
        }
        return false;
    }


    /**
     * Closes the session when a heartbeat request times out.
     */
    class KeepAliveTimeoutHandler implements KeepAliveRequestTimeoutHandler {
        @Override
        public void keepAliveRequestTimedOut(KeepAliveFilter filter, IoSession mySession) {
            System.out.println("心跳超时");
            // Closing fires sessionDestroyed, which queues a new connect loop.
            mySession.closeNow();
        }
    }

    /**
     * Does nothing once already disconnected. It clears the singleton so the next getInstance
     * builds a fresh connector and connect loop.
     */
    public void disconnect() {
        if (connector != null) {
            // Closing fires sessionDestroyed, which may queue a connect loop. shutdownNow below
            // drops the loop if it is still queued, and a loop that has already started stops on
            // the disposed connector.
            if (session != null && session.isConnected()) {
                session.closeNow();
                // The session's service is this connector, since the connector created it.
                session.getService().dispose();
            }
            // Must run before shutdownNow, so that an interrupted connectLoop sees isDisposing and
            // exits instead of retrying.
            connector.dispose();
            executor.shutdownNow();
            session = null;
            connectFuture = null;
            connector = null;
            instance = null;
        }
    }
}
