package com.apple.netcar.driver.service;

import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;

import com.apple.netcar.driver.codec.ByteUtils;
import com.apple.netcar.driver.codec.ConnectionCallback;
import com.apple.netcar.driver.service.locationservice.Utils;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;

import org.apache.mina.core.buffer.IoBuffer;
import org.apache.mina.core.session.IoSession;

public class PushService extends Service {
    private NetworkService pushClient;

    private static int notificationId = 123321;
    private short pushHead;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.i("TAG", "service start command" + android.os.Process.myPid() + "-" + android.os.Process.myTid());
        super.onStartCommand(intent, flags, startId);
        if (Build.VERSION.SDK_INT >= 26) {
            startForeground(notificationId, Utils.buildNotification(getBaseContext()));
        }
        pushClient = NetworkService.getInstance(); //创建推送的长连接管理
        pushClient.setListener(new ConnectionCallback() {
            @Override
            public void onConnected() {
                Log.i("TAG", "-----onPushConnected");
            }

            @Override
            public void onException() {
                Log.i("TAG", "-----onPushExceptionCaught");
            }

            @Override
            public void onSent() {
                Log.i("TAG", "-----onPushMessageSent");
            }

            @Override
            public void onMessage(final IoSession session, Object message) {

                Log.i("TAG", "onPushMessageReceived:" + message.toString());
                final IoBuffer io = (IoBuffer) message;
                final byte[] data = new byte[io.limit()];
                io.get(data);

                Log.i("TAG", "socket连接已接受到新的数据" + data.length);
                final ByteArrayInputStream bais = new ByteArrayInputStream(data);
                DataInputStream dis = new DataInputStream(bais);
                // 数据包：1字节 + 2字节消息头 + 2字节长度 + 8字节，之后为JSON数据
                try {
                    dis.skip(1); // 不解析默认的
                    pushHead = dis.readShort();
                    short plan = dis.readShort();

                    dis.skip(8);

                    byte[] tempData = new byte[plan];
                    dis.read(tempData);
                    String json = new String(tempData, "UTF-8");

                    Log.i("TAG", "Json数据>>  " + json);
                    Log.i("TAG", "head>>00  " + pushHead);
                    String head = ByteUtils.toHex(pushHead);
                    Log.i("TAG", "head>>11  " + head);

                    Intent intent = new Intent();
                    intent.setPackage(getPackageName());
                    if (head.contains("8401")) { //订单任务
                        intent.setAction("com.apple.netcar.driver.receiveOrder");
                        intent.putExtra("orderInfo", json);
                        sendBroadcast(intent);
                    }
                    if (head.contains("8501")) { //疲劳驾驶
                        intent.setAction("com.apple.netcar.driver.tiredDrive");
                        sendBroadcast(intent);
                    }
                    if (head.contains("8502")) { //客户投诉，账户已被冻结
                        intent.setAction("com.apple.netcar.driver.blockedAccount");
                        sendBroadcast(intent);
                    }
                    if (pushHead == (short) 0x0403 || head.contains("8403")) { //已确认，向乘客出发
                        intent.setAction("com.apple.netcar.driver.goPassenters");
                        intent.putExtra("goPassenters", json);
                        sendBroadcast(intent);
                    }
                    if (pushHead == (short) 0x0404 || head.contains("8404")) { //已到达指定登车点
                        intent.setAction("com.apple.netcar.driver.waitPassenters");
                        intent.putExtra("waitPassenters", json);
                        sendBroadcast(intent);
                    }
                    if (pushHead == (short) 0x0405 || head.contains("8405")) { //开始本次任务
                        intent.setAction("com.apple.netcar.driver.ksPassenters");
                        intent.putExtra("ksPassenters", json);
                        sendBroadcast(intent);
                    }
                    if (pushHead == (short) 0x0406 || head.contains("8406")) {
                        intent.setAction("com.apple.netcar.driver.cancleOrder");
                        intent.putExtra("cancleOrder", json);
                        sendBroadcast(intent);
                    }
                    if (head.contains("8901")) { //强制结束出车任务
                        intent.setAction("com.apple.netcar.driver.exited");
                        sendBroadcast(intent);
                    }
                    if (head.contains("8990")) { //原路返回信息反馈
                        new Thread() {
                            public void run() {
                                byte[] response = new byte[1];
                                response[0] = 0x01;
                                io.put(response);
                                io.flip();
                                session.write(io).awaitUninterruptibly();
                            }
                        }.start();
                    }
                    if (head.contains("8600")) { //扫码收款
                        intent.setAction("com.apple.netcar.driver.shouqian");
                        intent.putExtra("shouqian", json);
                        sendBroadcast(intent);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void onClosed() {
                Log.d("pushService", "onPushDisConnected");
            }
        });
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (pushClient != null) {
            pushClient.disconnect();
            Log.i("TAG","PushService====onDestroy----------------------------------------------------------");
        }
        stopForeground(true);
    }
}
