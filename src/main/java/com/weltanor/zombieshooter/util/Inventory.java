package com.weltanor.zombieshooter.util;

import java.util.HashMap;
import java.util.Map;

// The items the user owns, by SKU, as the billing service reported them.
public class Inventory {
	Map<String, Purchase> mPurchaseMap = new HashMap<String, Purchase>();

	// The purchase of this SKU, or null when the user does not own it.
	public Purchase getPurchase(String sku) {
		return mPurchaseMap.get(sku);
	}
}
