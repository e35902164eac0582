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
	public interface OnAssociation extends UserServiceDeclaration
	{
		default ServiceKey getServiceKey()
		{
			return null;
		}

		default UserService<AssociationEntitySelection> createUserService()
		{
			return null;
		}

		default void defineActivation(ActivationContextOnAssociation aContext)
		{
		}

		default void defineProperties(UserServicePropertiesDefinitionContext aContext)
		{
		}

		default void declareWebComponent(WebComponentDeclarationContext aContext)
		{
		}
	}
	public interface OnDataset extends UserServiceDeclaration
	{
		default ServiceKey getServiceKey()
		{
			return null;
		}

		default UserService<DatasetEntitySelection> createUserService()
		{
			return null;
		}

		default void defineActivation(ActivationContextOnDataset aContext)
		{
		}

		default void defineProperties(UserServicePropertiesDefinitionContext aContext)
		{
		}

		default void declareWebComponent(WebComponentDeclarationContext aContext)
		{
		}
	}
	public interface OnDataspace extends UserServiceDeclaration
	{
		void defineActivation(com.valbenia.userservice.declaration.ActivationContextOnDataspace activationContextOnDataspace);

		default com.valbenia.service.ServiceKey getServiceKey()
		{
			return null;
		}

		default com.valbenia.userservice.UserService<com.valbenia.ui.selection.DataspaceEntitySelection> createUserService()
		{
			return null;
		}

		default void defineProperties(com.valbenia.userservice.declaration.UserServicePropertiesDefinitionContext aContext)
		{
		}

		default void declareWebComponent(com.valbenia.userservice.declaration.WebComponentDeclarationContext aContext)
		{
		}
	}
	public interface OnRecord extends UserServiceDeclaration
	{
		default ServiceKey getServiceKey()
		{
			return null;
		}

		default UserService<RecordEntitySelection> createUserService()
		{
			return null;
		}

		default void defineActivation(ActivationContextOnRecord aContext)
		{
		}

		default void defineProperties(UserServicePropertiesDefinitionContext aContext)
		{
		}

		default void declareWebComponent(WebComponentDeclarationContext aContext)
		{
		}
	}
	public interface OnTableView extends UserServiceDeclaration
	{
		default ServiceKey getServiceKey()
		{
			return null;
		}

		default UserService<TableViewEntitySelection> createUserService()
		{
			return null;
		}

		default void defineActivation(ActivationContextOnTableView aContext)
		{
		}

		default void defineProperties(UserServicePropertiesDefinitionContext aContext)
		{
		}

		default void declareWebComponent(WebComponentDeclarationContext aContext)
		{
		}
	}
}
