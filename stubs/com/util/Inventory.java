// Part of the in-app billing stand-in: the purchases that were paid for and not yet consumed.
package com.util;

import java.util.HashSet;
import java.util.Set;

public class Inventory {

	final Set<String> paid;

	Inventory(Set<String> paid) {
		this.paid = new HashSet<>(paid);
	}

	public Purchase getPurchase(String sku) {
		return paid.contains(sku) ? new Purchase(sku, "") : null;
	}
}
