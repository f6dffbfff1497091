package com.taldatra.ui.main; /** TEMP placeholder, not committed */ public class MainActivity extends android.app.Activity {}
