package com.android.billingclient.api;

/** Test-only switch of the billing stand-in: purchases made while paid() holds end as paid. */
public final class PaidStore {
    private PaidStore() {}

    public static void paid() {
        BillingClientImpl.clearForTests();
        BillingClientImpl.paidForTests = true;
    }

    public static void clear() {
        BillingClientImpl.clearForTests();
    }
}
