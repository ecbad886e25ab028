package com.zalromex.client.event;

/**
 * Bus event: the coupon list has loaded.
 */
public class CouponLoadFinish {
	/**
	 * The number of coupons in the list that finished loading.
	 */
	public int couponCount;

	public CouponLoadFinish(int couponCount) {
		this.couponCount = couponCount;
	}
}
