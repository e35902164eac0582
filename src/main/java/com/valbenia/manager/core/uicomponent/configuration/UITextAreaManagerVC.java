/*
 * Renders a form field as an HTML textarea inside an aligning div, then emits JavaScript that
 * registers the field as a form node and, when HTML editing applies, creates an HTML editor. The
 * value type decides between plain text and HTML editing, but a text-box widget always forces
 * plain text. On submission, preValidate strips control characters from the request value before
 * passing it to the builder's pre-validation. The element's name and id share the input name,
 * which the JavaScript bindings use to find it.
 */
package com.valbenia.manager.core.uicomponent.configuration;

import com.onwbp.base.misc.StringUtils;
import com.onwbp.base.misc.ValueToHTMLEscaping;
import com.onwbp.base.schema.path._PathServices;
import com.onwbp.base.text.UserMessage;
import com.onwbp.base.validation.ValidationContext;
import com.onwbp.core.ui.UIBuilder;
import com.onwbp.core.ui.component.UITextAreaField;
import com.onwbp.core.ui.configuration.UITextAreaDefaultVC;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.uicomponent.UICSSConstants;
import com.valbenia.schema.Path;
import com.valbenia.ui.JavaScriptFormNodesRegistery;
import com.valbenia.ui.UICSSCatalog;
import com.valbenia.ui.base.Size;
import com.valbenia.ui.base.StyleBridge;
import com.valbenia.ui.form.internal.MdwTextBox;
import com.valbenia.ui.form.internal.MdwWidget;

public final class UITextAreaManagerVC extends UITextAreaDefaultVC
{
	/**
	 * Fixed size written into every textarea; a text-box widget's CSS width and height, when set,
	 * take precedence in the browser.
	 */
	public static final String TextareaCols = "60";
	public static final String TextareaRows = "3";

  @Override
	@SuppressWarnings("unchecked")
  protected final void doResponse(UITextAreaField component, UIBuilder ub)
	{
		// Step 0. Initialization
		final MdwWidget widget = (MdwWidget) component.getWidget();
		// Starts from the value type and is cleared below for text-box widgets, so those never get
		// the HTML editor.
		boolean enableHTMLEditor = component.getAssociatedType().isSimpleType_Html();
		
		// Serves as both name and id, and is the element id handed to the JavaScript calls below.
		String id = component.getInputName();
		
		// Step 1. Build HTML content
		ub.add("<div");
		ub.add(" class=\"").add(UICSSCatalog.FORM.TEXTAREA_BASELINE_ALIGNER).add("\"");
		ub.add(">");
		ub.add("<textarea");
		ub.add(" name=\"").add(component.getInputName()).add("\"");
		ub.add(" id=\"").add(id).add("\"");
    // The listening class is added only when the widget is a JS form node, matching the
    // registration in step 2.
    if (widget.isJSFormNodeEnabled())
    {
    	ub.add(" class=\"").add(UICSSConstants.WORKSPACE.FORM.FORMPRESENTER_LISTEN_ONVALUEINPUT).add("\"");
    }
		ub.add(" cols=\"").add(TextareaCols).add("\"");
		ub.add(" rows=\"").add(TextareaRows).add("\"");
		UIComponentManagerVCUtils.addFacetMaxLengthIfNotNull(component, ub);
		MdwTextBox tbspec;
		if(MdwTextBox.class.isInstance(widget))
		{
			enableHTMLEditor = false;
			tbspec = (MdwTextBox) widget;
			// Width, height, background and foreground parts are concatenated; the style attribute
			// is left out when all of them are empty.
			String style = "";
			Size size = tbspec.getWidth();
			if(size != null)
				style += StyleBridge.buildCSSAttribute(size, StyleBridge.CSSProperty.WIDTH);
			size = tbspec.getHeight();
			if(size != null)
				style += StyleBridge.buildCSSAttribute(size, StyleBridge.CSSProperty.HEIGHT);
			style += tbspec.getStyleBackgroundAttribute();
			style += tbspec.getStyleForegroundAttribute();
			if(!StringUtils.isEmpty(style))
			{
				ub.add(" style=\"").add(style).add("\"");
			}
			UserMessage tooltip = tbspec.getTooltip();
			if(tooltip !=null)
			{
				ub.addSafeAttribute("title", tooltip);
			}
		}
		// Runs before the closing ">" so any extra attributes land inside the opening tag.
		addAttributes(component, ub);
		ub.add(">");
		ub.add_cr();
		// The value is escaped for inner HTML including ampersands, so stored text such as "&lt;"
		// is shown literally and not decoded by the browser.
		ub.add(component.formatOccurrence(ValueToHTMLEscaping.INNER_HTML_WITH_AMPERSAND, ub));
		ub.add("</textarea>");
		ub.add("</div>");
		
		// Step 2. Declare and Initialize widget
		if (widget.isJSFormNodeEnabled()) 
		{
			// The same path keys the editor declaration, the ajax flag and the element binding in
			// the node registry.
			Path path = (Path) component.getBasicAspectPath();
      
			String formNodeClass = "EBX_FormNodeEditor_TextArea";
			if (enableHTMLEditor)
      {
				formNodeClass = "EBX_FormNodeEditor_HTML";
      }
      ub.addJS(JavaScriptFormNodesRegistery.buildJSEditorDeclarationForNode(path, formNodeClass));
      ub.addJS(JavaScriptFormNodesRegistery.buildIsAjaxForNode(path, component));
      ub.addJS(JavaScriptFormNodesRegistery.buildFormElementBindingForNode(id, path));
      if (enableHTMLEditor)
      { // Declare and initialize HTML Editor
        ub.addJS(
            JavaScriptFormNodesRegistery.buildJSEditorArgumentsForNode(path, "\"" + id + "\""));
        // Only reserves the editor slot as null; the editor itself is created later by
        // createHTMLEditorWhenReady.
        ub.addJS_cr("EBX_Form.APVHTMLEditorIdEditor[\"").addJS(id)
            .addJS("\"] = null;");
      }
      else
      { // Declare and initialize Text Area
    	// The lookup by formatted path needs the form node path from _PathServices, not the aspect
    	// path cast above.
    	Path myPath = _PathServices.getFormNodePath(component.getBasicAspectPath());
        ub.addJS("EBX_FormNodeIndex.getFormNode('"+myPath.format()+"').getEditor().enableControlEnterToCRLF();");
      }
		}
		
		// This sits outside the form-node block, so the editor script is emitted whenever the type
		// is HTML and the widget is not a text box.
		if(enableHTMLEditor)
		{
			// Detect if the text area (HTML) should support spellcheck.
			boolean textAreaSpellcheckEnabled = ManagerContext.getManagerContext(ub).getSessionSettings().getErgonomicSettings().getHtmlEditorSpellcheckEnabled();
			ub.addJS_cr("EBX_Form.createHTMLEditorWhenReady(\"").addJS(id).addJS("\"," + textAreaSpellcheckEnabled + ");");
		}

	}

  @Override
  protected final void preValidate(UITextAreaField component, UIBuilder ub, ValidationContext vc)
  {
    String name = component.getInputName();
    // May be null when the parameter is absent; cleanString returns null unchanged.
    String incomingValue = ub.getOptionalRequestParameterValue(name);
    ub.preValidate(component, cleanString(incomingValue), vc);
  }

  // Remove control characters, except line feed and tab.
  private String cleanString(String aString)
  {
    if (aString == null)
    {
      return null;
    }
    int len = aString.length();
    if (len == 0)
    {
      return aString;
    }
    // The capacity of len is enough because characters are only ever removed.
    StringBuilder stringClean = new StringBuilder(len);
    for (int i = 0; i < len; i++)
    {
      char c = aString.charAt(i);
      // Example: "a\r\nb" becomes "a\nb", because '\r' is below 0x20; every character at or above
      // 0x20, including 0x7F, is kept.
      if (c == '\n' || c == '\t' || c >= 0x20)
      {
        stringClean.append(c);
      }
    }
    return stringClean.toString();
  }

}
