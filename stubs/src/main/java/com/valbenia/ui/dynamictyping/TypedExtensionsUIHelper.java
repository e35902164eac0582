// Stand-in for the host's TypedExtensionsUIHelper: only the members this module calls.
package com.valbenia.ui.dynamictyping;

import com.onwbp.base.repository.ModuleName;
import com.onwbp.core.ui.UIBuilder;
import com.onwbp.core.ui.component.UIComponentChangingValue;
import com.onwbp.core.session.AbstractManagerContext;
import com.valbenia.schema.Path;
import com.valbenia.schema.Step;

public class TypedExtensionsUIHelper
{
	public static void unregister(String aString, AbstractManagerContext aManagerContext)
	{
	}

	public static UIComponentChangingValue createUIComponentForProperty(Path aPath, TypedObject aTypedObject, String aString, ModuleName aModuleName, UIBuilder anUIBuilder)
	{
		return null;
	}

	public static UIComponentChangingValue createUIComponentForProperty(Step aStep, TypedObject aTypedObject, String aString, ModuleName aModuleName, UIBuilder anUIBuilder)
	{
		return null;
	}

	public static RegisteredTypedObject register(TypedObject aTypedObject, String aBeanKey, ModuleName aModuleName, AbstractManagerContext aManagerContext)
	{
		return null;
	}

	public static class RegisteredTypedObject
	{
		public Path getLocationInContext()
		{
			return null;
		}
	}
}
