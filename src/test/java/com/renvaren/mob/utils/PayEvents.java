package com.renvaren.mob.utils;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.lang.reflect.Proxy;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/** Tests only: collects the PayEntity posts, and stands in for a WeChat app that takes every request. */
public class PayEvents {
    private final BlockingQueue<PayEntity> posted = new LinkedBlockingQueue<>();

    public static PayEvents register() {
        PayEvents events = new PayEvents();
        EventBus.getDefault().register(events);
        return events;
    }

    @Subscribe
    public void onPay(PayEntity entity) {
        posted.add(entity);
    }

    public PayEntity next() throws InterruptedException {
        return posted.poll(5, TimeUnit.SECONDS);
    }

    public void unregister() {
        EventBus.getDefault().unregister(this);
    }

    /** Sets PayUtils' WeChat api to one that accepts all and adds each PayReq it is sent to the list. */
    public static void acceptWxRequests(final List<PayReq> sent) {
        PayUtils.iwxapi = (IWXAPI) Proxy.newProxyInstance(IWXAPI.class.getClassLoader(), new Class[]{IWXAPI.class},
                (proxy, method, args) -> {
                    if (method.getName().equals("sendReq")) sent.add((PayReq) args[0]);
                    return method.getReturnType() == boolean.class ? Boolean.TRUE : null;
                });
    }
}
