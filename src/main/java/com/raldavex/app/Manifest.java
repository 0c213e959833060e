/*
 * Declares the custom permission string constant used by this application.
 */
package com.raldavex.app;

public final class Manifest {

	public static final class permission {

		public static final String JPUSH_MESSAGE = "com.raldavex.app.permission.JPUSH_MESSAGE";
	}
}
