/*
 * Checks PermitChecker's comparison of a named permit with the user's permit on an object, the NLS
 * message lookup and the values loaded for the WTI settings.
 */
package com.vellevex.common.wti.util;

import static org.junit.jupiter.api.Assertions.*;

import com.documentum.fc.client.DfSession;
import com.documentum.web.common.LocaleService;

import java.util.Locale;

import org.junit.jupiter.api.Test;

/** The permit check, the NLS messages and WTI settings. */
class UtilTest
{
	@Test
	void permitCheckComparesWithTheUsersPermit()
	{
		DfSession session = new DfSession("alice");
		session.addObject("09doc", "a.xml", "dm_document", "xml", "<a/>").setPermit(PermitChecker.WRITE_PERMIT);
		assertTrue(PermitChecker.hasPermit("09doc", session, "WRITE_PERMIT"));
		// Names match in any case, and a permit below the object's WRITE_PERMIT passes.
		assertTrue(PermitChecker.hasPermit("09doc", session, "version_permit"));
		assertFalse(PermitChecker.hasPermit("09doc", session, "DELETE_PERMIT"));
		assertFalse(PermitChecker.hasPermit("09doc", session, "ALL_PERMIT"));
		assertFalse(PermitChecker.hasPermit("09none", session, "ALL_PERMIT"));

		Locale locale = Locale.getDefault();
		// Under a Turkish default locale, toUpperCase turns i into a dotted capital I, so these
		// calls check that names containing i still match.
		Locale.setDefault(new Locale("tr"));
		try
		{
			assertTrue(PermitChecker.hasPermit("09doc", session, "version_permit"));
			assertFalse(PermitChecker.hasPermit("09doc", session, "delete_permit"));
		}
		finally
		{
			// Restored so the default locale does not leak into other tests.
			Locale.setDefault(locale);
		}
	}

	@Test
	void permitCheckDeniesWhatItCannotCheck()
	{
		DfSession session = new DfSession("alice");
		// Each null argument denies, as does a missing object, except NONE_PERMIT, which is
		// granted even then.
		assertFalse(PermitChecker.hasPermit(null, session, "READ_PERMIT"));
		assertFalse(PermitChecker.hasPermit("09doc", null, "READ_PERMIT"));
		assertFalse(PermitChecker.hasPermit("09doc", session, null));
		assertFalse(PermitChecker.hasPermit("09none", session, "BROWSE_PERMIT"));
		assertTrue(PermitChecker.hasPermit("09none", session, "NONE_PERMIT"));
	}

	@Test
	void messagesComeFromTheBundle()
	{
		assertEquals("Only one document can be edited at a time.", ErrorMessages.getMessage("MSG_VELLEVEX_ONLY_ONE_EDIT_AT_A_TIME"));
		assertEquals("Only one document can be viewed at a time.", ErrorMessages.getBundle().getString("MSG_VELLEVEX_ONLY_ONE_VIEW_AT_A_TIME", LocaleService.getLocale()));
	}

	@Test
	void settingsComeFromTheProperties()
	{
		// Expected values of the loaded settings.
		assertEquals(30, WTIProps.REFRESH_INTERVAL);
		assertEquals("localhost", WTIProps.LICENSE_SERVER);
		assertFalse(DXIDebug._DEBUG);
	}
}
