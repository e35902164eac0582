// Stand-in for the host's Documentation: only the members this module calls.
package com.valbenia.rest.annotation;

public @interface Documentation
{
	String value();
}
