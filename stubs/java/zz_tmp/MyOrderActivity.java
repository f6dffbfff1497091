package com.taldatra.ui.order; /** TEMP placeholder, not committed */ public class MyOrderActivity extends android.app.Activity {}
