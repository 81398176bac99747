/*
 * Builds ACTION_VIEW intents from store URIs for callers to start, pairing each store's URI scheme
 * with a package name or product id. Three methods share one scheme followed by the product id.
 */
package com.evvolia.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/**
 * Intents that open a product's page in each store. SK, KT and LG's stores are one store today,
 * ONE store.
 */
public class callShop {
	public static Intent shopProductGoogle(String packageName) {
		return view("market://details?id=" + packageName);
	}

	public static Intent shopProductSK(Activity activity, String productId) {
		return view("onestore://common/product/" + productId);
	}

	public static Intent shopProductKT(String productId) {
		return view("onestore://common/product/" + productId);
	}

	public static Intent shopProductLG(Activity activity, String productId) {
		return view("onestore://common/product/" + productId);
	}

	public static Intent shopProductSamsung(Activity activity, String packageName) {
		return view("samsungapps://ProductDetail/" + packageName);
	}

	public static Intent shopProductAmazone(Activity activity, String packageName) {
		return view("amzn://apps/android?p=" + packageName);
	}

	public static Intent shopSearchGoogle(String publisher) {
		return view("market://search?q=pub:" + publisher);
	}

	/**
	 * Uri.parse doesn't validate, so the id or package is appended exactly as given, unescaped.
	 */
	private static Intent view(String uri) {
		return new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
	}
}
