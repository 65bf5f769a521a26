package com.vellevex.common.wti.util;

import com.documentum.fc.client.IDfSession;
import com.documentum.fc.client.IDfSysObject;
import com.documentum.fc.common.DfId;

import java.util.Collections;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * This class is used to check the permit of a certain object
 * for a special user.
 *
 */
public class PermitChecker {

    /**
     * Each higher number includes every lower permit, and hasPermit relies on this order by
     * comparing with >=.
     */
    public static final int DELETE_PERMIT	 	= 7;
    public static final int WRITE_PERMIT	 	= 6;
    public static final int VERSION_PERMIT	 	= 5;
    public static final int RELATE_PERMIT	 	= 4;
    public static final int READ_PERMIT	 		= 3;
    public static final int BROWSE_PERMIT	 	= 2;
    public static final int NONE_PERMIT	 		= 1;

    public final static String DELETE_PERMIT_STR = "DELETE_PERMIT";
    public final static String WRITE_PERMIT_STR = "WRITE_PERMIT";
    public final static String VERSION_PERMIT_STR = "VERSION_PERMIT";
    public final static String RELATE_PERMIT_STR = "RELATE_PERMIT";
    public final static String READ_PERMIT_STR = "READ_PERMIT";
    public final static String BROWSE_PERMIT_STR = "BROWSE_PERMIT";
    public final static String NONE_PERMIT_STR = "NONE_PERMIT";

    static
    {
	// s_permitHash is declared at the end of the class, but a static final may be assigned by
	// simple name here. It is made unmodifiable once it is filled.
	final HashMap map = new HashMap(7);
	map.put(DELETE_PERMIT_STR		, new Integer(DELETE_PERMIT));
	map.put(WRITE_PERMIT_STR		, new Integer(WRITE_PERMIT));
	map.put(VERSION_PERMIT_STR		, new Integer(VERSION_PERMIT));
	map.put(RELATE_PERMIT_STR		, new Integer(RELATE_PERMIT));
	map.put(READ_PERMIT_STR			, new Integer(READ_PERMIT));
	map.put(BROWSE_PERMIT_STR		, new Integer(BROWSE_PERMIT));
	map.put(NONE_PERMIT_STR			, new Integer(NONE_PERMIT));
	s_permitHash = Collections.unmodifiableMap(map);
    }

    /**
     * Test if the object specified by the object id has certain permit.
     *
     * @param objectId	Docbase Object Id
     * @param dfSession	IDfSession
     * @param permitString	Required permit
     * @return  boolean
     */
    public static boolean hasPermit(String objectId, IDfSession dfSession, String permitString)
    {
    	// Any null argument denies the permit.
    	if(objectId == null || dfSession == null || permitString == null) return false;

	// An unrecognised name gives a level that no object permit reaches, so it denies.
	int iConfigPermit	= 	convertPermitValueToInt(permitString);
	int iUserPermit		= 	getObjectPermit(objectId, dfSession);

	if(DXIDebug._DEBUG) {
	    System.out.println("iConfigPermit" + Integer.toString(iConfigPermit));
	    System.out.println("iUserPermit" + Integer.toString(iUserPermit));
	}

	// For example, WRITE_PERMIT (6) is met by a user permit of 6 or 7.
	return iUserPermit >= iConfigPermit;
    }

    /**
     * Get the permit on the document object.
     *
     * @param strDocbaseObjectId	Docbase Object Id
     * @param dfSession	IDfSession
     * @return  int
     */
    private static int getObjectPermit(String strDocbaseObjectId, IDfSession dfSession) {

	// This start value is returned only for a null id, which hasPermit already rules out.
	int iPermitValueOnObject = DELETE_PERMIT;

	if (null != strDocbaseObjectId)
	{
	    try
	    {
		final DfId docId = new DfId(strDocbaseObjectId);
		final IDfSysObject sysObject = (IDfSysObject) dfSession.getObject(docId);
	        iPermitValueOnObject = sysObject.getPermit(); // This may throw Exception when the given object can't be found
	    }
	    catch (Exception e)
	    {
		// Any failure, including an object that cannot be found or is not a sysobject, counts as
		// no permit.
		iPermitValueOnObject = NONE_PERMIT;
	    }

	}
	return iPermitValueOnObject;
    }

    /**
     * Convert the PermitValue[String] into Integer.
     *
     * @param strPermitName	String
     * @return  int
     */
    private static int convertPermitValueToInt(String strPermitName)
    {
	int iPermitValueFromConfigFile = Integer.MAX_VALUE;

	// The lookup ignores case, so "write_permit" matches WRITE_PERMIT.
	final String strUpperCasePermitString = strPermitName.toUpperCase(Locale.ENGLISH); // Simply fix the casing in some cases
	final Integer permitLevel = (Integer) s_permitHash.get(strUpperCasePermitString);

	if(permitLevel != null)
	    iPermitValueFromConfigFile = permitLevel.intValue();

	return iPermitValueFromConfigFile;
    }

    /** Table of permit levels, indexed by key words */
    private static final Map s_permitHash;
}
