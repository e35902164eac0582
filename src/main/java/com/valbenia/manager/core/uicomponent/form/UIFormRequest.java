/*
 * Writes an HTML POST form and the JavaScript settings that its client scripts read: form flags, a
 * submit helper, and request URLs and parameter names for facet enumerations, EBX_ISS, group
 * state, focus saving and EBX_MES. The setters configure the id, the encoding and the submit
 * show/hide targets, and take effect only if called before doResponseStart. doResponseStart emits
 * the opening tag, the hidden dispatcher parameters and all scripts, and generates an id when none
 * is set. doResponseEnd closes the form and adds a focus task with the same id, so it relies on
 * doResponseStart having run first.
 */
package com.valbenia.manager.core.uicomponent.form;

import com.onwbp.base.misc.StringUtils;
import com.onwbp.boot.VM;
import com.onwbp.core.ui.UIBuilder;
import com.onwbp.core.ui.component.UIEnumerationBasedBridge;
import com.onwbp.front.Dispatcher;
import com.onwbp.front.FrontServlet;
import com.valbenia.manager.core.fsm.MainEventNames;
import com.valbenia.manager.core.fsm.MainParameterNames;
import com.valbenia.manager.core.uicomponent.UICSSConstants;
import com.valbenia.manager.core.utils.FormUtils;

/**
 * Writes the HTML form element and the JavaScript settings used by the form.
 */
public final class UIFormRequest 
{

    public final static String ENCTYPE_MULTIPART = "multipart/form-data";     // For file upload
    public final static String ENCTYPE_APP = "application/x-www-form-urlencoded";
    private String id;
    /**
     * The form stays URL-encoded until one of the multipart setters is called.
     */
    private String encType = ENCTYPE_APP;
    /**
     * True only after setNormalMultiPartForm. It selects the extra action parameter instead of the
     * client-side action rewrite.
     */
    private boolean isNormalMultiPartForm = false;
    private String hideOnSubmitId;
    private String showOnSubmitId;
    /**
     * Sets the HTML id of the form.
     */
    public void setId(final String id) {
    	this.id = id;
    }
    
    /**
     * <ul>
     * <li> Enable the form for multipart/form-data Post method (for both Classic & PluginRequest Form).<br/>
     * </ul>
     */
    public void setMultiPartForm() {
    	// With plain multipart, the client script appends serialized parameters to the action
    	// before submitting.
    	encType = ENCTYPE_MULTIPART;
    	this.isNormalMultiPartForm = false;
    }

    /**
     * Enable multipart/form-data with normal form algorithm.
     * - An extra parameter is added to the form action.
     */
    public void setNormalMultiPartForm() {
    	encType = ENCTYPE_MULTIPART;
    	this.isNormalMultiPartForm = true;
    }

    /**
     * Either multipart setter makes this true, since both set the same encoding constant.
     */
    private boolean isMultiPart() {
    	return ENCTYPE_MULTIPART.equals(encType);
    }
    /**
     * Write the start of the form.
     * If an id is not yet given then a new id is generated using the writer
     *
     * @param builder
     */
    public void doResponseStart(UIBuilder builder) { 
        // Generate an id if not yet generated
        if (StringUtils.isEmpty(id)) {
			// A new id is generated only when the id is empty; an id set earlier is kept.
			setId(builder.getNewUniqueId());
        }
		
        String originalAction = builder.getRequestURIBasic(); 
        if (isNormalMultiPartForm) {
        	originalAction += "?" + FrontServlet.EBX_NORMAL_MULTIPART_PARAMETER_NAME + "=" + Boolean.TRUE.toString();
        }
        
        builder.add_cr()
               .add("<form")
               .add(" method=\"post\"")
               .add(" action=\"").add(originalAction).add("\"")
               .add(" enctype=\"").add(encType).add("\"");
        
        // Multipart forms also get an encoding attribute with the same value as enctype.
        if (isMultiPart()) {
             builder.add(" encoding=\"").add(encType).add("\"");
        }
        
        builder.add(" id=\"").add(id).add("\"")
               .add(" class=\"").add(UICSSConstants.WORKSPACE.FORM.FORM_2).add("\"")
               .add(" autocomplete=\"off\"");
        
        // Close tag
        builder.add(">");
        
        UIFormJSUtils.bindAndInitConfirmationSystem(builder,id);
        
		// Add a hidden div only for the parameter
		builder.add_cr().add("<div style=\"display: none\">");

		// Add Dispatcher parameters
		VM.dispatch.addParametersForFSMContinueToForm(builder);

		builder.add_cr().add("</div>");
      
        // WBP - Form json var.
        builder.addJS_cr("if (document.getElementById(\"").addJS(id).addJS("\"))");
        builder.addJS_cr("{");
        // In JavaScript, var is not block-scoped, so wbpSubmit below can see wbpForm within the
        // same script scope. If the element is absent, wbpForm stays undefined.
        builder.addJS_cr("  var wbpForm = document.getElementById(\"").addJS(id).addJS("\");");
        
        if (isMultiPart()) {
	         // Only plain multipart needs the original action and the dispatcher's request
	         // parameter name for the client-side rewrite.
	         if (!isNormalMultiPartForm) {
		       	 builder.addJS_cr("  wbpForm.appendSerializeInActionBeforeSubmit = true;");
		       	 builder.addJS_cr("  wbpForm.originalAction = \"").addJS(originalAction).addJS("\";");
		       	 builder.addJS_cr("  wbpForm.requestParameterName = \"").addJS(Dispatcher.RequestParameterName).addJS("\";");
	         }

			// Specify frequency for keep alive daemon
			builder.addJS_cr("  EBX_Wait_KeepSessionAliveAjaxInterval = ").addJS((builder.getMaxInactiveInterval() / 2) * 1000).addJS(";");
        	
        }
        // Each submit target is written only when its setter has supplied an id.
        if(hideOnSubmitId != null){
			builder.addJS_cr("  wbpForm.hideOnSubmitId = \"").addJS(hideOnSubmitId).addJS("\";");
		}if(showOnSubmitId != null){
			builder.addJS_cr("  wbpForm.showOnSubmitId = \"").addJS(showOnSubmitId).addJS("\";");
		}
        builder.addJS_cr("}");
        
        builder.addJS_cr("var ebx_nullValueForFacetEnum = \"").addJS(UIEnumerationBasedBridge.getCodeForNull()).addJS("\";");
        
        UIFormJSUtils.addTextAreaLimitConfirmationSystem(builder, id,null);
        
        // Marks the submit as voluntary before submitting, using the wbpForm set in the block
        // above.
        builder.addJS_cr("function wbpSubmit()");
        builder.addJS_cr("{");
        builder.addJS_cr("  wbpForm.ebx_isVoluntarySubmit = true;");
        builder.addJS_cr("  wbpForm.submit();");
        builder.addJS_cr("}");
        
	    // FacetEnum variables
	    builder.addJS_cr("// FacetEnum variables");
	    // The facet enum URLs use the escaped request link, while the ISS and later URLs use the
	    // plain one.
	    builder.addJS_cr("var onFacetEnumURL_getGUI = \"").addJS(builder.getRequestLinkEscaped(MainEventNames.facetEnum_openSelector)).addJS("\";");
	    builder.addJS_cr("var onFacetEnumURL_getRows_basic = \"").addJS(builder.getRequestLinkEscaped(MainEventNames.facetEnum_getRows)).addJS("\";");
	    // EBX_ISS requests and parameter names
    	builder.addJS_cr("EBX_ISS.sendingRequest = \"").addJS(builder.getRequestLink(MainEventNames.iss_getChoices)).addJS("\";");
    	builder.addJS_cr("EBX_ISS.requestParam_ajaxComponentIndex = \"").addJS(MainParameterNames.ajaxComponentIndex.getName()).addJS("\";");
    	builder.addJS_cr("EBX_ISS.requestParam_key = \"").addJS(MainParameterNames.iss_key.getName()).addJS("\";");
    	builder.addJS_cr("EBX_ISS.requestParam_userInput = \"").addJS(MainParameterNames.iss_userInput.getName()).addJS("\";");
    	builder.addJS_cr("EBX_ISS.requestParam_paginPageIndex = \"").addJS(MainParameterNames.iss_firstItemIndex.getName()).addJS("\";");
    	builder.addJS_cr("EBX_ISS.requestParam_maxItemsByPage = \"").addJS(MainParameterNames.iss_maxItemsByPage.getName()).addJS("\";");
	    builder.addJS_cr("EBX_ISS.saveWidthRequest = \"").addJS(builder.getRequestLink(MainEventNames.iss_saveSizeRequest)).addJS("\";");
    	builder.addJS_cr("EBX_ISS.requestParam_popupWidth = \"").addJS(MainParameterNames.iss_popupWidth.getName()).addJS("\";");
    	builder.addJS_cr("EBX_ISS.requestParam_popupHeight = \"").addJS(MainParameterNames.iss_popupHeight.getName()).addJS("\";");
        	//EBX_GroupHavingChildren
        	builder.addJS_cr("EBX_GroupHavingChildren.saveGroupStateRequest = '")
        		.addJS(builder.getRequestLink(MainEventNames.ufg_saveStateRequest))
        		.addJS("';");
        	builder.addJS_cr("EBX_GroupHavingChildren.requestParam_groupPath = '")
        		.addJS(MainParameterNames.formgGroup_path.getName())
        		.addJS("';");
        	builder.addJS_cr("EBX_GroupHavingChildren.requestParam_groupId = '")
        		.addJS(MainParameterNames.formGroup_id.getName())
        		.addJS("';");
        	builder.addJS_cr("EBX_GroupHavingChildren.requestParam_groupIsCollapsed = '").
        		addJS(MainParameterNames.formGroup_stateCollapsed.getName())
        		.addJS("';");
        	
        	// Only logged-in users get the focus-save request. The URL ends with the element-path
        	// parameter name and "=", so the client can append the path.
        	if (builder.getSession().isUserLoggedIn()) {
            	builder.addJS_cr("EBX_Form.saveLastElemFocusedRequest = '")
            		.addJS(builder.getRequestLink(MainEventNames.form_saveLastElemFocused))
        			.addJS("&")
        			.addJS(MainParameterNames.form_elementPath.getName()).addJS("=")
        			.addJS("';");
        	}
        	
        	// The EBX_MES constants hold the load and save-dimension request URLs plus the
        	// parameter names those requests use.
        	builder.addJS_cr("EBX_MES_Constants.request_loadDatas = '")
    			.addJS(builder.getRequestLink(MainEventNames.mes_loadDatas))
    			.addJS("';");
        	builder.addJS_cr("EBX_MES_Constants.param_ajaxComponentIndex = '")
    			.addJS(MainParameterNames.ajaxComponentIndex.getName())
				.addJS("';");
            builder.addJS_cr("EBX_MES_Constants.param_nodeId = '")
            	.addJS(MainParameterNames.mes_rootNodeId.getName())
            	.addJS("';");
            builder.addJS_cr("EBX_MES_Constants.param_search = '")
	            .addJS(MainParameterNames.mes_termSearched.getName())
	            .addJS("';");
            builder.addJS_cr("EBX_MES_Constants.param_extras = '")
	            .addJS(MainParameterNames.mes_extras.getName())
	            .addJS("';");
            builder.addJS_cr("EBX_MES_Constants.request_saveDimension = '")
            	.addJS(builder.getRequestLink(MainEventNames.mes_saveDimension))
            	.addJS("';");
}
    /**
     * It closes the form.
     * @param builder
     */
    public void doResponseEnd(UIBuilder builder) {
        // Closes the form. The focus task uses the id, which is still unset if doResponseStart was
        // never called and setId was never used.
        builder.add_cr()
               .add("</form>");

       FormUtils.addJSInitFocusTask(id,builder);
    }

	/**
	* The targetElement with the given id will be hidden when this form is submitted.
	*
	* @param htmlElementId
	*
	*/
	public void setHideOnSubmitId(String htmlElementId) {
		hideOnSubmitId = htmlElementId;
	}
	/**
	* The targetElement with the given id will be shown when this form is submitted.
	*
	* @param htmlElementId
	*
	*/
	public void setShowOnSubmitId(String htmlElementId) {
		showOnSubmitId = htmlElementId;
	}
}
