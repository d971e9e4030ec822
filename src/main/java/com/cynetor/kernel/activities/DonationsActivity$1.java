/*
 * Receives the callbacks of the billing object that DonationsActivity creates, and acts on that
 * activity. The error callback shows a toast for codes 3 and 6. The details callback runs only
 * when billingProcessor.a accepts the details. It thanks the user, unlocks the achievement matched
 * to the product id, and passes the id to billingProcessor.c. h_ starts the price-loading task,
 * and g_ logs each id in the list from billingProcessor.f.
 */
package com.cynetor.kernel.activities;

import android.widget.Toast;

import com.cynetor.kernel.R;
import com.cynetor.kernel.application.App;
import com.cynetor.kernel.tasks.TaskRunner;
import com.cynetor.kernel.utils.Achievements;

import java.util.List;

class DonationsActivity$1 implements com.a.a.a.a.c.b_2 {
    final DonationsActivity activity;

    /**
     * Static and argument-free so it can be handed to runOnUiThread as a method reference.
     */
    static final void showPaymentError() {
        Toast.makeText(App.context, R.string.error_in_app_payment, 0).show();
    }

    DonationsActivity$1(DonationsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(int errorCode, Throwable throwable) {
        // Any other error code is ignored without a message.
        if (errorCode == 3 || errorCode == 6) {
            this.activity.runOnUiThread(DonationsActivity$1::showPaymentError);
        }
    }

    @Override
    public void a(String purchaseId, com.a.a.a.a.i details) {
        if (this.activity.billingProcessor.a(details)) {
            // Stays -1 when the id matches none of the four products, so the second switch unlocks
            // nothing.
            byte index = -1;
            Toast.makeText(App.context, this.activity.getString(R.string.item_purchase_success), 1).show();
            String productId = details.e.c.c;
            // Each product id is mapped to an index by switching on hashCode and then confirming
            // with equals. The equals check keeps a different id with a colliding hash at -1. For
            // example, "meal" selects index 2 and unlocks the third achievement below.
            switch (productId.hashCode()) {
                case 101456:
                    if (productId.equals("fku")) {
                        index = 1;
                    }
                    break;
                case 3347395:
                    if (productId.equals("meal")) {
                        index = 2;
                    }
                    break;
                case 735211426:
                    if (productId.equals("big_meal")) {
                        index = 3;
                    }
                    break;
                case 1168705225:
                    if (productId.equals("because_beer")) {
                        index = 0;
                    }
                    break;
                default:
                    break;
            }
            switch (index) {
                case 0:
                    Achievements.unlock(this.activity, "CgkIo_DA4eIIEAIQGQ");
                    break;
                case 1:
                    Achievements.unlock(this.activity, "CgkIo_DA4eIIEAIQGg");
                    break;
                case 2:
                    Achievements.unlock(this.activity, "CgkIo_DA4eIIEAIQGw");
                    break;
                case 3:
                    Achievements.unlock(this.activity, "CgkIo_DA4eIIEAIQHA");
                    break;
                default:
                    break;
            }
            // Runs for every accepted purchase, including ids that unlocked nothing.
            this.activity.billingProcessor.c(details.e.c.c);
        }
    }

    @Override
    public void h_() {
        // Starts the price task only when the activity holds a billing object; TaskRunner runs
        // DonationsActivity$1$1 with an empty argument array.
        if (this.activity.billingProcessor != null) {
            TaskRunner.execute(new DonationsActivity$1$1(this), new Void[0]);
        }
    }

    @Override
    public void g_() {
        List<String> purchasedIds = this.activity.billingProcessor.f();
        for (int i = 0; i < purchasedIds.size(); i++) {
            App.log(new Object[]{purchasedIds.get(i)});
        }
    }
}
