/*
 * Reports install, register and pay events for the Huawei channel. Each call fetches smart-channel
 * info from HuaweiSmartChannelHelper on an IO thread. When the info arrives, its callback is
 * passed to HuaweiOcpxHelper together with the channel and a timestamp. No flag guards these
 * methods, so every call triggers a fresh fetch and report.
 */
package app.activation;

import android.content.Context;

import com.solvilix.biz.advert.activation.hw.smartchannel.HuaweiSmartChannelHelper;

import rx.Subscriber;
import rx.schedulers.Schedulers;
import device.DeviceInfo2;
import app.aldavia.HuaweiOcpxHelper;

public class HuaweiChannelActivateHelper {

    public static void reportInstall(Context context) {
        // Channel and time are captured when the method is called, not when the info arrives.
        // clickTime is therefore the moment the report was requested, not the moment the response
        // is handled.
        String channel = DeviceInfo2.getChannel();
        long clickTime = System.currentTimeMillis();
        HuaweiSmartChannelHelper.fetchInfo(context)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new Subscriber<HuaweiSmartChannelHelper.Info>() {

                    @Override
                    public void onCompleted() {

                    }

                    // Fetch failures are discarded without logging, so no report is made and
                    // nothing records the miss.
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(HuaweiSmartChannelHelper.Info info) {
                        // A null emission is ignored and nothing is tracked for it.
                        if (info == null) return;
                        // Only the install path passes the info to handleInfo, and it does so
                        // before any tracking call.
                        HuaweiSmartChannelHelper.handleInfo(context, info);

                        HuaweiOcpxHelper.trackActivate(context, clickTime, info.callback, channel);
                        // Both install trackers receive the same clickTime and callback from this
                        // single fetch.
                        HuaweiOcpxHelper.trackActivateSecondDay(context, clickTime, info.callback, channel);
                    }
                });
    }

    public static void reportRegister(Context context) {
        String channel = DeviceInfo2.getChannel();
        long clickTime = System.currentTimeMillis();
        HuaweiSmartChannelHelper.fetchInfo(context)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new Subscriber<HuaweiSmartChannelHelper.Info>() {

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(HuaweiSmartChannelHelper.Info info) {
                        if (info == null) return;
                        HuaweiOcpxHelper.trackRegister(context, clickTime, info.callback, channel);
                    }
                });
    }

    public static void reportPay(Context context) {
        String channel = DeviceInfo2.getChannel();
        long clickTime = System.currentTimeMillis();
        HuaweiSmartChannelHelper.fetchInfo(context)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new Subscriber<HuaweiSmartChannelHelper.Info>() {

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(HuaweiSmartChannelHelper.Info info) {
                        if (info == null) return;
                        HuaweiOcpxHelper.trackPay(context, clickTime, info.callback, channel);
                    }
                });
    }
}
