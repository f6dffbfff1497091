package com.taldatra.ui.chat; /** TEMP placeholder, not committed */ public class ChatActivity extends android.app.Activity {}
