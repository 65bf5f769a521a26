package com.vellevex.example;

import com.documentum.fc.client.DfSession;
import com.documentum.fc.client.DfSessionManager;
import com.documentum.fc.client.DfSysObject;
import com.documentum.web.common.ArgumentList;
import com.documentum.web.formext.action.ActionService;
import com.documentum.web.formext.action.IActionCompleteListener;
import com.documentum.web.formext.component.Component;
import com.documentum.web.formext.config.Context;
import com.documentum.web.formext.session.SessionManagerHttpBinding;
import com.vellevex.common.wti.action.LaunchXMLEditor;
import com.vellevex.common.wti.component.XMAXContainer;

import java.util.HashMap;
import java.util.Map;

/**
 * Plays Webtop's part, on the stand-in docbase, for the central flow: edit an XML document in
 * the XMAX editor, then check it in from the XMAX container.
 */
public class Example
{
	public static void main(String[] args)
	{
		// the host's login
		DfSession session = new DfSession("alice");
		SessionManagerHttpBinding.setSessionManager(new DfSessionManager("docbase", session), "docbase");
		Map<String, DfSysObject> docs = Map.of(
			"0900000000000001", session.addObject("0900000000000001", "manual.xml", "dm_document", "xml", "<manual/>").link("0b00000000000001"),
			"0900000000000002", session.addObject("0900000000000002", "manual.pdf", "dm_document", "pdf", "%PDF-1.4").link("0b00000000000001"));

		// the host's action config: check out or in on the docbase, then complete
		ActionService.register("blast_checkout", (action, config, actionArgs, context, component, completionArgs) -> {
			String objectId = actionArgs.get("objectId");
			docs.get(objectId).setLockOwner(session.getLoginUserName());
			complete(action, completionArgs, Map.of("objectId", objectId));
			return true;
		});
		ActionService.register("checkin", (action, config, actionArgs, context, component, completionArgs) -> {
			docs.get(actionArgs.get("objectId")).setLockOwner("");
			complete(action, completionArgs, Map.of());
			return true;
		});

		// 1. the edit menu action on each document of the folder
		Component objectList = new Component();
		ArgumentList nestedArgs = null;
		for (String objectId : new String[] {"0900000000000001", "0900000000000002"})
		{
			ArgumentList actionArgs = new ArgumentList();
			actionArgs.add("objectId", objectId);
			Map<String, Object> completionArgs = new HashMap<>();
			new LaunchXMLEditor().execute("editxml", name -> "pdfviewer", actionArgs, new Context(), objectList, completionArgs);
			System.out.println(objectId + ": " + objectList.getNavigation() + " " + objectList.getNavigationArgs());
			if ("nested xmaxcontainer".equals(objectList.getNavigation()))
				nestedArgs = objectList.getNavigationArgs();
		}

		// 2. the XMAX container of the XML document, and its Check in button
		XMAXContainer container = new XMAXContainer();
		container.onInit(nestedArgs);
		container.onClickCheckin(null, new ArgumentList());
		System.out.println("Check in: " + container.getNavigation() + " folderId=" + container.getNavigationArgs().get("folderId")
			+ ", checked out: " + docs.get("0900000000000001").isCheckedOut());
	}

	private static void complete(String action, Map completionArgs, Map<String, String> result)
	{
		((IActionCompleteListener) completionArgs.get("__dmfCompleteListener")).onComplete(action, true, result);
	}
}
