package com.weltanor.zombieshooter.util;

import org.json.JSONException;
import org.json.JSONObject;

// One purchase, read from the purchase data (JSON) the billing service returns.
public class Purchase {
	String mSku;
	String mDeveloperPayload;
	String mToken;

	Purchase(String jsonPurchaseInfo) throws JSONException {
		JSONObject o = new JSONObject(jsonPurchaseInfo);
		mSku = o.getString("productId");
		mDeveloperPayload = o.optString("developerPayload");
		mToken = o.optString("purchaseToken");
	}

	public String getSku() {
		return mSku;
	}

	public String getDeveloperPayload() {
		return mDeveloperPayload;
	}
}
