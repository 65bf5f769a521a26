/*
 * Runs the launch-editor, launch-viewer and virtual-document actions through execute, as Webtop's
 * menu does, against a session holding three documents. Each test uses host to register the host
 * actions the code is expected to call. That lambda records which action ran, its arguments and
 * the completion listener it got, and can complete at once. The caller's own listener, m_listener,
 * records the action, the success flag and the caller's navigation at the moment of completion.
 * Tests can therefore tell whether the action navigated before or after passing the completion on.
 */
package com.vellevex.common.wti.action;

import static org.junit.jupiter.api.Assertions.*;

import com.documentum.fc.client.DfSession;
import com.documentum.fc.client.DfSessionManager;
import com.documentum.web.common.ArgumentList;
import com.documentum.web.formext.action.ActionService;
import com.documentum.web.formext.action.IActionCompleteListener;
import com.documentum.web.formext.action.IActionExecution;
import com.documentum.web.formext.component.Component;
import com.documentum.web.formext.config.Context;
import com.documentum.web.formext.config.PreferenceService;
import com.documentum.web.formext.session.SessionManagerHttpBinding;
import com.vellevex.wt67.wti.action.OpenVirtualDocumentAction;

import java.util.HashMap;
import java.util.Map;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** The actions, run as Webtop runs them; the test registers the host's actions. */
class ActionsTest
{
	private DfSession m_session;
	private Component m_caller;
	private String m_heard;
	private String m_ran;
	private ArgumentList m_hostArgs;
	private Object m_hostListener;
	/**
	 * Reads m_caller when it is called, not when it is created, so it sees whichever Component the
	 * test has swapped in, as editCompletionDecidesWhatFollows does.
	 */
	private final IActionCompleteListener m_listener = (action, success, completion) -> m_heard = action + " " + success + " " + m_caller.getNavigation();

	@BeforeEach
	void setUp()
	{
		// Every test works as alice; editHonoursTheLock relies on this name being the login user
		// when it sets a lock owner.
		m_session = new DfSession("alice");
		// Binds m_session as the session for docbase; the tests add objects to m_session and
		// expect the actions to see them.
		SessionManagerHttpBinding.setSessionManager(new DfSessionManager("docbase", m_session), "docbase");
		// An XML document whose format is text/xml, a DITA topic of its own type, and a PDF that
		// editFallsBackOrFails expects to open outside XMAX.
		m_session.addObject("09xml", "a.xml", "dm_document", "text/xml", "<a/>");
		m_session.addObject("09dita", "b.dita", "dita_topic", "dita", "<topic/>");
		m_session.addObject("09pdf", "c.pdf", "dm_document", "pdf", "%PDF");
		m_caller = new Component();
	}

	/** Registers a host action that records its call and, given a completion map, completes with it. */
	private void host(String action, boolean success, Map<String, String> completion)
	{
		ActionService.register(action, (strAction, config, args, context, component, completionArgs) -> {
			m_ran = strAction;
			m_hostArgs = args;
			// Kept so virtualDocumentWithoutContentOpensStructure can check that the caller's own
			// listener was forwarded unchanged.
			m_hostListener = completionArgs.get("__dmfCompleteListener");
			// With a null completion the host never completes, so nothing the action does on
			// completion happens, and only the returned flag reports the outcome.
			if (completion != null)
				((IActionCompleteListener) m_hostListener).onComplete(strAction, success, completion);
			return success;
		});
	}

	private boolean run(IActionExecution action, String objectId, ArgumentList args)
	{
		args.add("objectId", objectId);
		Map<String, Object> completionArgs = new HashMap<>();
		completionArgs.put("__dmfCompleteListener", m_listener);
		// The config lookup answers only the key component, with pdfviewer; editing 09pdf is
		// expected to navigate to nested pdfviewer, which comes from this answer.
		return action.execute("menuaction", name -> "component".equals(name) ? "pdfviewer" : null, args, new Context(), m_caller, completionArgs);
	}

	private boolean edit(String objectId)
	{
		return run(new LaunchXMLEditor(), objectId, new ArgumentList());
	}

	@Test
	void editOpensXmlInXmaxAfterCheckout()
	{
		host("blast_checkout", true, Map.of("objectId", "09xml"));
		assertTrue(edit("09xml"));
		assertEquals("blast_checkout", m_ran);
		// The caller hears the completion while its navigation is still null, so the action passes
		// the completion on first and navigates to the XMAX container afterwards.
		assertEquals("blast_checkout true null", m_heard);
		assertEquals("nested xmaxcontainer", m_caller.getNavigation());
		ArgumentList args = m_caller.getNavigationArgs();
		assertEquals("a.xml", args.get("objectName"));
		assertEquals("false", args.get("isOpenForView"));
		assertEquals("dm_document", args.get("documentType"));
		assertTrue(m_caller.getNonFatalErrors().isEmpty());
	}

	@Test
	void editCompletionDecidesWhatFollows()
	{
		host("blast_checkout", true, Map.of());
		assertTrue(edit("09xml"));
		// A successful checkout whose completion lacks objectId still returns true, but it leaves
		// the try-again error and no navigation.
		assertEquals("Only one document can be edited at a time. Please try again.", m_caller.getNonFatalErrors().get("MSG_VELLEVEX_ONLY_ONE_EDIT_AT_A_TIME_TRY_AGAIN"));
		assertNull(m_caller.getNavigation());

		m_caller = new Component();
		host("blast_checkout", false, Map.of("objectId", "09xml"));
		// A failed checkout makes execute return false, and the failure is still passed on to the
		// caller.
		assertFalse(edit("09xml"));
		assertEquals("blast_checkout false null", m_heard);
		assertNull(m_caller.getNavigation());
	}

	@Test
	void editHonoursTheLock()
	{
		host("blast_checkout", true, null);
		m_session.addObject("09bob", "d.xml", "dm_document", "xml", "<d/>").setLockOwner("bob");
		// Locked by another user: execute returns false before any checkout runs.
		assertFalse(edit("09bob"));
		assertNull(m_ran);
		assertNull(m_caller.getNavigation());

		m_session.addObject("09mine", "e.xml", "dm_document", "xml", "<e/>").setLockOwner("alice");
		// Locked by the login user: the editor opens without checking out again.
		assertTrue(edit("09mine"));
		assertNull(m_ran);
		assertEquals("nested xmaxcontainer", m_caller.getNavigation());
	}

	@Test
	void editFallsBackOrFails()
	{
		// With no checkout action, an XML edit fails with the one-at-a-time message. A PDF still
		// opens in the configured component, so that path does not depend on the checkout action.
		ActionService.register("blast_checkout", null);
		assertFalse(edit("09xml"));
		assertEquals("Only one document can be edited at a time.", m_caller.getNonFatalErrors().get("MSG_VELLEVEX_ONLY_ONE_EDIT_AT_A_TIME"));

		assertTrue(edit("09pdf"));
		assertEquals("nested pdfviewer", m_caller.getNavigation());

		// An id with no object behind it fails.
		assertFalse(edit("09none"));
	}

	@Test
	void viewOpensDitaInXmaxAfterDownload()
	{
		host("downloadcontent", true, Map.of("objectId", "09dita"));
		assertTrue(run(new LaunchXMLViewer(), "09dita", new ArgumentList()));
		assertEquals("downloadcontent", m_ran);
		assertEquals("nested xmaxcontainer", m_caller.getNavigation());
		ArgumentList args = m_caller.getNavigationArgs();
		assertEquals("true", args.get("isOpenForView"));
		// Viewing passes isOpenForView as true, where editing passes false, and launchViewer as
		// false.
		assertEquals("false", args.get("launchViewer"));
		assertEquals("dita_topic", args.get("documentType"));

		ActionService.register("downloadcontent", null);
		// Without the download action, viewing fails with the one-at-a-time message for viewing.
		assertFalse(run(new LaunchXMLViewer(), "09dita", new ArgumentList()));
		assertEquals("Only one document can be viewed at a time.", m_caller.getNonFatalErrors().get("MSG_VELLEVEX_ONLY_ONE_VIEW_AT_A_TIME"));
	}

	@Test
	void virtualDocumentWithoutContentOpensStructure()
	{
		host("vellevex_wti_vdmliststreamline", false, null);
		// With empty content, the action runs the structure component, by default
		// vellevex_wti_vdmliststreamline, and passes that name as structureComponent; execute's
		// result follows the host's false.
		m_session.addObject("09vdm", "v", "dm_document", "xml", "");
		assertFalse(run(new OpenVirtualDocumentAction(), "09vdm", new ArgumentList()));
		assertEquals("vellevex_wti_vdmliststreamline", m_ran);
		assertEquals("vellevex_wti_vdmliststreamline", m_hostArgs.get("structureComponent"));
		assertSame(m_listener, m_hostListener);

		host("mystructure", true, null);
		ArgumentList args = new ArgumentList();
		args.add("structureComponent", "mystructure");
		// A missing object is handled like one without content, and a structureComponent argument
		// replaces the default.
		assertTrue(run(new OpenVirtualDocumentAction(), "09none", args));
		assertEquals("mystructure", m_ran);
	}

	@Test
	void virtualDocumentWithContentFollowsPreference()
	{
		for (String action : new String[] {"vellevex_wti_vdmliststreamline", "viewcontent", "vdmclickactionprompt"})
			host(action, true, null);
		// Each pair is a preference value and the action expected for it: unset and Structure open
		// the structure, Content runs viewcontent and Ask runs vdmclickactionprompt.
		String[][] cases = {{null, "vellevex_wti_vdmliststreamline"}, {"Structure", "vellevex_wti_vdmliststreamline"}, {"Content", "viewcontent"}, {"Ask", "vdmclickactionprompt"}};
		for (String[] c : cases)
		{
			// Overwritten each round, so each case sees only its own preference value.
			PreferenceService.getPreferenceStore().writeString("vdm.click.action", c[0]);
			assertTrue(run(new OpenVirtualDocumentAction(), "09xml", new ArgumentList()));
			assertEquals(c[1], m_ran, "preference " + c[0]);
		}
	}
}
