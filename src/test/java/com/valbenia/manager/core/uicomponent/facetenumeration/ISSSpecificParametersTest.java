/*
 * Checks that ISSSpecificParameters writes its page index, combo-box index, action and
 * user-service flag as one "@"-separated string and parses it back, and that malformed strings are
 * refused. The private format and parse methods are reached through call, which unwraps their
 * exceptions.
 */
package com.valbenia.manager.core.uicomponent.facetenumeration;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.junit.jupiter.api.Test;

import com.valbenia.manager.core.uicomponent.facetenumeration.ISSSpecificParameters.TableRefAction;

/**
 * The incremental search selector's options, written into and read back from one request parameter.
 */
class ISSSpecificParametersTest
{
	private static Object call(String name, Object target, Object... arguments) throws Throwable
	{
		// Methods are looked up as taking either no argument or a single String, the only two
		// shapes used here.
		Method method = ISSSpecificParameters.class.getDeclaredMethod(name, arguments.length == 0 ? new Class<?>[0] : new Class<?>[] { String.class });
		method.setAccessible(true);
		try
		{
			return method.invoke(target, arguments);
		}
		catch (InvocationTargetException e)
		{
			// Rethrows the method's own exception, so assertThrows sees IllegalArgumentException
			// rather than the reflection wrapper.
			throw e.getCause();
		}
	}

	private static ISSSpecificParameters parse(String value) throws Throwable
	{
		return (ISSSpecificParameters) call("parse", null, value);
	}

	@Test
	void formattedOptionsReadBackTheSame() throws Throwable
	{
		String formatted = (String) call("format", new ISSSpecificParameters("12", 3, TableRefAction.SELECT_MULTIPLE, true));
		assertEquals("12@3@selectMultiple@true", formatted);
		ISSSpecificParameters parsed = parse(formatted);
		assertEquals("12", parsed.getPageIndexContainingComboBox());
		assertEquals(3, parsed.getComboBoxIndexInPage());
		assertTrue(parsed.getAction().isSelectingMultiple());
		assertTrue(parsed.isInUserService());
		// A flag other than "true", here "yes", reads as false instead of failing.
		assertFalse(parse("12@3@preview@yes").isInUserService());
	}

	@Test
	void malformedOptionsAreRejected()
	{
		// Each value must be rejected: too few fields, an empty first field, an empty flag, an
		// action name in the wrong case, and a non-numeric index.
		for (String value : new String[] { "12", "@3@selectOne@false", "12@3@selectOne@", "12@3@SelectOne@false", "12@x@preview@true" })
		{
			assertThrows(IllegalArgumentException.class, () -> parse(value), value);
		}
	}
}
