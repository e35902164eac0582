package com.valbenia.manager.wizard.uicomponent;

import com.onwbp.boot.VM;
import com.valbenia.instance.ValueContextForInputValidation;
import com.valbenia.schema.Path;
import com.valbenia.ui.UIBeanEditor;
import com.valbenia.ui.UICSSUtils;
import com.valbenia.ui.UIContextBridge;
import com.valbenia.ui.UIRequestContext;
import com.valbenia.ui.UIResponseContext;

/**
 * A component for editing the license.
 */
public final class LicenseBeanEditor extends UIBeanEditor {

	/** Web name suffix for the first part of the license key. */
	private final String licenseKeyPart1 = "wizard_licenseKeyPart1";

	/** Web name suffix for the second part of the license key. */
	private final String licenseKeyPart2 = "wizard_licenseKeyPart2";

	/** Web name suffix for the third part of the license key. */
	private final String licenseKeyPart3 = "wizard_licenseKeyPart3";

	/** Web name suffix for the fourth part of the license key. */
	private final String licenseKeyPart4 = "wizard_licenseKeyPart4";

	/** First part of the license key. */
	private String key1;

	/** Second part of the license key. */
	private String key2;

	/** Third part of the license key. */
	private String key3;

	/** Fourth part of the license key. */
	private String key4;


	/**
	 * Add the web name of the first part of the license.
	 *
	 * @param aWebName
	 *            The web name
	 * @return The complete web name for the first part of the key.
	 */
	private String getLicenseKeyPart1WebName(final String aWebName) {
		// Each part's field name is the node web name plus a fixed suffix, so validateInput must
		// build the same names to read the posted values back.
		return aWebName + this.licenseKeyPart1;
	}

	/**
	 * Add the web name of the second part of the license.
	 *
	 * @param aWebName
	 *            The web name
	 * @return The complete web name for the second part of the key.
	 */
	private String getLicenseKeyPart2WebName(final String aWebName) {
		return aWebName + this.licenseKeyPart2;
	}

	/**
	 * Add the web name of the third part of the license.
	 *
	 * @param aWebName
	 *            The web name
	 * @return The complete web name for the third part of the key.
	 */
	private String getLicenseKeyPart3WebName(final String aWebName) {
		return aWebName + this.licenseKeyPart3;
	}

	/**
	 * Add the web name of the fourth part of the license.
	 *
	 * @param aWebName
	 *            The web name
	 * @return The complete web name for the fourth part of the key.
	 */
	private String getLicenseKeyPart4WebName(final String aWebName) {
		return aWebName + this.licenseKeyPart4;
	}


	/**
	 * Display the editor.
	 * <p>
	 * The schema defines the node to display.
	 * </p>
	 *
	 */
	@Override
	public void addForDisplay(final UIResponseContext aUIResponseContext) {

		// Display mode shows the stored value through the default editor rather than as four split
		// fields.
		aUIResponseContext.addUIBestMatchingEditor(Path.SELF, "");
	}

	/**
	 * Display the editor in edit mode. It handles a value adjustment.
	 *
	 * @param aContext
	 *            Context of the response.
	 */
	@Override
	public void addForEdit(final UIResponseContext aContext) {

		// get the current node web name
		final String nodeWebName = aContext.getWebName();

		// The stored node value wins; the running product license is used only when the node is
		// empty.
		String licenseKeyPrevious = (String) aContext.getValue();

		// A stored value made only of spaces counts as empty and falls back to the current license
		// key.
		if ((licenseKeyPrevious == null) || (licenseKeyPrevious.trim().length() == 0)) {
			// use the one of the current licence
			licenseKeyPrevious = VM.productLicenseManager.getLicenseKey();
		}
		// extract previous values if exists
		if ((licenseKeyPrevious != null) && (licenseKeyPrevious.trim().length() > 0)) {
			// extractPart needs at least three dashes; a non-blank key with fewer dashes makes
			// substring throw.
			this.extractPart(licenseKeyPrevious);
		}

		// add js function to go to the next field for new value
		// automatically when 5 char are typed in
		aContext.addJS_cr();

		// Typing the fifth character of a part selects the next field. Fields are found by id,
		// which is why parts 2 to 4 carry an id and part 1 does not.
		aContext.addJS_cr("function changeLicenseKeyPart1(field)");
		aContext.addJS_cr("{");
		aContext.addJS_cr("\tif(field.value.length == 5)");
		aContext.addJS_cr("\t{");
		aContext.addJS_cr("\t\tdocument.getElementById('" + this.getLicenseKeyPart2WebName(nodeWebName)
				+ "').select();");
		aContext.addJS_cr("\t}");
		aContext.addJS_cr("}");

		aContext.addJS_cr();

		aContext.addJS_cr("function changeLicenseKeyPart2(field)");
		aContext.addJS_cr("{");
		aContext.addJS_cr("\tif(field.value.length == 5)");
		aContext.addJS_cr("\t{");
		aContext.addJS_cr("\t\tdocument.getElementById('" + this.getLicenseKeyPart3WebName(nodeWebName)
				+ "').select();");
		aContext.addJS_cr("\t}");
		aContext.addJS_cr("}");

		aContext.addJS_cr();

		aContext.addJS_cr("function changeLicenseKeyPart3(field)");
		aContext.addJS_cr("{");
		aContext.addJS_cr("\tif(field.value.length == 5)");
		aContext.addJS_cr("\t{");
		aContext.addJS_cr("\t\tdocument.getElementById('" + this.getLicenseKeyPart4WebName(nodeWebName)
				+ "').select();");
		aContext.addJS_cr("\t}");
		aContext.addJS_cr("}");

		aContext.addJS_cr();

		// The HTML fields follow the script so that the onkeypress handlers refer to functions
		// that are already declared.
		aContext.add_cr();

		// first part of the key
		aContext.add("<input " + "type=\"text\" " + "maxlength=\"5\" " + "size=\"5\" "
				+ "onkeypress=\"changeLicenseKeyPart1(this)\" " + "name=\"")
				// web name of the current node
				.add(this.getLicenseKeyPart1WebName(nodeWebName)).add("\"");
		// add the previous value
		aContext.addSafeAttribute("value", (this.key1 == null) ? "" : this.key1);
		// Monospace font and a five-character width match maxlength 5 for every part.
		aContext.add(" style=\"font-family: monospace;" + UICSSUtils.getFieldWidth(5) + "\" />");

		// add the first separator
		aContext.add(" - ");

		// second part the key
		aContext.add("<input " + "type=\"text\" " + "maxlength=\"5\" " + "size=\"5\" "
				+ "onkeypress=\"changeLicenseKeyPart2(this)\" " + "name=\"")
				// web name of the current node
				.add(this.getLicenseKeyPart2WebName(nodeWebName)).add("\" ").add("id=\"")
				.add(this.getLicenseKeyPart2WebName(nodeWebName)).add("\"");
		// add the previous value
		aContext.addSafeAttribute("value", (this.key2 == null) ? "" : this.key2);
		aContext.add(" style=\"font-family: monospace;" + UICSSUtils.getFieldWidth(5) + "\" />");

		// add the second separator
		aContext.add(" - ");

		// third part the key
		aContext.add("<input " + "type=\"text\" " + "maxlength=\"5\" " + "size=\"5\" "
				+ "onkeypress=\"changeLicenseKeyPart3(this)\" " + "name=\"")
				// web name of the current node
				.add(this.getLicenseKeyPart3WebName(nodeWebName)).add("\" ").add("id=\"")
				.add(this.getLicenseKeyPart3WebName(nodeWebName)).add("\"");
		// add the previous value
		aContext.addSafeAttribute("value", (this.key3 == null) ? "" : this.key3);
		aContext.add(" style=\"font-family: monospace;" + UICSSUtils.getFieldWidth(5) + "\" />");

		// add the third separator
		aContext.add(" - ");

		// fourth part the key
		aContext.add("<input " + "type=\"text\" " + "maxlength=\"5\" " + "size=\"5\" " + "name=\"")
				// web name of the current node
				.add(this.getLicenseKeyPart4WebName(nodeWebName)).add("\" ").add("id=\"")
				.add(this.getLicenseKeyPart4WebName(nodeWebName)).add("\"");
		// add the previous value
		aContext.addSafeAttribute("value", (this.key4 == null) ? "" : this.key4);
		aContext.add(" style=\"font-family: monospace;" + UICSSUtils.getFieldWidth(5) + "\" />");

		// Errors raised by validateInput for this node are shown below the four fields.
		aContext.addUIValidationMessage(Path.SELF);
	}

	/**
	 * Extract four part from the key.
	 *
	 * <p>
	 * The key is a string containing four parts separated by dashes.
	 * </p>
	 *
	 * @param aLicenseKeryoInitialyze
	 *            The license key.
	 */
	private void extractPart(final String aLicenseKeryoInitialyze) {

		// first part
		this.key1 = aLicenseKeryoInitialyze.substring(0, aLicenseKeryoInitialyze.indexOf("-"));

		// Extract second and third segment
		final String subStringPart2And3 = aLicenseKeryoInitialyze.substring(
				aLicenseKeryoInitialyze.indexOf("-") + 1, aLicenseKeryoInitialyze.lastIndexOf("-"));
		// For "AAAAA-BBBBB-CCCCC-DDDDD", the middle string is "BBBBB-CCCCC", which splits into
		// key2 "BBBBB" and key3 "CCCCC". Extra dashes end up inside the middle parts.
		this.key2 = subStringPart2And3.substring(0, subStringPart2And3.lastIndexOf("-"));
		this.key3 = subStringPart2And3.substring(subStringPart2And3.lastIndexOf("-") + 1,
				subStringPart2And3.length());

		// fourth part
		this.key4 = aLicenseKeryoInitialyze.substring(aLicenseKeryoInitialyze.lastIndexOf("-") + 1,
				aLicenseKeryoInitialyze.length());
	}
	/**
	 * Validate the inputs of this component into the request of the user.
	 *
	 * @param aContext
	 *            Context of the request
	 */
	@Override
	public void validateInput(final UIRequestContext aContext) {

		// The fields are stored on the instance so that a failed validation redisplays what the
		// user typed in addForEdit.
		this.key1 = aContext.getOptionalRequestParameterValue(
				this.getLicenseKeyPart1WebName(aContext.getWebName()));
		this.key2 = aContext.getOptionalRequestParameterValue(
				this.getLicenseKeyPart2WebName(aContext.getWebName()));
		this.key3 = aContext.getOptionalRequestParameterValue(
				this.getLicenseKeyPart3WebName(aContext.getWebName()));
		this.key4 = aContext.getOptionalRequestParameterValue(
				this.getLicenseKeyPart4WebName(aContext.getWebName()));

		// get the value context
		final ValueContextForInputValidation vc = aContext
				.getValueContext(Path.SELF);

		// An error is raised only when all four parts are blank. Partly filled keys pass here and
		// are joined as they are, including empty parts.
		if (this.key1.trim().equals("") && this.key2.trim().equals("")
				&& this.key3.trim().equals("") && this.key4.trim().equals("")) {
			// no data but node mandatory:
			// => display error feedback
			vc.addError(UIContextBridge.getBuilder(aContext)
					.getMessageLocalized(vc.getNode().getMandatoryUserMessage()));
			// No new value is set, so the node keeps its previous value.
			return;
		}
		// assign a value to the node
		final String newData = this.key1 + "-" + this.key2 + "-" + this.key3 + "-" + this.key4;
		// Parts are joined with "-" in the same four-part layout that extractPart parses back.
		vc.setNewValue(newData);
	}
}
