package com.valbenia.manager.core.uicomponent.form;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.core.ui.UIBuilder;
import com.valbenia.i18n.manager.UiMessages;
import com.valbenia.manager.core.ManagerConstants;
import com.valbenia.manager.core.context.ManagerContext;
import com.valbenia.manager.core.context.MssErgonomicSettings;
import com.valbenia.ui.UICSSCatalog;
import com.valbenia.ui.UIFormSpec;
import com.valbenia.ui.UIFormSpecBridge;

/**
 * 
 * Provides utility methods for the JS live system.
 * 
 */
public final class UIFormJSUtils
{
    /**
     * Binds the JS confirmation system to the submit event of the form.
     * 
     * @param aBuilder
     *            the builder used to render the HTML
     * @param aId
     *            the id of the form
     */
    public static void bindAndInitConfirmationSystem(final UIBuilder aBuilder, final String aId)
    {
        // The id is inserted into the JS string literal without escaping, so it must not contain
        // quotes or backslashes.
        aBuilder.addJS_cr("YAHOO.util.Event.on(\"").addJS(aId).addJS("\", \"submit\", EBX_Form.ConfirmSystem);");
    }

    /**
     * Adds a JS fragment to the output response that wil display a dialog when the user try to
     * submit the form and text area in error.
     * 
     * This method add to the builder the functionalities to verify the field the client-side
     * customization is made after.
     * 
     * @param aBuilder
     *            the builder used to render the HTML
     * @param aId
     *            the name of the form.
     * @param aFormSpec The form spec returned by the UI component instance method.
     * If non null, and if a JS function to call before submit is set on this object,
     * then the JS system is configured to call it before submitting the form.
     */
    public static void addTextAreaLimitConfirmationSystem(final UIBuilder aBuilder, final String aId,
            final UIFormSpec aFormSpec)
    {
        ManagerContext _ctx = (ManagerContext) aBuilder.getManagerContext();
        MssErgonomicSettings _settings = _ctx.getSessionSettings().getErgonomicSettings();
        
        final Adaptation _uiConfig = _settings.resolveUiConfiguration();
        // A stored value of 0 is treated as unset and replaced by the schema default for the same
        // path.
        int _technicalMaxLength = _uiConfig.get_int(ManagerConstants._textarea_technicalMaxLengthPath);
    	// The default value is cast to Integer; a schema node without a default would make this
    	// unboxing throw a NullPointerException.
    	if(_technicalMaxLength == 0) _technicalMaxLength = (Integer) _uiConfig.getSchemaNode().getNode(ManagerConstants._textarea_technicalMaxLengthPath).getDefaultValue();

        aBuilder.addJS_cr("EBX_Form.textAreaMaxLength = ").addJS(_technicalMaxLength).addJS(";");

        aBuilder.addJS_cr("var formEl = document.getElementById(\"").addJS(aId).addJS("\");");
        // add JS function to the element
        aBuilder.addJS_cr("formEl.checkTechnicalConditions = function(formEl)");
        aBuilder.addJS_cr("{");

        // A limit of 0 or less on the client disables the length check entirely.
        aBuilder.addJS_cr("  if (EBX_Form.textAreaMaxLength > 0)");
        aBuilder.addJS_cr("  {");
        aBuilder.addJS_cr("    var textAreaList = formEl.getElementsByTagName('textArea');");
        aBuilder.addJS_cr("    for (var i=0; i < textAreaList.length; i++)");
        aBuilder.addJS_cr("    {");
        aBuilder.addJS_cr("      var aTextArea = textAreaList[i];");
        // Hidden text areas are skipped so that invisible fields do not block submission.
        aBuilder.addJS_cr("      if (aTextArea.style.display != \"none\")");
        aBuilder.addJS_cr("      {");
        // The first over-long visible text area marks itself in error, takes focus and cancels the
        // submit.
        aBuilder.addJS_cr("        if (aTextArea.value.length > EBX_Form.textAreaMaxLength)");
        aBuilder.addJS_cr("        {");
        // Localized messages are inserted into a JS string literal without escaping; a double
        // quote in a message would break the script.
        aBuilder.addJS_cr("          ebx_alert(\"").addJS(aBuilder.getMessageLocalized(UiMessages.get_UIComponentVC_TextArea_ValueTooLong())).addJS("\\n")
        .addJS(aBuilder.getMessageLocalized(UiMessages.get_UIComponentVC_TextArea_ActualLength())).addJS(" ").addJS("\"+aTextArea.value.length+\".\\n")
        .addJS(aBuilder.getMessageLocalized(UiMessages.get_UIComponentVC_TextArea_MaxLength())).addJS(" \"+EBX_Form.textAreaMaxLength+\".\");");
        aBuilder.addJS_cr("          aTextArea.className=\"").addJS(UICSSCatalog.ERROR).addJS("\";");
        aBuilder.addJS_cr("          aTextArea.focus();");
        aBuilder.addJS_cr("          return false;");
        aBuilder.addJS_cr("        }");
        aBuilder.addJS_cr("      }");
        aBuilder.addJS_cr("    }");
        aBuilder.addJS_cr("  }");

        // When no callback is configured the length check alone decides submission; otherwise the
        // callback's result is returned after the check passes.
        if(aFormSpec == null ||
                UIFormSpecBridge.getJsFnNameToCallBeforeSubmit(aFormSpec) == null) {
            aBuilder.addJS_cr("  return true;");
        } else {
            aBuilder.addJS_cr("  return ").
                        addJS(UIFormSpecBridge.getJsFnNameToCallBeforeSubmit(aFormSpec)).
                        addJS("(formEl);");
        }
        aBuilder.addJS_cr("};");
    }

}
