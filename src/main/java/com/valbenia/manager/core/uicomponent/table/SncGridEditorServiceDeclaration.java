/*
 * Declares the grid edit service on an association: it supplies the service key, a new
 * GridEditorService per creation, the association permission rule and the localized label and
 * description.
 */
package com.valbenia.manager.core.uicomponent.table;

import com.valbenia.i18n.manager.UiMessages;
import com.valbenia.service.ServiceKey;
import com.valbenia.service.ServiceKeyInternal;
import com.valbenia.ui.selection.AssociationEntitySelection;
import com.valbenia.userservice.UserService;
import com.valbenia.userservice.declaration.ActivationContextOnAssociation;
import com.valbenia.userservice.declaration.UserServiceDeclaration;
import com.valbenia.userservice.declaration.UserServicePropertiesDefinitionContext;
import com.valbenia.userservice.declaration.WebComponentDeclarationContext;

public final class SncGridEditorServiceDeclaration
		implements
		UserServiceDeclaration.OnAssociation
{
	@Override
	public ServiceKey getServiceKey()
	{
		return ServiceKeyInternal.SNC_GRID_EDIT;
	}

	@Override
	public UserService<AssociationEntitySelection> createUserService()
	{
		// A new service instance is returned on every call, so no editor state is shared between
		// uses.
		return new GridEditorService<AssociationEntitySelection>();
	}

	@Override
	public void defineActivation(final ActivationContextOnAssociation aContext)
	{
		// Availability is decided by SncGridEditorServicePermissionRule, which also refuses row
		// creation.
		aContext.setPermissionRule(new SncGridEditorServicePermissionRule<AssociationEntitySelection>());
	}

	@Override
	public void defineProperties(final UserServicePropertiesDefinitionContext aContext)
	{
		aContext.setLabel(UiMessages.get_UITableEditor_GridEdit_Label());
		aContext.setDescription(UiMessages.get_UITableEditor_GridEdit_Description());
	}
	
	/**
	 * No web component is declared.
	 */
	@Override
	public void declareWebComponent(WebComponentDeclarationContext aContext){
		
	}	
}
