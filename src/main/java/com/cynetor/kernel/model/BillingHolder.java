/*
 * Holds one in-app billing processor in a public mutable field.
 */
package com.cynetor.kernel.model;

public class BillingHolder {

    public BillingHolder(com.anjlab.android.iab.v3.BillingProcessor billingProcessor) {
        this.billingProcessor = billingProcessor;
    }

    public com.anjlab.android.iab.v3.BillingProcessor billingProcessor;
}
