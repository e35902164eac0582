/*
 * Adds an internal-only block to a node's documentation pane, showing the message id and bundle
 * alias behind the node's label and description. Nothing is added outside the internal development
 * environment or for nodes outside the core module. The label and description parts are collected
 * in one buffer, and the fieldset is added only if that buffer ends up non-empty.
 */
package com.valbenia.manager.core.uicomponent;

import com.onwbp.base.misc.StringUtils;
import com.onwbp.base.repository.ModuleName;
import com.onwbp.base.schema.definition.TNode;
import com.onwbp.base.text.UserMessage;
import com.onwbp.base.text.UserMessageRefXML;
import com.onwbp.boot.VM;
import com.valbenia.i18n.AllMessages;
import com.valbenia.ui.UICSSClasses;
import com.valbenia.ui.UIFormLabelSpec;

public final class UIDocumentationPaneUtils
{
	/** Private constructor. */
	private UIDocumentationPaneUtils()
	{
		super();
	}

	public static void addInternalDevelopmentInformation(
		TNode aNode,
		UIFormLabelSpec.DocumentationPane aDocPane)
	{
		// Perform only in the internal development environment
		if (!VM.dev.isInternalDevelopmentEnvironment())
		{
			return;
		}

		// Only for module core
		final ModuleName moduleName = aNode.getSchema().getModuleName();
		// A schema without a module name is skipped here, so isCoreModule is never called on null.
		if (moduleName == null)
		{
			return;
		}
		if (!moduleName.isCoreModule())
		{
			return;
		}

		final StringBuilder stbResult = new StringBuilder();

		// Label
		final UserMessage label = aNode.getLabel();
		if (label != null && label instanceof UserMessageRefXML)
		{
			final UserMessageRefXML labelRef = (UserMessageRefXML) label;
			// When this is true the whole method returns, not only the label part, so no block is
			// added at all.
			if (isImportedTypeLimitation(labelRef, moduleName))
			{
				return;
			}
			// Only messages that format to non-null text in the schema's default locale are shown;
			// the legend is written only in this branch, so a description-only block has no
			// legend.
			if (labelRef.formatMessage(aNode.getSchemaDefaultLocale()) != null)
			{
				stbResult
					.append("<legend class=\"" + UICSSClasses.TEXT.WARNING + "\">[internal] Docbook tags</legend>")
					.append(
						"Label: &lt;message id=\"" + labelRef.getMessageKey() + "\" src=\""
							+ getBundleAlias(labelRef.getBundleBaseName()) + "\" /&gt;");
			}
		}

		final UserMessage description = aNode.getDescription();
		if (description != null && description instanceof UserMessageRefXML)
		{
			final UserMessageRefXML descriptionRef = (UserMessageRefXML) description;
			if (isImportedTypeLimitation(descriptionRef, moduleName))
			{
				// Returning here also discards any label text already appended to stbResult.
				return;
			}
			if (descriptionRef.formatMessage(aNode.getSchemaDefaultLocale()) != null)
			{
				stbResult.append(
					"<br/><br/>Description: &lt;message id=\"" + descriptionRef.getMessageKey()
						+ "\" src=\"" + getBundleAlias(descriptionRef.getBundleBaseName()) + "\" /&gt;");
			}
		}

		final String docbook = stbResult.toString();
		if (StringUtils.isEmpty(docbook))
		{
			return;
		}
		aDocPane.addBlock("<fieldset class=\"" + UICSSClasses.TEXT.WARNING + "\" style=\"border-color: #926100;\">" + docbook + "</fieldset>");
	}

	private static boolean isImportedTypeLimitation(
		final UserMessageRefXML labelRef,
		final ModuleName moduleName)
	{
		// Only the root module can report this limitation; for it, true means the message came
		// from a class loader other than the module's own.
		if (!ModuleName.ROOT_NAME.equals(moduleName))
		{
			return false;
		}
		if (moduleName.resolve().getModuleClassLoader().equals(labelRef.getClassLoader()))
		{
			return false;
		}
		return true;
	}

	/** Return bundle alias or throw exception. */
	private static String getBundleAlias(
		String aBundleName)
	{
		// A bundle not declared in AllMessages has no alias, and throwing turns that into a hard
		// failure while the pane is built.
		final String result = AllMessages.getBundleAlias(aBundleName);
		if (result == null)
		{
			throw new RuntimeException("Bundle '" + aBundleName + "' is not declared in " + AllMessages.class.getName() + " !");
		}
		return result;
	}
}
