/*
 * Lock-state codes that the lock icon tag joins to an object id with an underscore to form image
 * ids.
 */
package com.vellevex.common.wti.util;

public class LockState {
	// Abbreviation for lock state
	public static String LOCKSTATE_NO_LOCK			= "nolck";
	public static String LOCKSTATE_MY_LOCK			= "mylck";
	public static String LOCKSTATE_YR_LOCK			= "yrlck";
	public static String LOCKSTATE_INVALID_LOCK		= "badlck";
}
