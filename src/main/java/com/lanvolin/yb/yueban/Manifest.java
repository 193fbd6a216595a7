/*
 * Declares the package's custom permission name as a compile-time string constant.
 */
package com.lanvolin.yb.yueban;

public final class Manifest {

	public static final class permission {

		public static final String JPUSH_MESSAGE = "com.lanvolin.yb.yueban.permission.JPUSH_MESSAGE";
	}
}
