/*
 * Checks that Export2 exports descendants and that UcfExportContainer hands the folder and the
 * reference flag from its encoded componentArgs to the UCF transfer. UcfTransfer keeps the latest
 * transfer statically, and it is cleared before each test, so getLast shows what the last call set
 * up, or null when no transfer was made.
 */
package com.vellevex.wt67.wti.component.export;

import static org.junit.jupiter.api.Assertions.*;

import com.documentum.fc.client.DfSession;
import com.documentum.fc.client.DfSessionManager;
import com.documentum.fc.client.DfSysObject;
import com.documentum.web.common.ArgumentList;
import com.documentum.web.contentxfer.ContentTransferService;
import com.documentum.web.contentxfer.impl.ExportProcessor;
import com.documentum.web.contentxfer.ucf.UcfTransfer;
import com.documentum.web.form.control.fileselector.FileSelector;
import com.documentum.web.formext.session.SessionManagerHttpBinding;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Export with descendants, and export to a client folder. */
class ExportTest
{
	private DfSysObject m_doc;

	@BeforeEach
	void setUp()
	{
		DfSession session = new DfSession("alice");
		SessionManagerHttpBinding.setSessionManager(new DfSessionManager("docbase", session), "docbase");
		m_doc = session.addObject("09doc", "a.xml", "dm_document", "xml", "<a/>");
		// Without this, a transfer from an earlier test would remain, and
		// emptyFolderTransfersNothing's null check would fail.
		UcfTransfer.clear();
	}

	@Test
	void exportTakesDescendants()
	{
		Export2 export = new Export2();
		export.onInit(new ArgumentList());
		// Export2's processor is expected to include descendants, and the component can commit.
		assertTrue(((ExportProcessor) export.getServiceProcessor()).isDownloadDescendants());
		assertTrue(export.canCommitChanges());
	}

	private UcfExportContainer container(String exportFolder)
	{
		ArgumentList componentArgs = new ArgumentList();
		// exportLocation is the folder plus the object's name; exportFolder is what the transfer
		// is expected to use.
		componentArgs.add("exportLocation", exportFolder + "a.xml");
		componentArgs.add("exportFolder", exportFolder);
		componentArgs.add("isReference", "true");
		ArgumentList args = new ArgumentList();
		args.add("objectId", "09doc");
		args.add("componentArgs", componentArgs.encode());
		UcfExportContainer container = new UcfExportContainer();
		container.onInit(args);
		return container;
	}

	@Test
	void exportGoesToTheCallersFolder()
	{
		UcfExportContainer container = container("C:/out/");
		assertEquals("selectfolder", container.getComponentPage());
		// Selecting the folder moves from the selectfolder page to start and sets up a transfer.
		container.onSelectDestinationFolder(null, new ArgumentList());
		assertEquals("start", container.getComponentPage());
		UcfTransfer transfer = UcfTransfer.getLast();
		// C:/out/ arrives as C:\out: forward slashes become backslashes and the trailing separator
		// is dropped.
		assertEquals("C:\\out", transfer.getDestinationFolder());
		assertTrue(transfer.isReference());
		// The transfer carries only the container's object.
		assertEquals(List.of(m_doc), transfer.getObjects());
	}

	@Test
	void selectedDirectoryWinsAndAFileIsIgnored(@TempDir Path client) throws Exception
	{
		File file = Files.createFile(client.resolve("f.txt")).toFile();
		UcfExportContainer container = container("C:/out/");
		FileSelector selector = (FileSelector) container.getControl("selectdestfolder", FileSelector.class);
		// A selection holding only a file leaves the caller's exportFolder in force.
		selector.setSelectedFiles(file);
		container.onSelectDestinationFolder(null, new ArgumentList());
		assertEquals("C:\\out", UcfTransfer.getLast().getDestinationFolder());

		// Once the selection holds a directory, that directory replaces the caller's folder.
		selector.setSelectedFiles(client.toFile(), file);
		container.onSelectDestinationFolder(null, new ArgumentList());
		assertEquals(client.toString(), UcfTransfer.getLast().getDestinationFolder());
	}

	@Test
	void emptyFolderTransfersNothing()
	{
		for (String folder : new String[] {"/", ""})
		{
			UcfExportContainer container = container(folder);
			container.onSelectDestinationFolder(null, new ArgumentList());
			// Both / and the empty string count as an empty folder: a non-fatal error, navigation
			// to return and no transfer.
			assertTrue(container.getNonFatalErrors().containsKey("MSG_ERR_DEST_CLIENT_FOLDED_EMPTY"));
			assertEquals("return", container.getNavigation());
			assertNull(UcfTransfer.getLast());
		}
	}

	@Test
	void otherServicesGetNeitherValue() throws Exception
	{
		// Run through a plain ContentTransferService rather than ExportService, the transfer gets
		// no folder and a false reference flag.
		ContentTransferService service = new ContentTransferService();
		service.addObject(m_doc);
		container("C:/out/").invokeService(service);
		assertNull(UcfTransfer.getLast().getDestinationFolder());
		assertFalse(UcfTransfer.getLast().isReference());
	}
}
