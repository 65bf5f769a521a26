/*
 * Creates the XMAX container, status, status-cancel, placeholder, properties and
 * checkout-container components, initialises them as Webtop does and fires their events. It then
 * checks the navigation, navigation arguments and client events they leave. Each test starts from
 * one document, 09doc, linked to 0bfolder; return navigation is expected to name that folder, and
 * its name a/b:c.xml has characters the status component must strip. Here host always completes
 * with the given map, so components that act on completion go on, and m_ran and m_hostArgs show
 * what they ran.
 */
package com.vellevex.common.wti.component;

import static org.junit.jupiter.api.Assertions.*;

import com.documentum.fc.client.DfSession;
import com.documentum.fc.client.DfSessionManager;
import com.documentum.fc.client.DfSysObject;
import com.documentum.web.common.ArgumentList;
import com.documentum.web.formext.action.ActionService;
import com.documentum.web.formext.action.IActionCompleteListener;
import com.documentum.web.formext.session.SessionManagerHttpBinding;
import com.documentum.webtop.app.AppSessionContext;
import com.vellevex.wt67.wti.component.CheckoutContainer;
import com.vellevex.wt67.wti.component.XMAXStatus;

import java.util.Map;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** The components, created and called as Webtop calls them. */
class ComponentsTest
{
	private DfSession m_session;
	private DfSysObject m_doc;
	private String m_ran;
	private ArgumentList m_hostArgs;

	@BeforeEach
	void setUp()
	{
		m_session = new DfSession("alice");
		SessionManagerHttpBinding.setSessionManager(new DfSessionManager("docbase", m_session), "docbase");
		// setView is static; resetting it keeps the classic view, which two tests set, from
		// reaching the other tests.
		AppSessionContext.setView(null);
		m_doc = m_session.addObject("09doc", "a/b:c.xml", "dm_document", "xml", "<a/>").link("0bfolder");
		m_ran = null;
	}

	private void host(String action, boolean success, Map<String, ?> completion)
	{
		ActionService.register(action, (strAction, config, args, context, component, completionArgs) -> {
			m_ran = strAction;
			m_hostArgs = args;
			((IActionCompleteListener) completionArgs.get("__dmfCompleteListener")).onComplete(strAction, success, completion);
			return success;
		});
	}

	private static ArgumentList args(String... pairs)
	{
		ArgumentList args = new ArgumentList();
		// Keys and values alternate; an odd count throws ArrayIndexOutOfBoundsException when it
		// reads the value for the last key.
		for (int i = 0; i < pairs.length; i += 2)
			args.add(pairs[i], pairs[i + 1]);
		return args;
	}

	private XMAXContainer container()
	{
		XMAXContainer container = new XMAXContainer();
		// Every container in these tests is opened on 09doc.
		container.onInit(args("objectId", "09doc"));
		return container;
	}

	@Test
	void checkinReturnsToTheDocumentsFolder()
	{
		host("checkin", true, Map.of());
		m_doc.setLockOwner("alice");
		XMAXContainer container = container();
		container.onClickCheckin(null, new ArgumentList());
		assertEquals("checkin", m_ran);
		assertEquals("09doc", m_hostArgs.get("objectId"));
		// After checking in a document locked by the login user, the container returns to the
		// drilldown of the document's folder and asks the client to refresh its frames.
		assertEquals("returnJump drilldown", container.getNavigation());
		assertEquals("0bfolder", container.getNavigationArgs().get("folderId"));
		assertTrue(container.getClientEvents().containsKey("RefreshFrames"));

		AppSessionContext.setView("classic");
		// In the classic view the same checkin returns to objectlist instead.
		container.onClickCheckin(null, new ArgumentList());
		assertEquals("returnJump objectlist", container.getNavigation());
	}

	@Test
	void containerReturnsWithoutCheckin()
	{
		host("checkin", true, Map.of());
		XMAXContainer container = container();
		container.onClickCheckin(null, new ArgumentList());
		// Unlocked, the container returns as usual; no checkin runs, which the assertNull on m_ran
		// below also proves for this call, since m_ran is not reset in between.
		assertEquals("returnJump drilldown", container.getNavigation());

		m_doc.setLockOwner("bob");
		container = container();
		// Locked by bob, still no checkin runs, but the folder is passed back.
		container.onClickCheckin(null, new ArgumentList());
		assertEquals("0bfolder", container.getNavigationArgs().get("folderId"));
		assertNull(m_ran);

		container = container();
		// Exit returns the same way as Check in.
		container.onClickExit(null, new ArgumentList());
		assertEquals("returnJump drilldown", container.getNavigation());
		assertEquals("0bfolder", container.getNavigationArgs().get("folderId"));
	}

	@Test
	void containerRunsDroppedActionUnlessLockedByAnother()
	{
		host("attach", true, Map.of());
		XMAXContainer container = container();
		container.onDropAction(null, args("dropObjectId", "09doc", "action", "attach"));
		assertEquals("attach", m_ran);
		assertEquals("09doc", m_hostArgs.get("dropObjectId"));

		m_ran = null;
		m_doc.setLockOwner("bob");
		// The dropped action is skipped while another user holds the lock.
		container.onDropAction(null, args("dropObjectId", "09doc", "action", "attach"));
		assertNull(m_ran);
	}

	private ArgumentList drop(XMAXStatus status)
	{
		status.onInit(new ArgumentList());
		// Drops 09doc for export to C:/out/ and returns the arguments of the OnDownloaded client
		// event, or null when none was raised.
		status.onDropAction(null, args("dropObjectId", "09doc", "exportLocation", "C:/out/", "action", "export", "objectId", "09doc"));
		return status.getClientEvents().get("OnDownloaded");
	}

	@Test
	void statusExportsDroppedDocumentAndReportsWhereItLanded()
	{
		// When the export's completion maps the object to a client path in newClientPaths, that
		// path is reported as given.
		host("export", true, Map.of("newClientPaths", Map.of("09doc", "C:/out/abc (1).xml")));
		ArgumentList downloaded = drop(new XMAXStatus());
		assertEquals("export", m_ran);
		assertEquals("C:/out/abc (1).xml", downloaded.get("exportLocation"));
		assertEquals("C:/out/", downloaded.get("exportFolder"));
		assertEquals("xml", downloaded.get("contentType"));

		host("export", true, Map.of());
		// Without newClientPaths, the location is built from the folder and the name with / and :
		// removed: C:/out/ plus a/b:c.xml gives C:/out/abc.xml.
		assertEquals("C:/out/abc.xml", drop(new XMAXStatus()).get("exportLocation"));

		host("export", false, Map.of());
		// A failed export raises no OnDownloaded event.
		assertNull(drop(new XMAXStatus()));
	}

	@Test
	void normalizeLocationCleansTheNameOnly()
	{
		// Only the part after the folder is cleaned. From a:b*c?d|e"f<g>h'i, a backslash, j/.xml
		// the characters : * ? | " < > ' backslash and / are removed, leaving abcdefghij.xml, and
		// a / is put between folder and name. The second call shows the folder's own : is kept.
		assertEquals("C:/out/abcdefghij.xml", XMAXStatus.normalizeLocationStr("C:/outa:b*c?d|e\"f<g>h'i\\j/.xml", "C:/out"));
		assertEquals("C:/o:t/", XMAXStatus.normalizeLocationStr("C:/o:t/", "C:/o:t/"));
	}

	@Test
	void statusCancelTellsTheClientTheDownloadIsOver()
	{
		XMAXStatusCancel cancel = new XMAXStatusCancel();
		cancel.onInit(new ArgumentList());
		assertTrue(cancel.getClientEvents().containsKey("OnDownloaded"));
	}

	@Test
	void placeholderAsksNothingOfTheHost()
	{
		DummyComponent dummy = new DummyComponent();
		dummy.onInit(args("objectId", "09doc"));
		assertNull(dummy.getNavigation());
		assertTrue(dummy.getClientEvents().isEmpty());
	}

	@Test
	void propertiesOkClosesTheWindowAfterSaving()
	{
		Properties properties = new Properties();
		ArgumentList ok = args("objectId", "09doc");
		properties.onOk(null, ok);
		// The closeWindow event carries the very ArgumentList given to onOk.
		assertSame(ok, properties.getClientEvents().get("closeWindow"));

		properties = new Properties();
		// When the properties cannot commit, OK raises no event.
		properties.setCanCommit(false);
		properties.onOk(null, ok);
		assertTrue(properties.getClientEvents().isEmpty());
	}

	private CheckoutContainer checkout(String objectId, ArgumentList componentArgs)
	{
		CheckoutContainer checkout = new CheckoutContainer();
		checkout.onInit(args("objectId", objectId, "componentArgs", componentArgs.encode()));
		// Each call through this helper expects onCancelChanges to return false.
		assertFalse(checkout.onCancelChanges());
		return checkout;
	}

	@Test
	void checkoutCancelGoesBackToTheFolder()
	{
		CheckoutContainer checkout = checkout("09doc", args("isReference", "false"));
		// Cancel jumps, rather than returnJumps, to the document's folder, and here sends no
		// RefreshFrames.
		assertEquals("jump drilldown", checkout.getNavigation());
		assertEquals("0bfolder", checkout.getNavigationArgs().get("folderId"));
		assertFalse(checkout.getClientEvents().containsKey("RefreshFrames"));

		AppSessionContext.setView("classic");
		// With an unknown object in the classic view there is no folderId, the jump goes to
		// objectlist and the frames are refreshed.
		checkout = checkout("09none", new ArgumentList());
		assertEquals("jump objectlist", checkout.getNavigation());
		assertNull(checkout.getNavigationArgs().get("folderId"));
		assertTrue(checkout.getClientEvents().containsKey("RefreshFrames"));
	}
}
