/*
 * Keeps the app's settings in one private SharedPreferences file, opened once in the constructor:
 * server address, login token, last coordinates, city and address, cart and pay flags, and a
 * registration id. Every setter writes through apply(), which updates the in-memory values at once
 * and writes to disk in the background, so a getter called right after sees the new value. Getters
 * return a fixed default for a key that was never written.
 */
package com.taldatra.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.taldatra.R;

import javax.inject.Inject;

/**
 * The app's settings, kept in one SharedPreferences file. Each value has a getter/setter pair named
 * after its key.
 */
public class SPUtil {

    /**
     * The file name; changing it starts from an empty file and leaves the stored values behind.
     */
    private static final String SP_NAME = "taldatra_sp";

    /**
     * These key strings are what is stored on disk; renaming one makes its earlier value
     * unreadable.
     */
    private static final String BASE_URL = "BASE_URL";
    private static final String TOKEN = "TOKEN";
    private static final String LONGITUDE = "LONGITUDE";
    private static final String LATITUDE = "LATITUDE";
    private static final String LOCATION_ADDRESS = "LOCATION_ADDRESS";
    private static final String LOCATION_CITY = "LOCATION_CITY";
    private static final String IS_LOCATION = "IS_LOCATION";
    private static final String NEW_ADD_CART_SKU = "NEW_ADD_CART_SKU";
    private static final String FLGSETPAY = "FLGSETPAY";
    private static final String FLG_MALL = "FLG_MALL";
    private static final String REGISTRATIONID = "REGISTRATIONID";

    private Context mContext;
    private SharedPreferences mSharedPreferences;

    /**
     * Built by dependency injection from a Context, and also created directly with one by callers
     * such as the location helper.
     */
    @Inject
    public SPUtil(Context context) {
        mContext = context;
        mSharedPreferences = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    /** The server all API calls go to; R.string.base_url until set. */
    public String getBaseUrl() {
        // The default is read from resources on each call, so the built-in address applies until
        // setBaseUrl stores another.
        return mSharedPreferences.getString(BASE_URL, mContext.getString(R.string.base_url));
    }

    public void setBaseUrl(String baseUrl) {
        mSharedPreferences.edit().putString(BASE_URL, baseUrl).apply();
    }

    public String getTOKEN() {
        // An empty string until a token has been saved.
        return mSharedPreferences.getString(TOKEN, "");
    }

    public void setTOKEN(String token) {
        mSharedPreferences.edit().putString(TOKEN, token).apply();
    }

    // SharedPreferences has no double type, so coordinates are kept as their long bits.
    public double getLONGITUDE() {
        // The default is the bit pattern of 0.0, so a never-stored coordinate reads as 0.0.
        return Double.longBitsToDouble(mSharedPreferences.getLong(LONGITUDE, Double.doubleToLongBits(0)));
    }

    public void setLONGITUDE(double longitude) {
        // doubleToLongBits round-trips exactly, e.g. 116.4 is stored as its 64-bit pattern and
        // read back unchanged.
        mSharedPreferences.edit().putLong(LONGITUDE, Double.doubleToLongBits(longitude)).apply();
    }

    public double getLATITUDE() {
        return Double.longBitsToDouble(mSharedPreferences.getLong(LATITUDE, Double.doubleToLongBits(0)));
    }

    public void setLATITUDE(double latitude) {
        mSharedPreferences.edit().putLong(LATITUDE, Double.doubleToLongBits(latitude)).apply();
    }

    public String getLOCATION_ADDRESS() {
        return mSharedPreferences.getString(LOCATION_ADDRESS, "");
    }

    public void setLOCATION_ADDRESS(String address) {
        mSharedPreferences.edit().putString(LOCATION_ADDRESS, address).apply();
    }

    public String getLOCATION_CITY() {
        // An empty string until a location fix has stored a city.
        return mSharedPreferences.getString(LOCATION_CITY, "");
    }

    public void setLOCATION_CITY(String city) {
        mSharedPreferences.edit().putString(LOCATION_CITY, city).apply();
    }

    public void setIS_LOCATION(boolean isLocation) {
        mSharedPreferences.edit().putBoolean(IS_LOCATION, isLocation).apply();
    }

    /** The sku just added to the cart, which the cart highlights; -1 for none. */
    public int getNEW_ADD_CART_SKU() {
        // A stored id is returned until it is overwritten; nothing here resets it to -1.
        return mSharedPreferences.getInt(NEW_ADD_CART_SKU, -1);
    }

    public void setNEW_ADD_CART_SKU(int skuId) {
        mSharedPreferences.edit().putInt(NEW_ADD_CART_SKU, skuId).apply();
    }

    /** 1 when the user has set a pay password. */
    public int getFLGSETPAY() {
        // Reads 0 until a flag has been stored.
        return mSharedPreferences.getInt(FLGSETPAY, 0);
    }

    public void setFLGSETPAY(int flgSetPay) {
        mSharedPreferences.edit().putInt(FLGSETPAY, flgSetPay).apply();
    }

    public void setFLG_MALL(int flgMall) {
        mSharedPreferences.edit().putInt(FLG_MALL, flgMall).apply();
    }

    public void setREGISTRATIONID(String registrationId) {
        mSharedPreferences.edit().putString(REGISTRATIONID, registrationId).apply();
    }
}
