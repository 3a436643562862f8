/*
 * Follows an unpaid user with a finished screening from the diagnosis to the store, where a
 * product is ordered but the payment is cancelled. The backend keeps the order, yet the store
 * stays open with a cancelled result. Back on the diagnosis, the button still offers the purchase
 * and opens the store again.
 */
package com.quanevan.ymz.sleep;

import android.app.Activity;
import android.widget.Button;

import com.google.gson.JsonObject;
import com.quanevan.ymz.JobHost;
import com.quanevan.ymz.R;
import com.quanevan.ymz.activity.MainActivity;
import com.quanevan.ymz.ui.diagnose.DiagnoseActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import server.Users;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The store for a user who has not paid; the purchase check keeps the challenges closed. */
public class StoreTest extends JobHost {

    @Test
    public void orderPaidByNobodyUnlocksNothing() throws Exception {
        Users.User lily = signIn("lily", "secret1");
        backend.diagnose.completeScreening(lily);
        // a finished screening and no payment: back to the diagnosis, not the challenges
        Activity diagnose = open(launch(MainActivity.class), R.id.hospital_btn);
        assertTrue(diagnose instanceof DiagnoseActivity);
        Button action = (Button) diagnose.findViewById(R.id.diagonse_action_button);
        waitUntil("paid check", () -> "购买优眠服务".equals(action.getText().toString()));

        click(action);
        Activity store = follow(diagnose);
        // A click listener on the first product shows that the products have loaded.
        waitUntil("products", () -> store.findViewById(R.id.store_level1).hasOnClickListeners());
        assertTrue(texts(store).contains("优眠服务"));
        click(store.findViewById(R.id.store_level2));
        // The cancellation is reported as a toast.
        waitUntil("payment answer", () -> "用户取消".equals(ShadowToast.getTextOfLatestToast()));

        JsonObject order = backend.transactions.orders.get(0);
        assertEquals(lily.userId, order.get("userId").getAsString());
        assertEquals("[\"sleep-3m\"]", order.get("productIds").toString());
        // A cancelled payment leaves the store open with its result at RESULT_CANCELED.
        assertFalse(store.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(store).getResultCode());

        store.onBackPressed();
        returnResult(store, diagnose);
        assertEquals("购买优眠服务", action.getText().toString());
        click(action);
        assertEquals("com.quanevan.ymz.ui.store.StoreActivity", shadowOf(diagnose).getNextStartedActivity().getComponent().getClassName());
    }
}
