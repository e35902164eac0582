// Stand-in for the host's UserServiceDeclaration: only the members this module calls.
package com.valbenia.userservice.declaration;

import com.valbenia.service.ServiceKey;
import com.valbenia.ui.selection.AssociationEntitySelection;
import com.valbenia.ui.selection.DatasetEntitySelection;
import com.valbenia.ui.selection.RecordEntitySelection;
import com.valbenia.ui.selection.TableViewEntitySelection;
import com.valbenia.userservice.UserService;

public interface UserServiceDeclaration
{
	default ServiceKey getServiceKey()
	{
		return null;
	}

	default UserService<?> createUserService()
	{
		return null;
	}

	default void defineProperties(UserServicePropertiesDefinitionContext aContext)
	{
	}

	default void declareWebComponent(WebComponentDeclarationContext aContext)
	{
	}

	public interface OnAssociation extends UserServiceDeclaration
	{
		default UserService<AssociationEntitySelection> createUserService()
		{
			return null;
		}

		default void defineActivation(ActivationContextOnAssociation aContext)
		{
		}
	}
	public interface OnDataset extends UserServiceDeclaration
	{
		default UserService<DatasetEntitySelection> createUserService()
		{
			return null;
		}

		default void defineActivation(ActivationContextOnDataset aContext)
		{
		}
	}
	public interface OnDataspace extends UserServiceDeclaration
	{
		void defineActivation(com.valbenia.userservice.declaration.ActivationContextOnDataspace activationContextOnDataspace);

		default com.valbenia.userservice.UserService<com.valbenia.ui.selection.DataspaceEntitySelection> createUserService()
		{
			return null;
		}
	}
	public interface OnRecord extends UserServiceDeclaration
	{
		default UserService<RecordEntitySelection> createUserService()
		{
			return null;
		}

		default void defineActivation(ActivationContextOnRecord aContext)
		{
		}
	}
	public interface OnTableView extends UserServiceDeclaration
	{
		default UserService<TableViewEntitySelection> createUserService()
		{
			return null;
		}

		default void defineActivation(ActivationContextOnTableView aContext)
		{
		}
	}
}
