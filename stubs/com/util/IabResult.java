// Part of the in-app billing stand-in: the outcome of a billing step.
package com.util;

public class IabResult {

	final boolean success;
	final String message;

	IabResult(boolean success, String message) {
		this.success = success;
		this.message = message;
	}

	public boolean isSuccess() {
		return success;
	}

	public boolean isFailure() {
		return !success;
	}

	@Override
	public String toString() {
		return "IabResult: " + message;
	}
}
