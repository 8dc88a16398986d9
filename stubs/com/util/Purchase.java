// Part of the in-app billing stand-in: a pack that was paid for.
package com.util;

public class Purchase {

	final String sku;
	final String developerPayload;

	Purchase(String sku, String developerPayload) {
		this.sku = sku;
		this.developerPayload = developerPayload;
	}

	public String getSku() {
		return sku;
	}

	public String getDeveloperPayload() {
		return developerPayload;
	}

	@Override
	public String toString() {
		return "Purchase(" + sku + ", " + developerPayload + ")";
	}
}
