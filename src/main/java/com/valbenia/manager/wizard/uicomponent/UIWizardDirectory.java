/*
 * Renders step 3 of 5 of the wizard, where manager access security is set up. The content first
 * asks VM.isDirectoryFullySpecificDefined about the repository. When that returns true, it writes
 * only explanatory text. Otherwise it writes the admin login and password rows and the optional
 * user rows, which _wizardCheckUserNotAdmin checks against each other. If the check or the
 * rendering throws, the exception message is shown in an error row and logged. The bottom bar
 * repeats the same check and returns null when it throws, so no navigation buttons appear
 * alongside that error; otherwise it offers Back to the repository step and Next to the summary.
 */
package com.valbenia.manager.wizard.uicomponent;

import com.onwbp.boot.For;
import com.onwbp.boot.VM;
import com.onwbp.boot._ProductInfo;
import com.onwbp.core.ui.UIBuilder;
import com.valbenia.i18n.manager.CommonMessages;
import com.valbenia.i18n.manager.WizardMessages;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.uicomponent.utils.UIComponentWriterInternal;
import com.valbenia.manager.wizard.fsm.WizardEventNames;
import com.valbenia.ui.UIButtonSpecBridge;
import com.valbenia.ui.UIButtonSpecSubmit;
import com.valbenia.ui.UICSSClasses;
import com.valbenia.ui.UIFormBottomBarSpec;
import com.valbenia.ui.UIFormLabelSpec;
import com.valbenia.ui.form.UIFormRow;

/**
 * Wizard step to configure security for manager access.
 *
 */
public final class UIWizardDirectory extends AbstractUIWizardStep {


	/** Step position in the wizard */
	public static final int STEP = 3;


	/**
	 * The title is the localized directory title followed by " [3 / 5]", built by getWizardTitle
	 * from STEP.
	 */
	@Override
	protected UIFormLabelSpec getTitle(final ManagerContext aManagerContext, final UIBuilder aUIBuilder,
			final boolean aDoEscapeHTML) {
		return this.getWizardTitle(STEP, WizardMessages.get_Directory_Title(_ProductInfo
				.getProductVendorAndName(For.UI)), aUIBuilder);
	}


	@Override
	public void doResponseInWorkspaceFormContent(final ManagerContext aManagerContext, final UIBuilder aUIBuilder) {

		// Every row below is written through this writer, which is bound to the current manager
		// context and builder.
		final UIComponentWriterInternal uiWriter = new UIComponentWriterInternal(aManagerContext, aUIBuilder);

		uiWriter.add("<div class=\"").add(UICSSClasses.CONTAINER_WITH_FORM_ROWS).add("\">");
		uiWriter.startTableFormRow();

		// Exceptions from the directory check itself and from either rendering method land in the
		// catch below.
		try {

			// check if we can do something
			if (VM.isDirectoryFullySpecificDefined(aUIBuilder.getRepository())) {
				// using completely specific directory
				this.doResponseSpecific(uiWriter);
			} else {
				// using default directory
				this.doResponseDefault(uiWriter);
			}

		} catch (final Exception e) {
			// Error display
			final UIFormRow uiFormRow = uiWriter.newFormRow();
			// With the label hidden, the error text takes the whole row.
			uiFormRow.setLabelDisplayed(false);
			uiWriter.startFormRow(uiFormRow);

			uiWriter.add("<div class=\"").add(UICSSClasses.CONTAINER_WITH_TEXT).add("\">");

			uiWriter.add("<p class=\"" + UICSSClasses.TEXT.ERROR + "\">");
			uiWriter.add(CommonMessages.get__general_Error_One());
			// The exception message is shown in square brackets after the generic error text, for
			// example "Error [reason]".
			uiWriter.add(" [").add(e.getMessage()).add("]");
			uiWriter.add("</p>");

			uiWriter.add("</div>");

			uiWriter.endFormRow();

			// The full exception goes to the kernel log, while the page shows only its message.
			VM.log.kernelError(e.getMessage(), e, aUIBuilder);

		}

		// Reached on both the normal and the error paths, so the table and div opened above are
		// closed.
		uiWriter.endTableFormRow();
		uiWriter.add("</div>");
	}


	/**
	 * Enable the text field of the wizard form.
	 *
	 * @param aUiWriter
	 *            The UI component writer.
	 */
	private void doResponseDefault(final UIComponentWriterInternal aUiWriter) {

		// Product description
		final UIFormRow uiFormRow = aUiWriter.newFormRow();
		// A label-less row holds the product description and the user instructions above the input
		// fields.
		uiFormRow.setLabelDisplayed(false);
		aUiWriter.startFormRow(uiFormRow);

		aUiWriter.add("<div class=\"").add(UICSSClasses.CONTAINER_WITH_TEXT).add("\">");

		aUiWriter.add("<p>");
		aUiWriter.add(WizardMessages.get_Directory_Instructions(_ProductInfo.getProductName(For.UI)));
		aUiWriter.add("</p>");
		aUiWriter.add("<p>");
		aUiWriter.add(WizardMessages.get_Directory_MoreInfoLink());
		aUiWriter.add("</p>");

		// Description for users
		aUiWriter.add("<h3>");
		aUiWriter.add(WizardMessages.get_Directory_Users_Titles());
		aUiWriter.add("</h3>");
		aUiWriter.add("<p>");
		aUiWriter.add(WizardMessages.get_Directory_Users_Instructions());
		aUiWriter.add("</p>");
		aUiWriter.add("<p>");
		aUiWriter.add(WizardMessages.get_Directory_Users_Admin_Instructions(_ProductInfo.getProductName(For.UI)));
		aUiWriter.add("</p>");

		aUiWriter.add("</div>");
		aUiWriter.endFormRow();

		// Enable admin information
		aUiWriter.addFormRow(_adminLoginPath);
		aUiWriter.addFormRow(_adminPasswordPath);

		// Enable user optional information
		final UIFormRow uiFormRowOptional = aUiWriter.newFormRow();
		uiFormRowOptional.setLabelDisplayed(false);
		aUiWriter.startFormRow(uiFormRowOptional);
		aUiWriter.add("<div class=\"").add(UICSSClasses.CONTAINER_WITH_TEXT).add("\">");
		aUiWriter.add("<h4>");
		aUiWriter.add(WizardMessages.get_Directory_Users_UserOptional_Instructions());
		aUiWriter.add("</h4>");
		aUiWriter.add("</div>");
		aUiWriter.endFormRow();

		// The optional user fields; if the login is filled in, the guard rejects it when it equals
		// the admin login.
		aUiWriter.addFormRow(_userLoginPath);
		aUiWriter.addFormRow(_userPasswordPath);

		// Documentation for users
		final UIFormRow uiFormRowDocumentation = aUiWriter.newFormRow();
		uiFormRowDocumentation.setLabelDisplayed(false);
		aUiWriter.startFormRow(uiFormRowDocumentation);
		aUiWriter.add("<div class=\"").add(UICSSClasses.CONTAINER_WITH_TEXT).add("\">");
		aUiWriter.add("<p>");
		aUiWriter.add(WizardMessages.get_Directory_Users_Documentation());
		aUiWriter.add("</p>");
		aUiWriter.add("</div>");
		aUiWriter.endFormRow();

	}


	/**
	 * Enable the text of the wizard form if the directory is completely specific.
	 *
	 * @param aUiWriter
	 *            The UI component writer.
	 */
	private void doResponseSpecific(final UIComponentWriterInternal aUiWriter) {

		// Product description
		final UIFormRow uiFormRow = aUiWriter.newFormRow();
		// In the specific-directory case only text is shown, and no input rows are added.
		uiFormRow.setLabelDisplayed(false);
		aUiWriter.startFormRow(uiFormRow);

		aUiWriter.add("<div class=\"").add(UICSSClasses.CONTAINER_WITH_TEXT).add("\">");
		aUiWriter.add("<p>");
		aUiWriter.add(WizardMessages.get_Directory_Specific_Instructions());
		aUiWriter.add("</p>");
		aUiWriter.add("<p>");
		aUiWriter.add(WizardMessages.get_Directory_Specific_ExtraInfoLink());
		aUiWriter.add("</p>");

		aUiWriter.add("</div>");
		aUiWriter.endFormRow();

	}

	/**
	 * The bottom bar follows the content: hidden when the directory check fails, standard
	 * otherwise.
	 */
	@Override
	protected UIFormBottomBarSpec getFormBottomBarSpec(final ManagerContext aManagerContext, final UIBuilder aUIBuilder) {

		// The boolean result is ignored; only whether the call throws matters, and it returns null
		// to drop the bar.
		try {
			// no bottom bar if the directory cannot be checked
			VM.isDirectoryFullySpecificDefined(aUIBuilder.getRepository());

		} catch (final Exception e) {
			// error
			return null;
		}

		// default case , standard bottom bar
		final UIButtonSpecSubmit backButton = UIButtonSpecBridge.newUIButtonSpecSubmit(WizardMessages.get_Button_Back(),
				WizardEventNames.EventName_wizard_repository);

		// Next sends the summary event and is marked as the default button; Back sends the
		// repository event, which returns to the previous step.
		final UIButtonSpecSubmit nextButton = UIButtonSpecBridge.newUIButtonSpecSubmit(WizardMessages.get_Button_Next(),
				WizardEventNames.EventName_wizard_summary);
		nextButton.setDefaultButton(true);

		final UIFormBottomBarSpec ret = new UIFormBottomBarSpec();
		ret.addActionBack(backButton, true);
		ret.addActionForward(nextButton, true);

		return ret;
	}

}
