/*
 * Runs the button, link, docbase icon and docbase lock icon tags through doStartTag and doEndTag
 * on a mock JSP page, and checks the HTML each writes. The page's servlet context is rooted at a
 * temporary directory, and image puts empty files under the theme folder there. A test thus
 * decides which theme images exist, and with them which markup or icon a tag chooses. render names
 * tags c1, c2 and so on and returns only what each one wrote. The docbase holds a small type tree
 * so that the icon tag's supertype lookup can be checked.
 */
package com.vellevex.common.wti.tag;

import static org.junit.jupiter.api.Assertions.*;

import com.documentum.fc.client.DfSession;
import com.documentum.fc.client.DfSessionManager;
import com.documentum.web.form.ControlTag;
import com.documentum.web.form.control.Button;
import com.documentum.web.formext.component.Component;
import com.documentum.web.formext.session.SessionManagerHttpBinding;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.mock.web.MockPageContext;
import org.springframework.mock.web.MockServletContext;

/** The tags, run as the JSP container runs them on a page of the component. */
class TagsTest
{
	/**
	 * Theme root that image and icon URLs are expected to begin with.
	 */
	private static final String THEME = "/wdk/theme/documentum/";
	@TempDir
	Path m_webApp;
	private MockPageContext m_page;
	private Component m_form;
	private int m_controls;

	@BeforeEach
	void setUp()
	{
		DfSession session = new DfSession("alice");
		session.addType("dm_sysobject", "");
		session.addType("dm_document", "dm_sysobject");
		session.addType("my_doc", "dm_document");
		session.addType("dm_folder", "dm_sysobject");
		SessionManagerHttpBinding.setSessionManager(new DfSessionManager("docbase", session), "docbase");
		// Resources resolve against the temporary directory that image fills.
		m_page = new MockPageContext(new MockServletContext("file:" + m_webApp));
		// The tags read the object id from the page; it shows up in ids such as type_09doc and
		// mylck_09doc.
		m_page.setAttribute("r_object_id", "09doc");
		m_form = new Component();
		// With the page set, the tags' controls live on m_form, which the default-control and
		// getControl checks rely on.
		m_form.setPageContext(m_page);
	}

	private void image(String path) throws Exception
	{
		// The leading / is dropped so the path resolves inside the temporary directory.
		Path file = m_webApp.resolve(THEME.substring(1) + path);
		Files.createDirectories(file.getParent());
		Files.createFile(file);
	}

	private String render(ControlTag tag) throws Exception
	{
		MockHttpServletResponse response = (MockHttpServletResponse) m_page.getResponse();
		// All output goes into one response, so the length before the tag marks where its own
		// markup starts.
		int start = response.getContentAsString().length();
		tag.setPageContext(m_page);
		// Names follow a counter, so the next tag will be named c plus m_controls + 1;
		// buttonWithAllImagesRendersAnImageTable uses this to set up a control in advance.
		tag.setName("c" + ++m_controls);
		tag.doStartTag();
		tag.doEndTag();
		return response.getContentAsString().substring(start);
	}

	private ButtonTag button(String label)
	{
		ButtonTag tag = new ButtonTag();
		tag.setLabel(label);
		tag.setOnclick("onSave");
		return tag;
	}

	@Test
	void buttonRendersAnHtmlButton() throws Exception
	{
		assertEquals("<input type='button' name='c1' id='c1' value='Save' title=\"Save\" class=\"defaultButtonHtmlStyle\""
			+ " onclick=\"postServerEvent('Component','c1','onSave');\">", render(button("Save")));

		ButtonTag tag = button("Save");
		tag.setEnabled("false");
		tag.setTooltip("Store it");
		String html = render(tag);
		// The tooltip replaces the label as title, and disabled adds disabled='true' after it.
		assertTrue(html.contains(" title=\"Store it\" disabled='true'"), html);

		tag = button("Save");
		tag.setDefault("true");
		html = render(tag);
		// A default button also writes a script defining pressDefaultButton and becomes m_form's
		// default control.
		assertTrue(html.startsWith("<input") && html.contains("><script>") && html.contains("pressDefaultButton(){postServerEvent("), html);
		assertSame(tag.getControl(), m_form.getDefaultControl());

		tag.setVisible("false");
		// Hidden, the default button still writes its script, but no input before it.
		assertTrue(render(tag).startsWith("<script>"));
	}

	@Test
	void buttonWithAllImagesRendersAnImageTable() throws Exception
	{
		image("images/btn/left.gif");
		image("images/btn/bg.gif");
		ButtonTag tag = button("Save");
		tag.setImagefolder("images/btn");
		// With only left and bg present the plain input is written; all three images are needed
		// for the table.
		assertTrue(render(tag).startsWith("<input"));

		image("images/btn/right.gif");
		tag = button("Save");
		// The folder works with or without a trailing slash: this one has it, the next tag's
		// folder does not.
		tag.setImagefolder("images/btn/");
		String html = render(tag);
		// In table form a click calls the handler name with Client appended, here onSaveClient.
		assertTrue(html.startsWith("<table") && html.contains("onclick='onSaveClient();'"), html);
		for (String image : new String[] {"left", "bg", "right"})
			assertTrue(html.contains("'" + THEME + "images/btn/" + image + ".gif'"), html);
		assertTrue(html.contains(">Save</td>"), html);

		tag = new ButtonTag();
		tag.setImagefolder("images/btn");
		// Sets a handler on the control that the next render will name, so a tag with no onclick
		// of its own picks up onOpen.
		m_form.getControl("c" + (m_controls + 1), Button.class).setEventHandler("onclick", "onOpen", null);
		assertTrue(render(tag).contains("onclick='onOpenClient();'"));

		tag.setImagefolder("");
		// An empty image folder falls back to the input.
		assertTrue(render(tag).startsWith("<input"));
	}

	@Test
	void buttonLabelComesFromDatafieldThenNlsid() throws Exception
	{
		m_form.setNlsClass("com.vellevex.common.wti.VelleVexMessagesNlsProp");
		ButtonTag tag = button("Save");
		tag.setNlsid("MSG_VELLEVEX_ONLY_ONE_VIEW_AT_A_TIME");
		// nlsid takes precedence over label and is looked up through m_form's NLS class.
		assertTrue(render(tag).contains("value='Only one document can be viewed at a time.'"));

		m_page.setAttribute("label", "Bound");
		tag.setDatafield("label");
		// datafield takes precedence over nlsid; a page attribute that is not there yields the
		// warning text.
		assertTrue(render(tag).contains("value='Bound'"));

		tag.setDatafield("missing");
		assertTrue(render(tag).contains("value='WARNING: Unable to bind field: missing'"));
	}

	private LinkTag link(String label)
	{
		LinkTag tag = new LinkTag();
		tag.setLabel(label);
		return tag;
	}

	@Test
	void linkRendersAnAnchor() throws Exception
	{
		assertEquals("<a name='c1' id='c1'  title=\"Go\" href='#' class='defaultLinkStyle'>Go</a>", render(link("Go")));
		// A null label leaves the anchor empty and drops the title.
		assertEquals("<a name='c2' id='c2'  href='#' class='defaultLinkStyle'></a>", render(link(null)));

		LinkTag tag = link("Go");
		tag.setEnabled("false");
		// Disabled, only the label text is written; hidden, nothing is written.
		assertEquals("Go", render(tag));
		tag.setVisible("false");
		assertEquals("", render(tag));
	}

	@Test
	void linkLabelComesFromDatafieldThenNlsid() throws Exception
	{
		m_form.setNlsClass("com.vellevex.common.wti.VelleVexMessagesNlsProp");
		LinkTag tag = link("Go");
		tag.setNlsid("MSG_VELLEVEX_ONLY_ONE_VIEW_AT_A_TIME");
		assertTrue(render(tag).endsWith(">Only one document can be viewed at a time.</a>"));

		m_page.setAttribute("label", "Bound");
		tag.setDatafield("label");
		assertTrue(render(tag).endsWith(">Bound</a>"));
	}

	private String icon(String type, String format, String size) throws Exception
	{
		DocbaseIconTag tag = new DocbaseIconTag();
		tag.setType(type);
		tag.setFormat(format);
		tag.setSize(size);
		String html = render(tag);
		// Cuts out the src value, the text between src=' (6 characters) and ' border=0.
		return html.substring(html.indexOf(" src='") + 6, html.indexOf("' border=0"));
	}

	@Test
	void iconShowsFormatThenTypeThenSupertype() throws Exception
	{
		image("icons/format/f_pdf_16.gif");
		image("icons/type/t_dm_document_16.gif");
		image("icons/type/t_dm_document_32.gif");
		// A format icon takes precedence over the type icon.
		assertEquals(THEME + "icons/format/f_pdf_16.gif", icon("dm_document", "pdf", null));
		// There is no xml format icon, so the type icon is used; size 24 comes out as the 16
		// image.
		assertEquals(THEME + "icons/type/t_dm_document_16.gif", icon("dm_document", "xml", "24"));
		// my_doc has no icon of its own and takes its supertype dm_document's.
		assertEquals(THEME + "icons/type/t_dm_document_32.gif", icon("my_doc", null, "32"));
		// Neither dm_folder nor dm_sysobject has an icon, so the unknown icon is used; an unknown
		// type does the same at size 32.
		assertEquals(THEME + "icons/type/t_unknown_16.gif", icon("dm_folder", null, null));
		assertEquals(THEME + "icons/type/t_unknown_32.gif", icon("no_such_type", null, "32"));
	}

	private String vdocIcon(String type, String field, String value) throws Exception
	{
		// Page attributes stay set between calls, so later calls inherit earlier values, such as
		// r_link_cnt 0 in the r_is_virtual_doc cases.
		m_page.setAttribute(field, value);
		m_page.setAttribute("a_content_type", "xml");
		DocbaseIconTag tag = new DocbaseIconTag();
		tag.setType(type);
		tag.setFormatdatafield("a_content_type");
		tag.setLinkcntdatafield("r_link_cnt");
		tag.setIsvirtualdocdatafield("r_is_virtual_doc");
		String html = render(tag);
		// The alt text is the format read through a_content_type.
		assertTrue(html.contains("<img id='type_09doc'  alt='xml' "), html);
		return html.contains(THEME + "icons/type/t_vdoc_16.gif") ? "vdoc" : "plain";
	}

	@Test
	void iconShowsVirtualDocuments() throws Exception
	{
		image("icons/type/t_vdoc_16.gif");
		// A link count of 2, or r_is_virtual_doc of true or 1, marks a virtual document; a count
		// of 0 does not.
		assertEquals("vdoc", vdocIcon("dm_document", "r_link_cnt", "2"));
		assertEquals("plain", vdocIcon("dm_document", "r_link_cnt", "0"));
		assertEquals("vdoc", vdocIcon("dm_document", "r_is_virtual_doc", "true"));
		assertEquals("vdoc", vdocIcon("dm_document", "r_is_virtual_doc", "1"));
		m_page.setAttribute("r_link_cnt", "2");
		DocbaseIconTag tag = new DocbaseIconTag();
		tag.setType("dm_folder");
		tag.setLinkcntdatafield("r_link_cnt");
		String html = render(tag);
		// A folder with a link count is not shown as a virtual document; it keeps the unknown icon
		// and alt.
		assertTrue(html.contains(THEME + "icons/type/t_unknown_16.gif") && html.contains(" alt='unknown' "), html);
	}

	private String lock(String owner) throws Exception
	{
		DocbaseLockIconTag tag = new DocbaseLockIconTag();
		tag.setLockowner(owner);
		return render(tag);
	}

	@Test
	void lockIconShowsWhoHoldsTheLock() throws Exception
	{
		// An empty owner gives the dummy icon with id prefix nolck.
		assertEquals("<span title='dummy'><img width=16 height=16 id='nolck_09doc'  class=defaultDocbaseLockIconStyle"
			+ " src='/webtop/vellevex/common/theme/wti/icons/dummy.gif' border=0 alt='dummy'></span>", lock(""));
		// The login user's lock gets mylck and the locked-by-you icon; another user's lock gets
		// yrlck and the locked-by-another icon.
		assertTrue(lock("alice").contains(" id='mylck_09doc'  class=defaultDocbaseLockIconStyle src='" + THEME + "icons/indicator/i_locked_by_you_16.gif'"));
		assertTrue(lock("bob").contains(" id='yrlck_09doc'  class=defaultDocbaseLockIconStyle src='" + THEME + "icons/indicator/i_locked_by_another_16.gif'"));

		m_page.setAttribute("r_lock_owner", "bob");
		DocbaseLockIconTag tag = new DocbaseLockIconTag();
		tag.setLockowner("alice");
		tag.setDatafield("r_lock_owner");
		// datafield takes precedence over lockowner: the page's bob gives yrlck although alice was
		// set.
		assertTrue(render(tag).contains("yrlck_09doc"));
		tag.setVisible("false");
		// Hidden, the lock icon writes nothing.
		assertEquals("", render(tag));
	}
}
