// Stand-in for QuickSDK's payment: keeps the order and role it gets and answers unpaid, unless a
// test's own call has set paid.
package com.quicksdk;

import android.app.Activity;

import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;

import java.util.UUID;

public class Payment {
    private static final Payment instance = new Payment();
    public boolean paid;
    public OrderInfo order;
    public GameRoleInfo roleInfo;

    public static Payment getInstance() {
        return instance;
    }

    public void pay(Activity activity, OrderInfo order, GameRoleInfo roleInfo) {
        this.order = order;
        this.roleInfo = roleInfo;
        if (paid) {
            QuickSDK.getInstance().payNotifier.onSuccess(UUID.randomUUID().toString(),
                    order.cpOrderID, order.extrasParams);
        } else {
            QuickSDK.getInstance().payNotifier.onFailed(order.cpOrderID, "unpaid",
                    order.extrasParams);
        }
    }
}
