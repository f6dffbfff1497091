package com.taldatra.ui.shippingaddress; /** TEMP placeholder, not committed */ public class ShippingAddressActivity extends android.app.Activity {}
