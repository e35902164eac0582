// Stand-in for the host's EventParameters: only the members this module calls.
package com.onwbp.core.fsm;

import java.util.Arrays;
import java.util.List;

import com.onwbp.base.schema.path.ParameterName;
import com.onwbp.core.ui.UIBuilder;
import com.onwbp.core.ui.component.UIComponentChangingValue;

public class EventParameters
{
	private final String kind;
	private final List<ParameterName> names;

	private EventParameters(String kind, List<ParameterName> names)
	{
		this.kind = kind;
		this.names = names;
	}

	public static EventParameters voidParameters()
	{
		return new EventParameters("void", List.of());
	}

	public static EventParameters implicitFromPage()
	{
		return new EventParameters("implicitFromPage", List.of());
	}

	public static EventParameters implicitFromRequest()
	{
		return new EventParameters("implicitFromRequest", List.of());
	}

	public static EventParameters implicitFromRequest(boolean flag)
	{
		return new EventParameters("implicitFromRequest(" + flag + ")", List.of());
	}

	public static EventParameters withOneParameter(ParameterName name)
	{
		return new EventParameters("with", Arrays.asList(name));
	}

	public static EventParameters withParameters(ParameterName... names)
	{
		return new EventParameters("with", Arrays.asList(names));
	}

	public boolean isImplicitFromRequest()
	{
		return this.kind.startsWith("implicitFromRequest");
	}

	public void initPrevalidatingComponentFromRequest(UIBuilder builder)
	{
	}

	public List<UIComponentChangingValue> getPrevalidatedComponentFromRequest()
	{
		return null;
	}

	@Override
	public String toString()
	{
		return "with".equals(this.kind) ? this.names.toString() : this.kind;
	}
}
