package com.taldatra.ui.productdetail; /** TEMP placeholder, not committed */ public class ProductDetailActivity extends android.app.Activity {}
