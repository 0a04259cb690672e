/*
 * A caller builds the helper with the app's base64 public key and calls startSetup. Only a
 * successful setup stores the bound service in mService, and every query, purchase and consume
 * answers "Billing is not set up." while it is null. Operations posted right after startSetup can
 * run before the service connects, so a caller should wait for the setup listener. A purchase
 * spans two calls: launchPurchaseFlow records the request code and listener, and the host activity
 * must pass its activity results to handleActivityResult, which reports once. Purchases built here
 * are first checked by verify against the stored key.
 */
package com.weltanor.zombieshooter.util;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;
import android.util.Base64;
import android.util.Log;

import com.android.vending.billing.IInAppBillingService;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;

import org.json.JSONException;

// In-app billing (version 3 of the store's billing service) for the game: binds to the service,
// checks that billing is supported, reads what the user owns, starts a purchase and reads its
// result, and consumes purchases. Purchases are accepted only with a signature that the app's
// public key verifies. The asynchronous operations run on the main thread one after another, in
// the order they were asked for, and report there.
public class IabHelper {
	/**
	 * Codes 0 to 3 come from the billing service. The negative codes are defined only by this
	 * helper for local failures: a remote call, a malformed reply, a bad signature, or an intent
	 * that could not be sent. IabResult.isSuccess is true only for 0.
	 */
	static final int BILLING_RESPONSE_RESULT_OK = 0;
	static final int BILLING_RESPONSE_RESULT_USER_CANCELED = 1;
	static final int BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE = 3;
	static final int IABHELPER_REMOTE_EXCEPTION = -1001;
	static final int IABHELPER_BAD_RESPONSE = -1002;
	static final int IABHELPER_VERIFICATION_FAILED = -1003;
	static final int IABHELPER_SEND_INTENT_FAILED = -1004;

	/**
	 * Passed to every service call; isBillingSupported must accept this version for setup to
	 * succeed.
	 */
	static final int API_VERSION = 3;
	/**
	 * Every service call here uses this type, so only in-app items are queried, bought or
	 * consumed.
	 */
	static final String ITEM_TYPE_INAPP = "inapp";

	/**
	 * The application context, not the one passed in, so the service binding is held by the
	 * application rather than by an activity.
	 */
	Context mContext;
	/**
	 * X.509 public key in base64; verify decodes it anew on each check.
	 */
	String mSignatureBase64;
	boolean mDebugLog = false;
	/**
	 * Set only when isBillingSupported returns OK, and cleared on disconnect. While it is null,
	 * every operation reports code 3.
	 */
	IInAppBillingService mService;
	ServiceConnection mServiceConn;
	/**
	 * The asynchronous operations are posted here, so their service calls and listeners run on the
	 * main thread in posting order.
	 */
	Handler mHandler = new Handler(Looper.getMainLooper());

	// The purchase that waits for its activity result.
	int mRequestCode;
	/**
	 * Non-null only while a purchase flow waits for its result. handleActivityResult uses it both
	 * as the pending flag and as the callback.
	 */
	OnIabPurchaseFinishedListener mPurchaseListener;

	public interface OnIabSetupFinishedListener {
		void onIabSetupFinished(IabResult result);
	}

	public interface QueryInventoryFinishedListener {
		void onQueryInventoryFinished(IabResult result, Inventory inventory);
	}

	public interface OnIabPurchaseFinishedListener {
		void onIabPurchaseFinished(IabResult result, Purchase purchase);
	}

	public interface OnConsumeFinishedListener {
		void onConsumeFinished(Purchase purchase, IabResult result);
	}

	public IabHelper(Context ctx, String base64PublicKey) {
		mContext = ctx.getApplicationContext();
		mSignatureBase64 = base64PublicKey;
	}

	public void enableDebugLogging(boolean enable) {
		mDebugLog = enable;
	}

	/**
	 * The outcome arrives later, in onServiceConnected on the main thread. If bindService fails,
	 * the listener is called before startSetup returns.
	 */
	public void startSetup(final OnIabSetupFinishedListener listener) {
		mServiceConn = new ServiceConnection() {
			@Override
			public void onServiceDisconnected(ComponentName name) {
				// After a disconnect, every later operation reports billing unavailable until a
				// new setup connects.
				mService = null;
			}

			@Override
			public void onServiceConnected(ComponentName name, IBinder service) {
				IInAppBillingService billing = IInAppBillingService.Stub.asInterface(service);
				IabResult result;
				try {
					// For example, a response of 3 leaves mService null, and the listener gets
					// "not supported" with code 3, so isFailure is true.
					int response = billing == null ? BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE
							: billing.isBillingSupported(API_VERSION, mContext.getPackageName(), ITEM_TYPE_INAPP);
					if (response == BILLING_RESPONSE_RESULT_OK) {
						mService = billing;
						result = new IabResult(response, "Setup successful.");
					} else
						result = new IabResult(response, "In-app billing v3 is not supported.");
				} catch (RemoteException e) {
					result = new IabResult(IABHELPER_REMOTE_EXCEPTION, "RemoteException while setting up billing.");
				}
				logDebug(result.toString());
				// Called for each connection outcome, including a RemoteException.
				listener.onIabSetupFinished(result);
			}
		};
		Intent serviceIntent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
		// Setting the package makes the intent explicit, which newer Android versions require for
		// bindService.
		serviceIntent.setPackage("com.android.vending");
		if (!mContext.bindService(serviceIntent, mServiceConn, Context.BIND_AUTO_CREATE))
			listener.onIabSetupFinished(new IabResult(BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE,
					"Billing service unavailable on device."));
	}

	// querySkuDetails is taken, but no SKU details are read: nothing asks the inventory for them.
	public void queryInventoryAsync(boolean querySkuDetails, final QueryInventoryFinishedListener listener) {
		// Runs when the main looper reaches it. The listener gets the inventory only on success,
		// and null otherwise.
		mHandler.post(new Runnable() {
			public void run() {
				Inventory inventory = new Inventory();
				IabResult result = queryPurchases(inventory);
				logDebug("Query inventory: " + result);
				listener.onQueryInventoryFinished(result, result.isSuccess() ? inventory : null);
			}
		});
	}

	// Reads every page of the owned items into the inventory. A purchase whose signature fails is left out.
	IabResult queryPurchases(Inventory inventory) {
		// Checked first, so a call before setup or after a disconnect returns code 3 without
		// touching the service.
		if (mService == null)
			return new IabResult(BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE, "Billing is not set up.");
		// A null token asks for the first page; each later call passes the token returned with the
		// previous page.
		String continueToken = null;
		try {
			do {
				Bundle owned = mService.getPurchases(API_VERSION, mContext.getPackageName(), ITEM_TYPE_INAPP, continueToken);
				// A null bundle becomes a bad-response code here instead of a NullPointerException
				// further down.
				int response = responseCode(owned);
				if (response != BILLING_RESPONSE_RESULT_OK)
					return new IabResult(response, "Error refreshing inventory.");
				ArrayList<String> dataList = owned.getStringArrayList("INAPP_PURCHASE_DATA_LIST");
				ArrayList<String> signatureList = owned.getStringArrayList("INAPP_DATA_SIGNATURE_LIST");
				// The i-th signature belongs to the i-th purchase, so fewer signatures than
				// purchases ends the whole query. Extra signatures are ignored.
				if (dataList == null || signatureList == null || signatureList.size() < dataList.size())
					return new IabResult(IABHELPER_BAD_RESPONSE, "Bad response to getPurchases.");
				for (int i = 0; i < dataList.size(); i++) {
					if (verify(dataList.get(i), signatureList.get(i))) {
						Purchase purchase = new Purchase(dataList.get(i));
						// Keyed by SKU, so a later purchase of the same SKU replaces the earlier
						// one.
						inventory.mPurchaseMap.put(purchase.getSku(), purchase);
					} else
						logDebug("Purchase signature verification failed: " + dataList.get(i));
				}
				// A non-empty token fetches another page; an absent or empty token ends the loop.
				continueToken = owned.getString("INAPP_CONTINUATION_TOKEN");
			} while (continueToken != null && continueToken.length() > 0);
		} catch (RemoteException e) {
			return new IabResult(IABHELPER_REMOTE_EXCEPTION, "RemoteException while refreshing inventory.");
		} catch (JSONException e) {
			// Thrown by the Purchase constructor, for example for purchase data without productId.
			// The remaining pages are not read.
			return new IabResult(IABHELPER_BAD_RESPONSE, "Bad purchase data in inventory.");
		}
		return new IabResult(BILLING_RESPONSE_RESULT_OK, "Inventory refreshed.");
	}

	/**
	 * On any failure the listener is called here with a null purchase. On success it is called
	 * later, from handleActivityResult.
	 */
	public void launchPurchaseFlow(final Activity act, final String sku, final int requestCode,
			final OnIabPurchaseFinishedListener listener, final String extraData) {
		mHandler.post(new Runnable() {
			public void run() {
				IabResult result;
				try {
					if (mService == null) {
						result = new IabResult(BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE, "Billing is not set up.");
					} else {
						Bundle buyIntentBundle = mService.getBuyIntent(API_VERSION, mContext.getPackageName(),
								sku, ITEM_TYPE_INAPP, extraData);
						int response = responseCode(buyIntentBundle);
						PendingIntent buyIntent = buyIntentBundle == null ? null
								: (PendingIntent) buyIntentBundle.getParcelable("BUY_INTENT");
						// The response code is checked before the intent, so a failing code wins
						// even when an intent came back.
						if (response != BILLING_RESPONSE_RESULT_OK) {
							result = new IabResult(response, "Unable to buy item " + sku + ".");
						} else if (buyIntent == null) {
							result = new IabResult(IABHELPER_BAD_RESPONSE, "No buy intent for " + sku + ".");
						} else {
							// Stored before the intent is sent so that the activity result can be
							// matched. Starting a second flow before the first result arrives
							// replaces both values.
							mRequestCode = requestCode;
							mPurchaseListener = listener;
							act.startIntentSenderForResult(buyIntent.getIntentSender(), requestCode, new Intent(), 0, 0, 0);
							return;
						}
					}
				} catch (RemoteException e) {
					result = new IabResult(IABHELPER_REMOTE_EXCEPTION, "RemoteException while buying " + sku + ".");
				} catch (IntentSender.SendIntentException e) {
					// Cleared so that a later result with this request code returns false.
					mPurchaseListener = null;
					result = new IabResult(IABHELPER_SEND_INTENT_FAILED, "Could not send the buy intent.");
				}
				logDebug(result.toString());
				listener.onIabPurchaseFinished(result, null);
			}
		});
	}

	// Reads the result of the purchase started by launchPurchaseFlow. Returns false for any other request.
	public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
		// Both checks are needed because mRequestCode keeps its last value, which is 0 before any
		// flow. Without a pending listener, even a matching code returns false.
		if (requestCode != mRequestCode || mPurchaseListener == null)
			return false;
		OnIabPurchaseFinishedListener listener = mPurchaseListener;
		// Cleared before the outcome is decided, so the listener hears about each flow once
		// whatever the result.
		mPurchaseListener = null;

		IabResult result;
		Purchase purchase = null;
		// The order decides the code: missing data is a bad response even if the user backed out.
		// A result of RESULT_CANCELED that carries data gives code 1.
		if (data == null) {
			result = new IabResult(IABHELPER_BAD_RESPONSE, "No data in the purchase result.");
		} else if (resultCode != Activity.RESULT_OK) {
			result = new IabResult(BILLING_RESPONSE_RESULT_USER_CANCELED, "Purchase canceled.");
		} else {
			// A missing RESPONSE_CODE extra counts as OK, so success then rests on the data, the
			// signature and verify.
			int response = responseCode(data.getExtras());
			String purchaseData = data.getStringExtra("INAPP_PURCHASE_DATA");
			String dataSignature = data.getStringExtra("INAPP_DATA_SIGNATURE");
			if (response != BILLING_RESPONSE_RESULT_OK) {
				result = new IabResult(response, "Purchase failed.");
			} else if (purchaseData == null || dataSignature == null) {
				result = new IabResult(IABHELPER_BAD_RESPONSE, "No purchase data or signature.");
			} else if (!verify(purchaseData, dataSignature)) {
				result = new IabResult(IABHELPER_VERIFICATION_FAILED, "Purchase signature verification failed.");
			} else {
				try {
					// Parsed only after verification. Data that verifies but is not valid JSON
					// still reports a bad response with a null purchase.
					purchase = new Purchase(purchaseData);
					result = new IabResult(BILLING_RESPONSE_RESULT_OK, "Purchase successful.");
				} catch (JSONException e) {
					result = new IabResult(IABHELPER_BAD_RESPONSE, "Bad purchase data.");
				}
			}
		}
		logDebug(result.toString());
		listener.onIabPurchaseFinished(result, purchase);
		return true;
	}

	public void consumeAsync(final Purchase purchase, final OnConsumeFinishedListener listener) {
		mHandler.post(new Runnable() {
			public void run() {
				IabResult result;
				try {
					// optString gives an empty token when purchaseToken is absent, so such a
					// purchase fails before any service call.
					if (mService == null)
						result = new IabResult(BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE, "Billing is not set up.");
					else if (purchase.mToken == null || purchase.mToken.length() == 0)
						result = new IabResult(IABHELPER_BAD_RESPONSE, "No purchase token for " + purchase.getSku() + ".");
					else {
						int response = mService.consumePurchase(API_VERSION, mContext.getPackageName(), purchase.mToken);
						// The service's code is passed through unchanged; any non-zero code is a
						// failure.
						result = new IabResult(response, response == BILLING_RESPONSE_RESULT_OK
								? "Consumed " + purchase.getSku() + "." : "Error consuming " + purchase.getSku() + ".");
					}
				} catch (RemoteException e) {
					result = new IabResult(IABHELPER_REMOTE_EXCEPTION, "RemoteException while consuming.");
				}
				logDebug(result.toString());
				listener.onConsumeFinished(purchase, result);
			}
		});
	}

	// A missing response code means OK (the service leaves it out then).
	static int responseCode(Bundle b) {
		if (b == null)
			return IABHELPER_BAD_RESPONSE;
		Object o = b.get("RESPONSE_CODE");
		if (o == null)
			return BILLING_RESPONSE_RESULT_OK;
		// A code stored as Integer or Long is read as an int; any other type is a bad response.
		return o instanceof Number ? ((Number) o).intValue() : IABHELPER_BAD_RESPONSE;
	}

	// True when the signature (base64, SHA1withRSA) of the purchase data verifies with the app's key.
	boolean verify(String signedData, String signature) {
		// Any failure returns false instead of throwing. This covers a key that does not decode or
		// parse, bad base64 and null arguments.
		try {
			PublicKey key = KeyFactory.getInstance("RSA").generatePublic(
					new X509EncodedKeySpec(Base64.decode(mSignatureBase64, Base64.DEFAULT)));
			Signature sig = Signature.getInstance("SHA1withRSA");
			sig.initVerify(key);
			// The signature covers the exact UTF-8 bytes of the JSON as the service sent it, so
			// the string must be checked before any reformatting.
			sig.update(signedData.getBytes("UTF-8"));
			return sig.verify(Base64.decode(signature, Base64.DEFAULT));
		} catch (Exception e) {
			logDebug("Signature check failed: " + e);
			return false;
		}
	}

	void logDebug(String msg) {
		// Messages, including the data of failed checks, are logged only after
		// enableDebugLogging(true).
		if (mDebugLog)
			Log.d("IabHelper", msg);
	}
}
